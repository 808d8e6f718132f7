package com.cylalix.eschoolbag.http.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.cylalix.eschoolbag.entity.SecurityTokenInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login exchange as LoginPresenter runs it: the request JSON is encrypted with the token's
 * secret (the server's public key) and the answer's data, encrypted with the server's private key,
 * is opened with the same secret. Both are longer than one RSA block.
 */
@RunWith(RobolectricTestRunner.class)
public class RSAUtilTest {

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static String secretOf(KeyPair pair) {
        return Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** What the server does with its private key, block by block. */
    private static byte[] serverCipher(int mode, Key key, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += blockSize) {
            out.write(cipher.doFinal(input, i, Math.min(blockSize, input.length - i)));
        }
        return out.toByteArray();
    }

    @Test
    public void loginRequestOpensOnlyWithTheMatchingPrivateKey() throws Exception {
        KeyPair server = keyPair();
        SecurityTokenInfo info = new SecurityTokenInfo("token-1", secretOf(server), 0);
        JSONObject request = new JSONObject();
        request.put("username", "t1001");
        request.put("password", "pw-1");
        request.put("timestamp", "1700000000000");
        request.put("studentCanLogin", "true");
        request.put("portaltype", "17");
        request.put("platformCode", "310999");
        String json = request.toString() + request.toString(); // well past one 117-byte block

        String encrypted = RSAUtil.encryptString(info.getSecret(), json);

        byte[] cipherBytes = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] plain = serverCipher(Cipher.DECRYPT_MODE, server.getPrivate(), cipherBytes, 128);
        assertEquals(json, new String(plain, StandardCharsets.UTF_8));
        try {
            byte[] wrong = serverCipher(Cipher.DECRYPT_MODE, keyPair().getPrivate(), cipherBytes, 128);
            assertNotEquals(json, new String(wrong, StandardCharsets.UTF_8));
        } catch (Exception expected) {
            // a wrong key normally fails the padding check
        }
    }

    @Test
    public void loginAnswerOpensWithTheTokensSecretAndNotWithAnother() throws Exception {
        KeyPair server = keyPair();
        String data = "{\"result\":\"000000\",\"msconfig\":\"0000000000000000001\",\"userinfo\":{\"usertype\":\"1\","
                + "\"name\":\"\u6559\u5e08\u4e00\",\"personid\":\"p1\",\"classEntitys\":[]},\"aamifUrl\":\"https://open.example\"}";
        String encrypted = Base64.encodeToString(
                serverCipher(Cipher.ENCRYPT_MODE, server.getPrivate(), data.getBytes(StandardCharsets.UTF_8), 117), Base64.NO_WRAP);

        assertEquals(data, RSAUtil.decryptString(secretOf(server), encrypted));
        try {
            String wrong = RSAUtil.decryptString(secretOf(keyPair()), encrypted);
            assertNotEquals(data, wrong);
        } catch (Exception expected) {
            // LoginPresenter reports this as a failed login
        }
    }
}
