/*
 * Holds one handler of any type, null until something sets it.
 */
package unnamed

class EntryRegistry {
    var handler: Any? = null
}
