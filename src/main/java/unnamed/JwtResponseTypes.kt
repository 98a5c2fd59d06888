/*
 * Exposes one shared Version and a JwtResponse composite type built from three empty lists.
 */
package unnamed

public abstract class JwtResponseTypes() {
    public companion object {
        public val pair: Version = Version(12, 0)
        public val jwtResponseType: CompositeType = CompositeType("JwtResponse", emptyList(), emptyList(), emptyList())
    }
}
