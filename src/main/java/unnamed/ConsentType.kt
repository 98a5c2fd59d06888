package unnamed

/** The consent kinds that measurement tracks, in the order of a stored consent string. */
enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION,
}
