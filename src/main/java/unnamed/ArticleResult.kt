package unnamed

import com.telsanex.bliss.network.model.APIToken

/** An article's HTML, with the API token it was fetched with; a locally read copy has no token. */
class ArticleResult(val content: String?, val apiToken: APIToken?)
