package unnamed

/** Marks the fragment component that injects FavoritesFragment's fields (see HiltBaseFragment.injectFragment()). */
interface FavoritesInjector
