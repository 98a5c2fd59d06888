package unnamed

import android.text.Layout

object TextAlignments {
	/**
	 * Start maps to ALIGN_LEFT and end to ALIGN_RIGHT. Both are resolved once, when the object is
	 * first accessed.
	 */
	val startAlignment: Layout.Alignment
	val endAlignment: Layout.Alignment

	init {
		startAlignment = this.getStartAlignment()
		endAlignment = this.getEndAlignment()
	}

	// Looked up by name; falls back to ALIGN_NORMAL when the constant is absent.
	private fun getEndAlignment(): Layout.Alignment {
		var endAlignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

		// Constant names are unique, so at most one iteration assigns.
		for (alignment in Layout.Alignment.values()) {
			if (alignment.name == "ALIGN_RIGHT") {
				endAlignment = alignment
			}
		}

		return endAlignment
	}

	// Looked up by name; falls back to ALIGN_NORMAL when the constant is absent.
	private fun getStartAlignment(): Layout.Alignment {
		var startAlignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

		for (alignment in Layout.Alignment.values()) {
			if (alignment.name == "ALIGN_LEFT") {
				startAlignment = alignment
			}
		}

		return startAlignment
	}
}
