/*
 * Suspending lambda that takes consent data and passes it to each subject in
 * AnalyticsHelper.consentSubjects, logging verbosely. It then stores the lowercased consent state
 * as the "consents" event property in the common properties.
 */
package unnamed

import unnamed.ResultChecks.throwOnFailure

class ConsentStateUpdater(
    arity: Int,
    completion: Cont?,
) :
    SuspendLambda(arity, completion), Function2<ConsentData, Cont, Any?> {
    private var consentData: Any? = null

    override fun create(value: Any?, completion: Cont): Cont {
        // The copy is built with arity 2 whatever arity this instance got.
        val updater = ConsentStateUpdater(2, completion)
        updater.consentData = value
        return updater
    }

    override fun invoke(p1: ConsentData, p2: Cont): Any? {
        return (create(p1, p2) as ConsentStateUpdater).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        val data = consentData as ConsentData
        val subjects = AnalyticsHelper.consentSubjects

        AnalyticsHelper.logVerbose("cmpSubject: " + subjects.size + " provider(s) found")
        for (subject in subjects) {
            AnalyticsHelper.logVerbose("updateStateFromCMPConsent $data for $subject")
            subject.onResult(data)
        }

        // Entry 9 is overwritten on each run, so the last consent data processed wins.
        AnalyticsHelper.commonProperties.set(
            9,
            EventProperty(
                9,
                "consents",
                data.state.toString().lowercase()
            ),
        )

        return Unit
    }
}
