package usecase

/** `StoreViewModel`'s name for the stores' use case (the stores screens' `stores.StoresUseCase`). */
typealias ListStoresUseCase = stores.StoresUseCase
