package unnamed

/** A news detail made of a stored news content with its tags and videos ([NewsDetail]). */
interface NewsDetailForContentFields
