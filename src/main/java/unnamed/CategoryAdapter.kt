package unnamed

import app.cash.sqldelight.ColumnAdapter

/** Column adapter of the Category table: displayType is stored as the CategoryType name. */
class CategoryAdapter(@JvmField val displayTypeAdapter: ColumnAdapter<CategoryType, String>)
