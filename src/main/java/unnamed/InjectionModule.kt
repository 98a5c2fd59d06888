package unnamed

/** A module of the app's dependency graph, such as [NetworkModule]. */
interface InjectionModule
