package unnamed

/** Type URLs of the Tink key types an ECIES DEM may use. */
object DemTypeUrls {
    const val AES_GCM = "type.googleapis.com/google.crypto.tink.AesGcmKey"
    const val AES_CTR_HMAC_AEAD = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey"
}
