package unnamed

/** The possible shapes of a reading-history item (article, author, person, recipe, category, other). */
interface PersonItemSupertype
