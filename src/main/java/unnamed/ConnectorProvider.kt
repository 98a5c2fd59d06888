package unnamed

class ConnectorProvider(arity: Int) : AbstractLambda(arity), () -> Any? {
    override fun invoke(): Any? {
        // Each call builds a new ViewModelFactory7 from the session's tracker, the active connector
        // (AppSession.tracker is the screens' tracking provider, no ActivityTracker).
        val appSession = ServiceHolder.instance!!.findActiveAccount() as ActivityTracker
        return ViewModelFactory7(appSession)
    }

    companion object {
        @JvmField
        val INSTANCE = ConnectorProvider(0)
    }
}
