package ads

/**
 * The sponsored-showcase source that the search view model is built with; the view model calls
 * none of its members, so it holds none here.
 */
class GetAdsShowcaseUseCase
