/*
 * Encrypts and decrypts strings with AES in CBC mode and returns Base64 text. The key and any
 * fixed IV are derived once in the constructor. Both sides must use the same key, bit size and IV
 * setting, because without a fixed IV the random IV travels inside the ciphertext.
 */
package com.quanovex.devframework.common.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.ArrayUtils;

/**
 * AES 对称加密，密文为base64字符串
 * 密钥取key的SHA-256摘要的前bit/8个字节；用CBC模式，没有iv时每次加密随机生成iv并放在密文之前
 */
public class AES {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    public AES(String key) {
        this(key, 128, null);
    }

    /**
     * @param key 密钥
     * @param bit 密钥位数：128、192、256
     * @param iv  CBC模式的初始向量，为null时每次加密随机生成
     */
    public AES(String key, int bit, String iv) {
        // bit 128 keeps the first 16 bytes of the 32-byte digest; 256 keeps all 32.
        keySpec = new SecretKeySpec(Arrays.copyOf(DigestUtils.sha256(key), bit / 8), "AES");
        // The string's UTF-8 bytes are cut or zero-padded to the 16 bytes CBC needs.
        ivSpec = iv == null ? null : new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16));
    }

    /**
     * A new Cipher on each call means the object holds no cipher state between calls.
     */
    private Cipher cipher(int mode, IvParameterSpec iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keySpec, iv);
        return cipher;
    }

    public String encrypt(String data) throws Exception {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        if (ivSpec != null) {
            return Base64.encodeBase64String(cipher(Cipher.ENCRYPT_MODE, ivSpec).doFinal(bytes));
        }
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        // The layout is 16 IV bytes, then the ciphertext: "abc" pads to one 16-byte block, so 32
        // bytes become 44 Base64 characters.
        return Base64.encodeBase64String(ArrayUtils.addAll(iv, cipher(Cipher.ENCRYPT_MODE, new IvParameterSpec(iv)).doFinal(bytes)));
    }

    public String decrypt(String data) throws Exception {
        byte[] bytes = Base64.decodeBase64(data);
        if (ivSpec != null) {
            return new String(cipher(Cipher.DECRYPT_MODE, ivSpec).doFinal(bytes), StandardCharsets.UTF_8);
        }
        // The first 16 decoded bytes are the IV, and the rest is the ciphertext.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, new IvParameterSpec(bytes, 0, 16));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
    }
}
