package favorites

/** The stores screen's name for the favourite-store use case (media.Worker, kind 8). */
typealias GetFavoriteStoreUseCase = media.Worker
