package unnamed

/** The sign-in flow's end, as AuthFlowController reaches it: its activity closes. */
object ViewModelScopes {
    @JvmStatic
    fun finishFlow(controller: AuthFlowController) {
        controller.activity.finish()
    }
}
