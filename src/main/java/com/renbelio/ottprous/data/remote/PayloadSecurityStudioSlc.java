/*
 * Converts a server payload string into JSON text. Input that is already JSON is returned trimmed.
 * Otherwise an optional "S2." prefix is stripped, the rest is Base64-decoded, and AES/CBC
 * decryption is tried first with the key from the native k0 and then with a SHA-256-derived key. A
 * result is accepted only if it starts with "{" or "["; null or blank input, and any attempt that
 * fails, yields null.
 */
package com.renbelio.ottprous.data.remote;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;


import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PayloadSecurityStudioSlc {
    public static final String VERSION = "2";
    public static final String HEADER = "X-Slc-Crypto";

    static {
        // The native library must load before k0 can be called; if it cannot be found,
        // initializing this class fails.
        System.loadLibrary("renbelio_secure");
    }

    public static final PayloadSecurityStudioSlc INSTANCE = new PayloadSecurityStudioSlc();

    private final native byte[] k0();

    public final String decrypt(String data) {
        String rawPayload;
        if (data != null) {
            // A null input becomes "" and is then caught by the blank check, so null and
            // whitespace-only strings both return null.
            rawPayload = StringsKt.trim(data).toString();
        } else {
            rawPayload = null;
        }
        if (rawPayload == null) {
            rawPayload = "";
        }
        String trimmed = rawPayload;
        if (StringsKt.isBlank(trimmed)) {
            return null;
        }
        if (StringsKt.startsWith(trimmed, "{", false) || StringsKt.startsWith(trimmed, "[", false)) {
            return trimmed;
        }
        String base64 = trimmed;
        // "S2." is three characters long, so substring(3) removes exactly the prefix; for example,
        // "S2.xyz" becomes "xyz". Input without the prefix is decoded as it stands.
        if (StringsKt.startsWith(base64, "S2.", false)) {
            String unprefixed = trimmed.substring(3);
            Intrinsics.checkNotNullExpressionValue(unprefixed, "substring(...)");
            base64 = unprefixed;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            byte[] key = k0();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // CBC needs a 16-byte IV, which matches the AES block size.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            byte[] bytesDecrypt = cipher.doFinal(bytes);
            Intrinsics.checkNotNullExpressionValue(bytesDecrypt, "doFinal(...)");
            String clear = new String(bytesDecrypt, Charsets.UTF_8);
            // Overwrites the key array once decryption has succeeded, so the key bytes do not stay
            // in that array.
            Arrays.fill(key, 0, key.length, (byte) 0);
            // Decrypted text that does not look like JSON does not end the method; control falls
            // through to the second attempt.
            if (StringsKt.startsWith(clear, "{", false) || StringsKt.startsWith(clear, "[", false)) {
                return clear;
            }
        } catch (Exception unused) {
        }
        // Fallback: key derived from a fixed passphrase
        try {
            byte[] legacyInput = Base64.decode(base64, Base64.DEFAULT);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            Charset charset = Charsets.UTF_8;
            byte[] passphraseBytes = "PAYLOAD_SECRET_PLACEHOLDER".getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(passphraseBytes, "getBytes(...)");
            // SHA-256 produces 32 bytes, so SecretKeySpec receives a 256-bit AES key.
            byte[] legacyKey = messageDigest.digest(passphraseBytes);
            Cipher cipherLegacy = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipherLegacy.init(Cipher.DECRYPT_MODE, new SecretKeySpec(legacyKey, "AES"), new IvParameterSpec(new byte[16]));
            byte[] legacyBytes = cipherLegacy.doFinal(legacyInput);
            Intrinsics.checkNotNullExpressionValue(legacyBytes, "doFinal(...)");
            String legacy = new String(legacyBytes, charset);
            if (StringsKt.startsWith(legacy, "{", false) || StringsKt.startsWith(legacy, "[", false)) {
                return legacy;
            }
            return null;
        } catch (Exception unused2) {
            return null;
        }
    }

}
