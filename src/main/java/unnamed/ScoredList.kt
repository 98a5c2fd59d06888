package unnamed

import java.util.Collections

// Keeps items sorted by primary score, then by secondary score, both ascending
class ScoredList : SlideshowSetupHolder {
    lateinit var items: MutableList<String>
    lateinit var primaryScores: MutableList<Double>
    lateinit var secondaryScores: MutableList<Double>

    /**
     * The shared empty lists cannot be added to, so items must be replaced with mutable lists
     * before insertSorted is called.
     */
    constructor() {
        // all lists start out as the shared empty list
        items = Collections.emptyList()
        secondaryScores = Collections.emptyList()
        primaryScores = Collections.emptyList()
    }

    constructor(@Suppress("UNUSED_PARAMETER") variant: Int)

    fun insertSorted(id: String, primary: Double, secondary: Double) {
        var i = 0

        while (i < items.size) {
            val p = primaryScores[i]
            val s = secondaryScores[i]

            // Equal primary and secondary scores do not break, so a new item goes after existing
            // ties and insertion stays stable.
            if (primary < p || (p == primary && secondary < s)) {
                break
            }
            i++
        }

        // All three lists are inserted at the same index to keep them aligned by position.
        items.add(i, id)
        primaryScores.add(i, primary)
        secondaryScores.add(i, secondary)
    }
}
