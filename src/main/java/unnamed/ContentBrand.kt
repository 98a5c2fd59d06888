package unnamed

/** The brand whose content the content API serves (ApiContentRepository reads it as Brand.TGC). */
enum class ContentBrand {
    TGC
}
