/*
 * Builds page and thumbnail URLs for an issue on a host chosen by the build environment. Each URL
 * is formed as base, then path hash, then the path itself.
 */
package unnamed

class IssueUrlBuilder(envHelper: BuildEnvironment) {
    /**
     * Any environment name other than the two matched falls to the default host. The trailing
     * slash is added once here, so the builders can concatenate directly.
     */
    val baseUrl: String =
        when (envHelper.environment) {
            "staging" -> {
                "https://issues-staging.example"
            }
            "development" -> {
                "https://issues-dev.example"
            }
            else -> {
                "https://issues.example"
            }
        }.plus("/")

    /**
     * Gives the same result as buildPageUrl with page 1. For issue abc, the path is abc/pages/1,
     * preceded by its hash.
     */
    fun pageUrl(issueId: String): String {
        val path = "$issueId/pages/1"
        val hash = pathHash(path)

        return baseUrl + hash + "/" + path
    }

    /**
     * For mid 4 and issue abc, the path is abc/thumbs/4.
     */
    fun thumbUrl(mid: Int, issueId: String): String {
        val path = "$issueId/thumbs/$mid"
        val hash = pathHash(path)

        return "$baseUrl$hash/$path"
    }

    fun buildPageUrl(page: Int, issueId: String): String {
        val path = "$issueId/pages/$page"
        val hash = pathHash(path)

        return "$baseUrl$hash/$path"
    }

    // The path's MD5, in lower-case hex, is the segment the issue host files each path under.
    private fun pathHash(path: String): String = HashUtil.hash("MD5", path)
}
