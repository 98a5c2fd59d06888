package unnamed

import android.app.Activity

class SignupComponentImpl(
    context: Activity,
    private val accountHelper: AccountHelper,
    private val signupServiceBuilder: AppInfoFactory
) : SignupComponent {
    /**
     * This throws ClassCastException unless the activity is a Pager.
     */
    private val activity: Pager = (context as Pager)
}
