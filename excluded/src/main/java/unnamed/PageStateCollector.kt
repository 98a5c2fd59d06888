/*
 * Collects the reset-password view model's state, skipping silently if any link is null.
 */
package unnamed

private suspend fun PageStateCollector(owner:ResetPasswordFragment) {
    owner.analyticsLazy.value?.getViewModel()?.stateFlow?.collect(PasswordStateCollector(owner))
}
