package unnamed

import javax.inject.Provider

/**
 * The component injected into SlideshowFragment as its slideViewModelFactory: ViewModelFactory2
 * (mode 0) takes the content repository from the application's component through
 * [parent] and [Parent.singleton].
 */
interface ScreenComponent {

    val parent: Parent

    interface Parent {
        val singleton: Singleton
    }

    interface Singleton {
        val contentRepositoryProvider: Provider<*>
    }
}
