/*
 * Returns a value chosen by index on each call. Index 0 gives the Email connector from the host
 * activity's controller, and any other index gives the parent fragment. It throws if the fragment
 * is detached or the host is not a ConnectorHost.
 */
package unnamed

class LazyProvider(
    val owner: EmailSignInFragment,
    val index: Int,
) : () -> Any?, AbstractLambda(0) {

    override fun invoke(): Any {
        return when (this.index) {
            0 -> {
                val result = (owner.requireActivity() as ConnectorHost)
                    .controller()
                    .connectorGroup
                    .getConnector("Email") as EmailAuthConnector

                result
            }

            else -> {
                val result = owner.requireParentFragment()
                result
            }
        }
    }
}
