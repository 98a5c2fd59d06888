package unnamed

import android.app.Activity

class SignupComponentImpl(
    context: Activity,
    private val accountHelper: AccountHelper,
    private val signupServiceBuilder: SignupServiceBuilder
) : SignupComponent {
    /**
     * This throws ClassCastException unless the activity is a BaseTrackedActivity.
     */
    private val activity: BaseTrackedActivity<*> = (context as BaseTrackedActivity<*>)
}
