package unnamed

/** A digital access right that a brand can check its user for. */
enum class DigitalAccessEntitlement {
    PREMIUM,
}
