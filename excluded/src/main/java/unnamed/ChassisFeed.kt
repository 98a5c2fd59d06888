package unnamed

/** The assisted factory of the bliss setup is the provider support the issue lists take. */
typealias ChassisFeed = ProviderSupport
