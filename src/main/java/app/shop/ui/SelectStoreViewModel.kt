package app.shop.ui

/** StoreScreens' select-store and stores-tab view models are the stores view model; its origins are the list it was opened for. */
typealias SelectStoreViewModel = StoresViewModel
typealias LocationServicesViewModel = StoresViewModel
typealias StoreSelectionOrigin = ProductListTab
