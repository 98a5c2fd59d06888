/*
 * Builds, once at class load, the static helpers for the AES-GCM key type: writers for its
 * parameters and key classes, and two readers that share the type URL, which is converted to bytes
 * only once.
 */
package unnamed;

public abstract class KeyTemplates {
   public static final ParametersWriter aesGcmKeyFormat;
   public static final ParametersReader aesGcmKeyFormatTemplate;
   public static final KeyWriter aesGcmKeyManager;
   public static final KeyReader aesGcmKeyTemplate;

   static {
      TypeUrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.AesGcmKey");
      aesGcmKeyFormat = new ParametersWriter(AesGcmParams.class);
      aesGcmKeyFormatTemplate = new ParametersReader(typeUrl);
      aesGcmKeyManager = new KeyWriter(AesGcmKeyValue.class);
      MultiModeHandler handler = new MultiModeHandler(11);
      aesGcmKeyTemplate = new KeyReader(handler, typeUrl);
   }
}
