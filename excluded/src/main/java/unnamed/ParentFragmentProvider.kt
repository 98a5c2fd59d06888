/*
 * Supplies on each call either the form's Email field, when mode is 0, or the fragment's parent
 * fragment for any other mode.
 */
package unnamed

class ParentFragmentProvider(
    val fragment: FormFieldFragment,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> (fragment.formStore().currentState() as FormState).fields.field("Email") as FormField
            else -> fragment.requireParentFragment()
        }
    }
}
