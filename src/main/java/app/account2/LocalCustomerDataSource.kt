/*
 * Holds an AccountSettingsStore, but the class declares no members that use it.
 */
package app.account2

import app.account3.AccountSettingsStore

class LocalCustomerDataSource(private val localDataSource: AccountSettingsStore) {
}
