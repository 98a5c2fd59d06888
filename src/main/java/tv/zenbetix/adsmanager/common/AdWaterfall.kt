package tv.zenbetix.adsmanager.common

/**
 * Walks the aliases in order over the alias-to-ad map; [currentIndex] picks the ad being tried.
 */
class AdWaterfall(
    val aliases: ArrayList<String>,
    val adsByAlias: HashMap<String, GenericAd>,
) {
    var currentIndex = 0

    fun currentAlias(): String? = aliases.getOrNull(currentIndex)

    fun currentAd(): GenericAd? = currentAlias()?.let { adsByAlias[it] }

    /** Steps to the next alias; false when none is left. */
    fun moveToNextAlias(): Boolean {
        if (currentIndex + 1 >= aliases.size) return false
        currentIndex++
        return true
    }
}
