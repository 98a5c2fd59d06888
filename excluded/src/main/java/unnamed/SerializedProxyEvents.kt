/*
 * Serialized form that readResolve replaces, on deserialization, with a ProxyEvents built from the
 * stored map.
 */
package unnamed

import java.io.ObjectStreamException
import java.io.Serializable

internal class SerializedProxyEvents(val proxyEvents: HashMap<*, *>) :
    Serializable {
    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any {
        return ProxyEvents(proxyEvents)
    }
}
