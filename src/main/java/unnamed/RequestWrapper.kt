/*
 * Pairs a Graph API request with any payload, which may be null.
 */
package unnamed

import com.facebook.GraphRequest

class RequestWrapper(val request: GraphRequest, val payload: Any?)
