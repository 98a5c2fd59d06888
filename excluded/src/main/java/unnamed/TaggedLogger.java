/*
 * One string, the tag, serves several roles: a prefix for PlayCore log lines, the message of the
 * JsonIOException thrown by createInstance, the value given to script listeners and failure
 * reports, and a MAC algorithm name. In that last role it picks the HPKE KDF id and drives the
 * HMAC extract and expand steps of HKDF.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonIOException;

import java.security.GeneralSecurityException;
import java.util.IllegalFormatException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TaggedLogger implements InstanceFactory, SnapshotListener, ResultCallback {
   public final String tag;

   public TaggedLogger() {
      this.tag = "ActiveViewListener.callActiveViewJs";
   }

   public TaggedLogger(String tag) {
      this.tag = tag;
   }

   public TaggedLogger(String tag, int mode) {
      // Any mode other than 2 puts the calling process's uid and pid in front of the tag.
      if (mode != 2) {
         this.tag = TextJoiner.join("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ")
               .concat(tag);
         return;
      }
      this.tag = tag;
   }

   public static String formatMessage(String tag, String message, Object... args) {
      // With no args, formatting is skipped, so a literal % survives; on a bad format the error is
      // logged and the args are appended instead, giving "x %d [a, b]" for message "x %d" with
      // args a and b.
      if (args.length > 0) {
         try {
            message = String.format(Locale.US, message, args);
         } catch (IllegalFormatException e) {
            Log.e("PlayCore", "Unable to format ".concat(message), e);
            message = message + " [" + TextUtils.join(", ", args) + "]";
         }
      }
      return PlacementStateNames.concat3(tag, " : ", message);
   }

   @Override
   public Object createInstance() {
      throw new JsonIOException(this.tag);
   }

   public byte[] getKdfId() throws GeneralSecurityException {
      String tag = this.tag;
      int index;
      // Switches on the tag's hash code and confirms with equals, so only the three exact names
      // map to an id; any other tag throws.
      switch (tag.hashCode()) {
      case 984523022:
         index = tag.equals("HmacSha256") ? 0 : -1;
         break;
      case 984524074:
         index = tag.equals("HmacSha384") ? 1 : -1;
         break;
      case 984525777:
         index = tag.equals("HmacSha512") ? 2 : -1;
         break;
      default:
         index = -1;
      }

      switch (index) {
      case 0:
         return HpkeConstants.HKDF_SHA256;
      case 1:
         return HpkeConstants.HKDF_SHA384;
      case 2:
         return HpkeConstants.HKDF_SHA512;
      default:
         throw new GeneralSecurityException("Could not determine HPKE KDF ID");
      }
   }

   public void logDebug(String message, Object... args) {
      // Only emits when the PlayCore tag is loggable at INFO, level 4.
      if (Log.isLoggable("PlayCore", 4)) {
         Log.i("PlayCore", formatMessage(this.tag, message, args));
      }
   }

   @Override
   public void notifyListener(Object target) {
      ((ActiveViewScript) target).invoke(this.tag);
   }

   // HKDF expand step: concatenates HMAC blocks until the requested length is reached.
   public byte[] hkdfExpand(int length, byte[] key, byte[] info) throws GeneralSecurityException {
      CryptoProviders providers = CryptoProviders.MAC;
      String algorithm = this.tag;
      Mac mac = (Mac) providers.get(algorithm);
      // The one-byte counter allows at most 255 MAC blocks, so a 32-byte MAC caps the output at
      // 8160 bytes.
      if (length > mac.getMacLength() * 255) {
         throw new GeneralSecurityException("size too large");
      }
      byte[] output = new byte[length];
      mac.init(new SecretKeySpec(key, algorithm));
      byte[] block = new byte[0];
      int counter = 1;
      int offset = 0;
      // Each block is the MAC of the previous block, info and counter, with an empty block first.
      // For length 40 with a 32-byte MAC, block 1 fills bytes 0 to 31; block 2 would end at 64, so
      // the loop stops and its first 8 bytes fill the rest.
      while (true) {
         mac.update(block);
         mac.update(info);
         mac.update((byte) counter);
         block = mac.doFinal();
         int blockLength = block.length;
         int end = offset + blockLength;
         if (end >= length) {
            break;
         }
         System.arraycopy(block, 0, output, offset, blockLength);
         counter++;
         offset = end;
      }
      System.arraycopy(block, 0, output, offset, length - offset);
      return output;
   }

   @Override
   public void onSuccess(Object result) {
   }

   public byte[] hmacExtract(byte[] inputKeyMaterial, byte[] salt) throws GeneralSecurityException {
      CryptoProviders providers = CryptoProviders.MAC;
      String algorithm = this.tag;
      Mac mac = (Mac) providers.get(algorithm);
      // A null or empty salt is replaced by a zero-filled key as long as the MAC output.
      if (salt != null && salt.length != 0) {
         mac.init(new SecretKeySpec(salt, algorithm));
      } else {
         mac.init(new SecretKeySpec(new byte[mac.getMacLength()], algorithm));
      }
      return mac.doFinal(inputKeyMaterial);
   }

   @Override
   public void onFailure(Throwable error) {
      ComponentRegistry.INSTANCE.bitmapPool.reportException(this.tag, error);
   }
}
