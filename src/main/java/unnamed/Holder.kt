package unnamed

import androidx.core.content.res.FontResourcesParserCompat

/**
 * Kind 6 reads the weight and the italic flag of a font family's entries for
 * PictureDownloader.createFromFontFamily. The roles that no reached file builds stand in
 * HolderRoleLibraries.kt.
 */
class Holder : ItemScorer {
    @JvmField var kind: Int = 0
    @JvmField var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun getWeight(o: Any): Int {
        return (o as FontResourcesParserCompat.FontFileResourceEntry).weight
    }

    override fun isItalic(o: Any): Boolean {
        return (o as FontResourcesParserCompat.FontFileResourceEntry).isItalic
    }
}
