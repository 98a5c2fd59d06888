package unnamed

/** An activity that hosts the sign-in connectors. */
interface ConnectorHost {
    fun navigator(): Any?

    fun controller(): AuthFlowController
}
