package unnamed

/** Marks the fragment component that injects AllMagsFragment's fields (see HiltBaseFragment2.injectMembers()). */
interface ComponentFactory
