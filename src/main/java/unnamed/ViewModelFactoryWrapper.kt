/*
 * Exposes an IssuesListConfig as the factory of a FactoryOwner.
 */
package unnamed

class ViewModelFactoryWrapper(val factory: IssuesListConfig) : FactoryOwner
