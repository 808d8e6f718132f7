/*
 * RSA for the login service. The "secret" is the server's RSA public key as Base64 of its X.509
 * SubjectPublicKeyInfo DER form (HeaderInterceptor's token "key"). encryptString encrypts a UTF-8
 * text for the server (which decrypts with its private key); decryptString opens data the server
 * encrypted with its private key. Both use RSA/ECB/PKCS1Padding in blocks (key bytes - 11 of
 * plain text per block, key bytes of cipher text per block) with the blocks' cipher texts joined,
 * and Base64 without line breaks as the text form.
 */
package com.cylalix.eschoolbag.http.converter;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static RSAPublicKey publicKey(String secret) throws Exception {
        byte[] der = Base64.decode(secret, Base64.DEFAULT);
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static String encryptString(String secret, String plain) throws Exception {
        RSAPublicKey key = publicKey(secret);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] out = doBlocks(cipher, plain.getBytes(StandardCharsets.UTF_8), (key.getModulus().bitLength() + 7) / 8 - 11);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptString(String secret, String encrypted) throws Exception {
        RSAPublicKey key = publicKey(secret);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] out = doBlocks(cipher, Base64.decode(encrypted, Base64.DEFAULT), (key.getModulus().bitLength() + 7) / 8);
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] doBlocks(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
