/*
 * Holds an AccountSettingsStore so it can be passed on as the local data source.
 */
package app.search2

import app.account3.AccountSettingsStore

class LocalDataSourceHolder(
    val localDataSource: AccountSettingsStore
)
