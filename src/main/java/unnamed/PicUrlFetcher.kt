/*
 * Coil Keyer that keys image requests by the provider's picUrl; a null picUrl yields no key.
 */
package unnamed

import coil.key.Keyer

object PicUrlFetcher : Keyer<PicUrlProvider> {

    override fun key(data: PicUrlProvider, options: coil.request.Options): String? {
        val d: PicUrlProvider = data
        val picUrl = d.picUrl
        return picUrl
    }
}
