package unnamed

/** The ads helper injected into the news list; the list calls nothing on it. */
interface AdsHelper
