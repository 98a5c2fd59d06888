package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.BitmapPainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import coil.request.SuccessResult

internal class AsyncImagePainter(
    request: ImageRequest,
    imageLoader: ImageLoader,
) : Painter(), RememberObserver {

    private var scope: CoroutineScope? = null

    /** The painter last set by [updateState], notified of remember events. */
    private var _painter: Painter? = null

    var onStateChange: ((ImageState) -> Unit)? = null

    // When set, only the placeholder is shown and no request is launched.
    var usePreview = false

    /** The size the painter was last drawn at. */
    private val sizeState = MutableStateFlow(Size.Zero)

    /** The current painter being drawn. */
    private var painter by mutableStateOf<Painter?>(null)

    /** The intrinsic size of the current painter. */
    override val intrinsicSize: Size
        get() = painter?.intrinsicSize ?: Size.Unspecified

    /** The alpha to apply to the painter when it is drawn. */
    private var alpha by mutableStateOf(1f)

    /** The color filter to apply to the painter when it is drawn. */
    private var colorFilter by mutableStateOf<ColorFilter?>(null)

    /** The state of the current painter. */
    var state: ImageState = ImageState.EMPTY
        /**
         * Every assignment also writes stateHolder, so Compose readers see the new state.
         */
        private set(value) {
            field = value
            stateHolder.value = value
        }

    /**
     * Declared after state, so it starts with ImageState.EMPTY.
     */
    private val stateHolder = mutableStateOf<ImageState>(state)

    /** Transforms the current state. */
    var transform = DefaultTransform

    /** The scale to apply to the painter. */
    var contentScale = ContentScale.Fit

    /** The filter quality to apply to the painter. */
    var filterQuality = DefaultFilterQuality

    var request by mutableStateOf(request)

    var imageLoader by mutableStateOf(imageLoader)

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
    }

    override fun onRemembered() {
        // Already remembered. Returning here avoids a second scope and a second request.
        if (scope != null) return
        // With SupervisorJob, a failing child does not cancel the scope. Main.immediate runs
        // without a redispatch when already on the main thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        this.scope = scope

        // Remember the current painter if it implements RememberObserver.
        _painter?.run { (this as? RememberObserver)?.onRemembered() }

        // In preview mode, show the placeholder without launching the request.
        if (usePreview) {
            // Defaults are merged first so the placeholder comes from the loader's defaults when
            // the request has none.
            val request = request.newBuilder()
                .defaults(imageLoader.defaults)
                .build()

            // Update the UI state and call 'onStateChange'.
            updateState(LoadingState(request.placeholder?.toPainter()))
            return
        }

        // Start a new coroutine to launch the image request.
        scope.launch {
            val result = imageLoader.execute(request)

            // Update the UI state.
            updateState(
                when (result) {
                    is SuccessResult -> SuccessState(result.drawable.toPainter(), result)
                    is ErrorResult -> ErrorState(result.drawable?.toPainter(), result)
                }
            )
        }
    }

    override fun onForgotten() {
        // Clearing scope lets a later onRemembered start again. It also stops updateState from
        // forwarding remember events.
        scope?.cancel()
        scope = null
        _painter?.run { (this as? RememberObserver)?.onForgotten() }
    }

    override fun onAbandoned() {
        scope?.cancel()
        scope = null
        _painter?.run { (this as? RememberObserver)?.onAbandoned() }
    }

    override fun DrawScope.onDraw() {
        // Update the draw size.
        sizeState.value = size

        // Draw the current image.
        painter?.run {
            draw(size, alpha, colorFilter)
        }
    }

    /** Creates a [Painter] from a [Drawable]. */
    private fun Drawable.toPainter(): Painter {
        // Other drawables are mutated so this painter does not change state they share with other
        // users.
        return when (this) {
            is BitmapDrawable -> BitmapPainter(
                image = bitmap.asImageBitmap(),
                filterQuality = filterQuality,
            )
            else -> DrawablePainter(mutate())
        }
    }

    /** Sets [painter] and [state] and calls [onStateChange]. */
    private fun updateState(state: ImageState) {
        val previousState = this.state
        // The transformed state is what is stored, drawn and reported to onStateChange.
        val currentState = transform(state)
        this.state = currentState

        // Update the painter.
        val result = when (currentState) {
            is SuccessState -> currentState.result
            is ErrorState -> currentState.result
            else -> null
        }
        // Only success and error results carry a request that can supply a transition.
        val transition = if (result != null) {
            val factory = result.request.transitionFactory
            factory.create(ContextUtils.transitionTarget, result)
        } else {
            null
        }
        val transitioned = when {
            // The fade starts from the loading painter only. It skips the fade-in when a success
            // used a cached placeholder.
            transition is CrossfadeTransition -> CrossfadePainter(
                start = if (previousState is LoadingState) previousState.painter else null,
                end = currentState.painter,
                contentScale = contentScale,
                durationMillis = transition.durationMillis,
                fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
                preferExactIntrinsicSize = transition.preferExactIntrinsicSize,
            )
            else -> null
        }
        // With no crossfade, the state's own painter is drawn.
        val newPainter = transitioned ?: currentState.painter
        _painter = newPainter
        painter = newPainter

        // Forget the previous painter and remember the new one.
        if (scope != null && previousState.painter !== currentState.painter) {
            (previousState.painter as? RememberObserver)?.onForgotten()
            (currentState.painter as? RememberObserver)?.onRemembered()
        }

        // Notify the state change listener.
        onStateChange?.invoke(currentState)
    }
}
