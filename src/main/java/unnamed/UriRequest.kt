/*
 * Passes either a Uri or any other source unchanged to RequestSource's constructor.
 */
package unnamed

import android.net.Uri

class UriRequest : RequestSource {
  constructor(uri: Uri) : super(uri)

  constructor(source: Any?) : super(source)
}
