/*
 * Reads a DEM key template, stores its type URL in hits, and fills the fields for that type. One
 * of counts, keys or values receives a new key from KeyRegistry, and size receives the key size.
 * An unknown type URL, or a template value that fails to parse, throws GeneralSecurityException.
 */
package unnamed
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite

import com.google.crypto.tink.proto.AesCtrHmacAeadKey
import com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat
import com.google.crypto.tink.proto.AesGcmKey
import com.google.crypto.tink.proto.AesGcmKeyFormat
import com.google.android.gms.internal.ads.zzgti
import java.security.GeneralSecurityException

/**
 * The key-template constructor of [LruCache], moved out of it line for line: a copy of Tink's
 * hybrid-encryption DEM helper (AES-GCM, AES-CTR-HMAC and one other DEM key type), which no file
 * builds. Out of the build.
 */
class LruCacheDemKeyRole {
  @JvmField var hits: Any? = null
  @JvmField var counts: Any? = null
  /**
   * size is the DEM key size read from the format. For AES-CTR-HMAC it is the sum of the two key
   * sizes.
   */
  @JvmField var size: Int = 0
  @JvmField var keys: Any? = null
  @JvmField var totalCount: Int = 0
  @JvmField var values: Any? = null

  @Throws(GeneralSecurityException::class)
  constructor(template: KeyTemplate) {
    val typeUrl = template.typeUrl()
    hits = typeUrl
    when (typeUrl) {
      DemTypeUrls.AES_GCM -> {
        try {
          // The format is parsed before the key is made, so a malformed template fails before
          // KeyRegistry is called. Parse errors arrive as zzgti and are rethrown as
          // GeneralSecurityException.
          val format = AesGcmKeyFormat.parseFrom(template.value(), ExtensionRegistryLite.getEmptyRegistry())
          counts = KeyRegistry.newKey(template) as AesGcmKey
          size = format.keySize()
        } catch (e: zzgti) {
          throw GeneralSecurityException("invalid KeyFormat protobuf, expected AesGcmKeyFormat", e)
        }
      }

      DemTypeUrls.AES_CTR_HMAC_AEAD -> {
        try {
          val format = AesCtrHmacAeadKeyFormat.parseFrom(template.value(), ExtensionRegistryLite.getEmptyRegistry())
          keys = KeyRegistry.newKey(template) as AesCtrHmacAeadKey
          totalCount = format.aesCtrKeyFormat().keySize()
          val hmacKeySize = format.hmacKeyFormat().keySize()
          // totalCount holds the AES-CTR part alone, so key sizes of 16 and 32 give a totalCount
          // of 16 and a size of 48.
          size = totalCount + hmacKeySize
        } catch (e: zzgti) {
          throw GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e)
        }
      }

      OtherDemTypeUrls.TYPE_URL -> {
        try {
          // The third type follows the AES-GCM pattern but stores its key in values.
          val format = OtherDemKeyFormat.parseFrom(template.value(), ExtensionRegistryLite.getEmptyRegistry())
          values = KeyRegistry.newKey(template) as OtherDemKey
          size = format.keySize()
        } catch (e: zzgti) {
          throw GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e)
        }
      }

      else -> throw GeneralSecurityException("unsupported AEAD DEM key type: $typeUrl")
    }
  }

}
