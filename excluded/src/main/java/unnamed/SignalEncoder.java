/*
 * Serializes a signal request and returns it as a Base64 string, choosing between two encodings by
 * a boolean flag. With the flag on, the request is split into chunks of at most 255 bytes, and
 * each chunk is padded to a 256-byte block, run through twelve transforms and XORed with a
 * keystream from encKey. Those blocks and a hash of the whole request go into one SignalResponse.
 * With the flag off, the whole request goes to the shared encryptor and the response is tagged
 * with version 3. Hashing needs the shared digest that initDigest's background thread must make
 * ready.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class SignalEncoder {

    /**
     * Held by computeHash for its whole run, so callers use the single shared digest one at a
     * time.
     */
    public static final Object digestLock = new Object();
    public static MessageDigest digest;
    public static boolean initialized;
    public static final Object threadLock = new Object();
    /**
     * Nothing in this class counts it down; computeHash treats the digest as ready only if it
     * reaches zero within two seconds.
     */
    public static final CountDownLatch digestReady = new CountDownLatch(1);

    public static String encodeSignal(SignalRequest request, String encKey) throws UnsupportedEncodingException, GeneralSecurityException {
        byte[] requestByteArray = request.toByteArray();

        Flag chunkFlag = FlagKeys.USE_PAYLOAD_FLAG;
        byte[] requestByteArrayToBase64;
        if ((Boolean) FlagsHolder.instance.flags.booleanFlag(chunkFlag)) {
            int totalLength = requestByteArray.length;
            Vector chunks = null;

            if (totalLength > 0) {
                int chunkSize = 255;
                // Ceiling division: 600 bytes gives (600 + 254) / 255 = 3 chunks, covering 0–255,
                // 255–510 and 510–600.
                int chunkCount = (totalLength + chunkSize - 1) / chunkSize;
                Vector chunkList = new Vector<>();
                int chunkIndex = 0;
                while (true) {
                    if (chunkIndex >= chunkCount) {
                        chunks = chunkList;
                        break;
                    }
                    int startIndex = chunkIndex * chunkSize;
                    try {
                        // The last chunk stops at the array end, so it may be shorter than 255
                        // bytes; in the example it holds 90.
                        int endIndex = ((requestByteArray.length - startIndex) > chunkSize) ? (startIndex + chunkSize) : requestByteArray.length;
                        byte[] chunk = Arrays.copyOfRange(requestByteArray, startIndex, endIndex);
                        chunkList.add(chunk);
                        chunkIndex++;
                    } catch (IndexOutOfBoundsException e) {
                        // A failed split leaves no chunks, so the fallback below is used.
                        break;
                    }
                }
            }

            // An empty request leaves chunks null and takes this fallback, which encodes an empty
            // SignalRequest with maxLength 4096 as a dummy payload.
            if (chunks != null && chunks.size() != 0) {
                SignalResponseBuilder builder = SignalResponse.newBuilder();
                int size = chunks.size();
                for (int i = 0; i < size; i++) {
                    byte[] payload = buildPayload(encKey, false, (byte[]) chunks.get(i));
                    // Each chunk is at most 255 bytes, so buildPayload with isDummy false returns
                    // a full 256-byte block, all of which is copied.
                    builder.setPayload(ByteString.copyFrom(payload, 0, 256));
                }

                // The hash covers the whole serialized request rather than single chunks, and it
                // throws NoSuchAlgorithmException if the digest is not ready.
                byte[] hash = computeHash(requestByteArray);
                ByteStringValue hashBytes = ByteString.copyFrom(hash, 0, hash.length);
                // When the builder has already been built, its instance is copied before being
                // mutated directly, so the earlier built message stays unchanged.
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                SignalResponse.setHash((SignalResponse) builder.instance, hashBytes);
                requestByteArrayToBase64 = ((SignalResponse) builder.build()).toByteArray();
            } else {
                SignalRequestBuilder requestBuilder = SignalRequest.newBuilder();
                requestBuilder.setMaxLength(4096L);

                byte[] emptyRequest = ((SignalRequest) requestBuilder.build()).toByteArray();

                requestByteArrayToBase64 = buildPayload(encKey, true, emptyRequest);
            }
        } else {
            byte[] plaintext;
            // Without an encryptor this branch cannot produce output and fails with
            // GeneralSecurityException.
            if (CrashShieldState.encryptor == null) {
                throw new GeneralSecurityException();
            }

            // encKey's bytes in the platform default charset, or an empty array when encKey is
            // null, go to the encryptor as its second argument.
            if (encKey != null) {
                plaintext = encKey.getBytes();
            } else {
                plaintext = new byte[0];
            }

            byte[] enc = CrashShieldState.encryptor.encrypt(requestByteArray, plaintext);
            SignalResponseBuilder builder = SignalResponse.newBuilder();


            builder.setPayload(ByteString.copyFrom(enc, 0, enc.length));
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            SignalResponse.setVersion((SignalResponse) builder.instance, 3);
            requestByteArrayToBase64 = ((SignalResponse) builder.build()).toByteArray();
        }

        return Base64.encodeToString(requestByteArrayToBase64, 11);
    }

    /**
     * The initialized flag, checked and set under threadLock, limits this to one started thread
     * for the life of the class, however many callers race here.
     */
    public static void initDigest() {
        synchronized (threadLock) {
            if (!initialized) {
                initialized = true;
                Thread t = new Thread(new DigestInitializer(0, 0));
                t.start();
            }
        }
    }

    public static byte[] computeHash(byte[] input) throws NoSuchAlgorithmException {
        synchronized (digestLock) {
            initDigest();
            boolean ready;
            MessageDigest hash;

            try {
                // Waits at most two seconds; an interrupt is treated as not ready rather than
                // propagated.
                ready = digestReady.await((long) 2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                ready = false;
            }

            if (digest != null) {
                hash = digest;
            } else {
                hash = null;
            }

            boolean available;
            if (ready && hash != null) {
                available = true;
            } else {
                available = false;
            }

            if (!available) {
                hash = null;
            }

            if (hash == null) {
                throw new NoSuchAlgorithmException("Cannot compute hash");
            } else {
                // Discards any state left in the shared digest before hashing this input.
                hash.reset();
                hash.update(input);
                return digest.digest();
            }
        }
    }

    /**
     * Builds one 256-byte block from a length byte, the request bytes and random padding, with an
     * optional hash prefix, then transforms it and XORs it with a keystream from encKey.
     */
    public static byte[] buildPayload(String encKey, boolean isDummy, byte[] requestBytes) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        int signalRequestLength;
        // Regular payloads hold up to 255 request bytes; dummy ones hold up to 239, so the hash
        // can go ahead of them in a 256-byte buffer.
        if (true != isDummy) {
            signalRequestLength = 255;
        } else {
            signalRequestLength = 239;
        }
        if (requestBytes.length > signalRequestLength) {
            // Oversized input is replaced by an empty request.
            SignalRequestBuilder requestBuilder = SignalRequest.newBuilder();
            requestBuilder.setMaxLength(4096L);
            requestBytes = ((SignalRequest) requestBuilder.build()).toByteArray();
        }
        int requestLength = requestBytes.length;
        byte[] plaintext;

        // Example, non-dummy with 100 bytes: byte 0 holds 100, bytes 1–100 hold the request and
        // 155 random bytes fill the rest, 256 in all. A request of exactly the limit gets no
        // padding.
        if (requestLength < signalRequestLength) {
            byte[] padding = new byte[signalRequestLength - requestLength];
            new SecureRandom().nextBytes(padding);
            plaintext = ByteBuffer.allocate(signalRequestLength + 1).put((byte) requestLength).put(requestBytes).put(padding).array();
        } else {

            plaintext = ByteBuffer.allocate(signalRequestLength + 1).put((byte) requestLength).put(requestBytes).array();
        }

        // Only dummy payloads get the hash, which is placed ahead of the padded plaintext in a new
        // 256-byte buffer.
        if (isDummy) {
            byte[] hash = computeHash(plaintext);
            plaintext = ByteBuffer.allocate(256).put(hash).put(plaintext).array();
        }

        byte[] transfBuffer = new byte[256];
        Transform[] transforms = new TransformFactory().transforms;
        int transformCount = transforms.length;

        // The transforms run in array order, each reading plaintext and writing into transfBuffer,
        // which is the value returned.
        for (int transformIndex = 0; transformIndex < 12; ++transformIndex) {
            transforms[transformIndex].apply(plaintext, transfBuffer);
        }

        // A null or empty key returns the transformed block without the keystream; longer keys are
        // cut to their first 32 characters before UTF-8 encoding.
        if (encKey != null && encKey.length() > 0) {
            if (encKey.length() > 32) {
                encKey = encKey.substring(0, 32);
            }

            byte[] keyBytes = encKey.getBytes("UTF-8");
            KeyStream cipher = new KeyStream(keyBytes, 1);
            int streamI = cipher.i;
            int streamJ = cipher.j;

            // RC4 keystream XORed over the transformed buffer
            for (int index = 0; index < 256; ++index) {
                // + binds tighter than &, so each index is the sum masked to 0–255, which also
                // turns sign-extended negative state bytes into valid indices.
                streamI = streamI + 1 & 255;
                streamJ = streamJ + cipher.state[streamI] & 255;
                byte swap = cipher.state[streamJ];
                cipher.state[streamJ] = cipher.state[streamI];
                cipher.state[streamI] = swap;
                byte key = cipher.state[cipher.state[streamI] + cipher.state[streamJ] & 255];
                transfBuffer[index] ^= key;
            }
            cipher.i = streamI;
            cipher.j = streamJ;
        }

        return transfBuffer;
    }
}
