package unnamed

import androidx.viewbinding.ViewBinding

/**
 * An activity whose content view is the binding of type [B] made by [createBinding].
 */
abstract class BaseBligExtendedActivity<B : ViewBinding> @JvmOverloads constructor(variant: Int = 0) : BaseActivity(variant) {

    private var typedBinding: B? = null

    // Set in onCreate, before any subclass code reads it.
    override val binding: B
        get() = typedBinding!!

    abstract fun createBinding(): B

    final override fun inflateBinding(): ViewBinding = createBinding().also { typedBinding = it }
}
