/*
 * Wraps an AccountSettingsStore so it can be passed as one object.
 */
package app.account2

import app.account3.AccountSettingsStore

class LocalDataSourceHolder(
    val localDataSource: AccountSettingsStore,
)
