package unnamed

import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.proto.OutputPrefixType
import java.security.GeneralSecurityException

/**
 * How the output prefix type of a stored AES-CMAC key maps to its parameters variant.
 */
object CmacFormat {

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun toVariant(type: OutputPrefixType): AesCmacParameters.Variant = when (type) {
        OutputPrefixType.TINK -> AesCmacParameters.Variant.TINK
        OutputPrefixType.CRUNCHY -> AesCmacParameters.Variant.CRUNCHY
        OutputPrefixType.LEGACY -> AesCmacParameters.Variant.LEGACY
        OutputPrefixType.RAW -> AesCmacParameters.Variant.NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + type.number)
    }
}
