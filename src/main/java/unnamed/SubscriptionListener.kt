package unnamed

/** The host activity of a news detail screen, as its view holder is handed it. */
interface SubscriptionListener {
    /** The news's subscribe button (newsActionBT) was tapped. */
    fun onSubscribeClicked()
}
