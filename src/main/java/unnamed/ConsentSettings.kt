package unnamed

/** Whether the consent-driven tracker may run; on unless turned off. */
class ConsentSettings {
    @Volatile
    @JvmField
    var enabled: Boolean = true
}
