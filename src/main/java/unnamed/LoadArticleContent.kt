/*
 * Returns an article's HTML for an issue: null if dataService has no magazine for it, and the
 * local file's content when the issue is wanted offline and the file exists. Otherwise it returns
 * fetchAuthorizedContent's result, after scheduling a download when the issue is wanted offline.
 */
package unnamed

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

private suspend fun ArticleRepository.loadArticleContent(
    issue: Issue,
    path: String,
): ArticleResult? {
    val issueDownload = dataService.getMagazine(issue.id) ?: return null

    return if (issueDownload.wantedOffline && File(buildArticlePath(issue, path)).exists()) {
        val assetUrl = issueHelper.getAssetUrl(issueDownload.id)
        val articlePath = buildArticlePath(issue, path)
        // If the file has vanished since the check above, content is null and the result holds no
        // HTML.
        val file = articlePath.takeIf { !it.isNullOrEmpty() }?.let { File(it) }?.takeIf { it.exists() }
        val content = if (file != null) {
            val builder = StringBuilder()
            try {
                val reader = BufferedReader(FileReader(file))
                var line = reader.readLine()
                while (line != null) {
                    builder.append(line)
                    builder.append('\n')
                    line = reader.readLine()
                }
                reader.close()
            } catch (e: IOException) {
                Logger.e("io exception while reading $articlePath")
            }
            builder.toString()
        } else {
            null
        }
        // For example, src="__imageBaseUrl__/a.png" becomes src="a.png" and then has assetUrl
        // inserted right after src=".
        val html = content?.replace("__imageBaseUrl__/", "")?.replace("src=\"", "src=\"$assetUrl")
        ArticleResult(html, null)
    } else {
        if (issueDownload.wantedOffline) {
            issueHelper.scheduleIssueDownload(issue)
        }

        fetchAuthorizedContent(issue, path)

    }
}
