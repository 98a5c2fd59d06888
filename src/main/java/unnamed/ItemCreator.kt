/*
 * Builds a TitledItem from an id and optional text, treating the int 1 as true.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ItemCreator : Lambda<TitledItem>(3), Function3<String, String?, Int, TitledItem> {
  override fun invoke(id: String, p2: String?, p3: Int): TitledItem = TitledItem(id, p2, p3 == 1)
}
