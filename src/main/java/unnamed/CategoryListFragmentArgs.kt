/*
 * Navigation arguments holding one optional category id, rebuilt from a Bundle by fromBundle;
 * equality and hashing depend only on that id.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

public class CategoryListFragmentArgs(
	public val categoryId: String?
) : NavArgs {
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CategoryListFragmentArgs) return false
		val that = other
		if (categoryId != that.categoryId) return false
		return true
	}

	public override fun hashCode(): Int {
		var result = categoryId?.hashCode() ?: 0
		return result
	}

	public override fun toString(): String {
		return "CategoryListFragmentArgs(categoryId=$categoryId)"
	}

	public companion object {
		@JvmStatic
		public fun fromBundle(bundle: Bundle): CategoryListFragmentArgs {
			// Points the bundle at this class's loader before any value is read from it.
			bundle.classLoader = CategoryListFragmentArgs::class.java.classLoader
			val __key: String = "categoryId"
			// An absent key gives null, and so does a key stored with a null string.
			val categoryId: String? = if (bundle.containsKey(__key)) {
				bundle.getString(__key)
			} else {
				null
			}
			return CategoryListFragmentArgs(categoryId)
		}
	}
}
