package com.quanovex.devframework.common.encrypt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * AES 对称加密，密文为base64字符串
 * 密钥取key的SHA-256摘要的前bit/8个字节；有iv时用CBC模式，否则用ECB模式
 */
public class AES {
    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    public AES(String key) {
        this(key, 128, null);
    }

    /**
     * @param key 密钥
     * @param bit 密钥位数：128、192、256
     * @param iv  CBC模式的初始向量，为null时用ECB模式
     */
    public AES(String key, int bit, String iv) {
        // SHA-256 gives 32 bytes, so bit 128, 192 or 256 uses the first 16, 24 or 32 of them as
        // the key.
        keySpec = new SecretKeySpec(Arrays.copyOf(DigestUtils.sha256(key), bit / 8), "AES");
        // The IV is the UTF-8 bytes of iv cut or zero-padded to 16, the AES block size; a 20-byte
        // string keeps its first 16.
        ivSpec = iv == null ? null : new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16));
    }

    private Cipher cipher(int mode) throws Exception {
        // A new Cipher per call lets one AES object be used from several threads, since a Cipher
        // instance is not thread-safe.
        Cipher cipher = Cipher.getInstance(ivSpec == null ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
        if (ivSpec == null) {
            cipher.init(mode, keySpec);
        } else {
            cipher.init(mode, keySpec, ivSpec);
        }
        return cipher;
    }

    public String encrypt(String data) throws Exception {
        return Base64.encodeBase64String(cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Works only on text from encrypt built with the same key, bit and iv.
     */
    public String decrypt(String data) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decodeBase64(data)), StandardCharsets.UTF_8);
    }
}
