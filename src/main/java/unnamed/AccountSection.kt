package unnamed

/** The optional rows of the profile screen, each filled by an injected [AccountFeatureItem]. */
enum class AccountSection {
    MagSubscription,
    MagPMS,
    DeviceList
}
