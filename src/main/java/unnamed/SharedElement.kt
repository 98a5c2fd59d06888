package unnamed

import android.view.View
import androidx.core.util.Pair

/** A view and its transition name, handed to a shared-element transition. */
typealias SharedElement = Pair<View, String>
