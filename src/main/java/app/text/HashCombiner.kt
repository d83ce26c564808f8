package app.text

/**
 * The URL join the catalogue mappers call: an image path is read against the host URL that the
 * search results carry beside it.
 */
object HashCombiner {
    /**
     * A missing path gives null; a missing host leaves the path as it is.
     */
    @JvmStatic
    fun combine(hostUrl: String?, path: String?): String? {
        if (path == null) return null
        if (hostUrl == null) return path
        return hostUrl + path
    }
}
