package unnamed

/** What a host activity hands its screens to reach the toolbar it holds. */
interface HostToolbarHolder
