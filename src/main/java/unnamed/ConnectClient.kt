package unnamed

/** The connector whose session is active, as ConnectorRegistry looks it up among its connectors. */
object ConnectClient {
    /** The first connector, in list order, that holds a signed-in session; null when none does. */
    @JvmStatic
    fun activeSession(source: ConnectorSource): Any? =
        source.connectors.firstOrNull { (it as AuthSessionImpl).activeState.value !is SessionState.LoggedInAnonymous }
}
