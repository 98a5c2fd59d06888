package unnamed

/** Resolves where one page of an issue is loaded from. */
interface PageLoaderContract {
    suspend fun resolvePage(issue: Magazine, pageInfo: PageInfo, forcePdf: Boolean): RequestSource
}
