/*
 * Holds one Saver for each named pair of save-side and restore-side keys. Each is built once by
 * SaverFactory.create when the object is first used. A helper runs a chosen saver's save function
 * on a value within a given scope.
 */
package unnamed

object SaverRegistry {

    /**
     * Each saver pairs the entries of the same name from SaveSideKeys and RestoreSideKeys, so keep
     * the names matched when adding one.
     */
    val saverAlpha = SaverFactory.create(SaveSideKeys.alpha, RestoreSideKeys.alpha)
    val saverBeta = SaverFactory.create(SaveSideKeys.beta, RestoreSideKeys.beta)
    val saverGamma = SaverFactory.create(SaveSideKeys.gamma, RestoreSideKeys.gamma)
    val saverDelta = SaverFactory.create(SaveSideKeys.delta, RestoreSideKeys.delta)
    val saverEpsilon = SaverFactory.create(SaveSideKeys.epsilon, RestoreSideKeys.epsilon)
    val saverZeta = SaverFactory.create(SaveSideKeys.zeta, RestoreSideKeys.zeta)
    val saverEta = SaverFactory.create(SaveSideKeys.eta, RestoreSideKeys.eta)
    val saverTheta = SaverFactory.create(SaveSideKeys.theta, RestoreSideKeys.theta)
    val saverIota = SaverFactory.create(SaveSideKeys.iota, RestoreSideKeys.iota)
    val saverKappa = SaverFactory.create(SaveSideKeys.kappa, RestoreSideKeys.kappa)
    val saverLambda = SaverFactory.create(SaveSideKeys.lambda, RestoreSideKeys.lambda)
    val saverMu = SaverFactory.create(SaveSideKeys.mu, RestoreSideKeys.mu)
    val saverNu = SaverFactory.create(SaveSideKeys.nu, RestoreSideKeys.nu)
    val saverXi = SaverFactory.create(SaveSideKeys.xi, RestoreSideKeys.xi)
    val saverOmicron = SaverFactory.create(SaveSideKeys.omicron, RestoreSideKeys.omicron)
    val saverPi = SaverFactory.create(SaveSideKeys.pi, RestoreSideKeys.pi)
    val saverRho = SaverFactory.create(SaveSideKeys.rho, RestoreSideKeys.rho)
    val saverSigma = SaverFactory.create(SaveSideKeys.sigma, RestoreSideKeys.sigma)
    val saverTau = SaverFactory.create(SaveSideKeys.tau, RestoreSideKeys.tau)

    // Falls back to false when there is no value or nothing was saved.
    fun saveValue(value: Any?, saver: Saver, scope: SaverScope): Any {
        // save receives the scope first and the non-null value second. saveValue(null, saverAlpha,
        // scope) returns false without calling save, and a null from save also becomes false, so
        // the result is never null.
        return value?.let { saver.save.invoke(scope, it) } ?: false
    }
}
