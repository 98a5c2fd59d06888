package unnamed

/**
 * The latest and most read blocks of a category's home.
 */
class HomeBlocksQuery {
    class Data(val newsBlock: Block, val mostReadBlock: Block)

    class Block(val newsList: List<Any?>)
}
