package unnamed

import app.cash.sqldelight.ColumnAdapter

/** The article table of "bliss.db"; only its column adapters are used. */
class Article {

    class Adapter(
        @JvmField val word_countAdapter: ColumnAdapter<Int, Long>,
        @JvmField val caracter_countAdapter: ColumnAdapter<Int, Long>,
        @JvmField val reading_countAdapter: ColumnAdapter<Int, Long>,
        @JvmField val like_countAdapter: ColumnAdapter<Int, Long>,
        @JvmField val favorite_stateAdapter: ColumnAdapter<Int, Long>,
        @JvmField val read_progressAdapter: ColumnAdapter<Float, Double>,
    )
}
