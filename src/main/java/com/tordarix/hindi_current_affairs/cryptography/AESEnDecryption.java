package com.tordarix.hindi_current_affairs.cryptography;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding. The IV is the MD5 digest of one string (16 bytes) and the
 * key is the SHA-256 digest of another (32 bytes), so this is AES-256.
 */
public class AESEnDecryption {

    static byte[] aesDecrypt(byte[] iv, byte[] key, byte[] ciphertext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

        return cipher.doFinal(ciphertext);
    }

    static byte[] aesEncrypt(byte[] iv, byte[] key, byte[] message) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

        return cipher.doFinal(message);
    }

    /**
     * getBytes uses the platform default charset, so non-ASCII strings must encode identically
     * when encrypting and when decrypting.
     */
    public static byte[] decrypt(String s, String str, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.update(s.getBytes());
        byte[] digest1 = instance.digest();
        MessageDigest instance2 = MessageDigest.getInstance("SHA-256");
        instance2.update(str.getBytes());
        return aesDecrypt(digest1, instance2.digest(), bArr);
    }

    /**
     * str supplies both the IV digest and the key digest. Any failure, including bad Base64 or a
     * padding error, returns an empty string instead of throwing.
     */
    public static String decryptStrAndFromBase64(String s, String str, String str2) {
        String str3;
        try {
            byte[] bytes = str2.getBytes("UTF-8");
            // Flag 0 is Base64.DEFAULT, which accepts the line-wrapped output produced by
            // encryptStrAndToBase64.
            bytes = decrypt(str, str, Base64.decode(bytes, 0));
            str3 = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            str3 = "";
        }
        return str3;
    }

    public static byte[] encrypt(String s, String str, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.update(s.getBytes());
        byte[] digest1 = instance.digest();
        MessageDigest instance2 = MessageDigest.getInstance("SHA-256");
        instance2.update(str.getBytes());
        return aesEncrypt(digest1, instance2.digest(), bArr);
    }

    public static String encryptStrAndToBase64(String s, String str, String str2) {
        String str3;
        try {
            byte[] bytes = str2.getBytes("UTF-8");
            bytes = encrypt(str, str, bytes);
            // Flag 0 (DEFAULT) wraps lines at 76 characters and appends a newline.
            str3 = new String(Base64.encode(bytes, 0), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            str3 = "";
        }
        return str3;
    }
}
