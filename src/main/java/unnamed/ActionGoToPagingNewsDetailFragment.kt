/*
 * Navigation directions to the paging news detail screen, carrying the first item, category,
 * section id, tag and a favorites flag. Reading arguments builds a new Bundle each time under
 * fixed keys. For each object value it picks putParcelable or putSerializable by checking the
 * declared model class at runtime, not the value. equals, hashCode and toString all cover the same
 * five fields.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.Serializable

public class ActionGoToPagingNewsDetailFragment(
	public val firstItem: NewsItem?,
	public val category: Category?,
	public val sectionId: Int,
	public val tag: Tag?,
	public val showFavorites: Boolean
) : NavDirections {
	public override val arguments: Bundle get() {
		val result = Bundle()
		// If Category, or Tag below, is neither Parcelable nor Serializable, its key is left out
		// without error; NewsItem throws instead.
		if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
			result.putParcelable("category", this.category as Parcelable?)
		} else {
			if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
				result.putSerializable("category", this.category as Serializable?)
			}
		}
		result.putInt("sectionId", this.sectionId)
		if (Parcelable::class.java.isAssignableFrom(NewsItem::class.java)) {
			result.putParcelable("firstItem", this.firstItem as Parcelable?)
		} else {
			if (Serializable::class.java.isAssignableFrom(NewsItem::class.java)) {
				result.putSerializable("firstItem", this.firstItem as Serializable?)
			} else {
				// The check is on the class, so this throws on every read of arguments, even when
				// firstItem is null.
				throw UnsupportedOperationException(NewsItem::class.java.name
						+ " must implement Parcelable or Serializable or must be an Enum.")
			}
		}
		if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
			result.putParcelable("tag", this.tag as Parcelable?)
		} else {
			if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
				result.putSerializable("tag", this.tag as Serializable?)
			}
		}
		result.putBoolean("showFavorites", this.showFavorites)
		return result
	}

	public override val actionId: Int get() = R.id.action_goToPagingNewsDetailFragment

	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ActionGoToPagingNewsDetailFragment) return false
		val that = other
		if (firstItem != that.firstItem) return false
		if (category != that.category) return false
		if (sectionId != that.sectionId) return false
		if (tag != that.tag) return false
		if (showFavorites != that.showFavorites) return false
		return true
	}

	/**
	 * Folds the fields in the same order equals compares them, multiplying by 31 at each step; a
	 * null object adds 0, so an all-null, zero, false instance hashes to 31 * 31 * 31 * 31 * 0 +
	 * false.hashCode().
	 */
	public override fun hashCode(): Int {
		var result = firstItem?.hashCode() ?: 0
		result = 31 * result + (category?.hashCode() ?: 0)
		result = 31 * result + sectionId
		result = 31 * result + (tag?.hashCode() ?: 0)
		result = 31 * result + showFavorites.hashCode()
		return result
	}

	public override fun toString(): String {
		return "ActionGoToPagingNewsDetailFragment(firstItem=$firstItem, category=$category, sectionId=$sectionId, tag=$tag, showFavorites=$showFavorites)"
	}
}
