package unnamed

/** The handler ContentBinding keeps for one page format (id 83). */
class FormatHandler
