package app.response

/**
 * fetchHome returns a nullable result, so callers must handle a null response.
 */
interface HomeService{
    @xw.f_2("home")
    suspend fun fetchHome(): HomeStructureResponse?
}
