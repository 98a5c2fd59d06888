/*
 * Builds four shared factory wrappers once, when the companion object is initialized: a primary
 * and a secondary holder, and a primary and a secondary reference. Each wrapper gets tag 0 when
 * RuntimeFlags.enabled is true and tag 1 otherwise. The flag is read a single time, so all four
 * wrappers always carry the same tag.
 */
package unnamed

abstract class SharedFactories {
    companion object {
        @JvmField
        val primaryHolder: FactoryHolder

        @JvmField
        val secondaryHolder: FactoryHolder

        @JvmField
        val primaryRef: FactoryRef

        @JvmField
        val secondaryRef: FactoryRef

        init {
            val holderPrimary = HolderFactory.PRIMARY
            val enabled = RuntimeFlags.enabled
            primaryHolder = if (enabled) FactoryHolder(0, holderPrimary) else FactoryHolder(1, holderPrimary)
            val holderSecondary = HolderFactory.SECONDARY
            secondaryHolder = if (enabled) FactoryHolder(0, holderSecondary) else FactoryHolder(1, holderSecondary)
            val refPrimary = RefFactory.PRIMARY
            primaryRef = if (enabled) FactoryRef(0, refPrimary) else FactoryRef(1, refPrimary)
            val refSecondary = RefFactory.SECONDARY
            secondaryRef = if (enabled) FactoryRef(0, refSecondary) else FactoryRef(1, refSecondary)
        }
    }
}
