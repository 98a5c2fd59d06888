/*
 * Supplies one of two slideshow actions by kind: 0 finishes the hosting activity, if any, and
 * returns Unit; any other kind builds a ViewModelFactory2 from the fragment's factory and its id,
 * public_id and url arguments.
 */
package unnamed

import com.telsanex.avengers.slideshow.SlideshowFragment

internal class SlideshowLambda(
    private val fragment: SlideshowFragment,
    private val kind: Int
) : AbstractLambda(0), () -> Any? {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                fragment.activity?.finish()
                return Unit
            }
            else -> {
                val factory = fragment.slideViewModelFactory
                val arguments = fragment.arguments
                return ViewModelFactory2(
                    factory,
                    arguments?.getString("id"),
                    arguments?.getInt("public_id"),
                    arguments?.getString("url")
                )
            }
        }
    }
}
