package util.thumbnail

// Matches a single whitespace character between two non-whitespace characters
val innerWhitespaceRegex = Regex("(?<=\\S)\\s(?=\\S)")

fun encodeThumbnailUrl(thumbnail: String): String {
    val urlWithSchema = thumbnail.startsWith("http:") || thumbnail.startsWith("https:")
    val encodedUrl = innerWhitespaceRegex.replace(thumbnail, "%20")

    return if (urlWithSchema) encodedUrl else "https:$encodedUrl"
}
