// Stand-in for io.purchasely.ext.PLYError (Purchasely SDK, not served).
package io.purchasely.ext

open class PLYError(message: String?) : Exception(message)
