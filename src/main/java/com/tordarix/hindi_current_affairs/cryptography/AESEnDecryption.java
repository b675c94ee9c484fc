/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, deriving all key material from
 * strings. encrypt and decrypt hash the IV seed with MD5 into a 16-byte IV and the key seed with
 * SHA-256 into a 32-byte key, then hand both to aesEncrypt or aesDecrypt. Those two build a fresh
 * Cipher for every call, so no state is shared. The string wrappers convert through UTF-8 and
 * Base64 and return an empty string if anything throws.
 */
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

public class AESEnDecryption {

    /**
     * iv must be 16 bytes, one AES block, and key 16, 24 or 32 bytes; otherwise init throws.
     */
    static byte[] aesDecrypt(byte[] iv, byte[] key, byte[] ciphertext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

        // With a wrong key or IV, or damaged data, this usually fails with BadPaddingException
        // rather than returning garbage.
        return cipher.doFinal(ciphertext);
    }

    static byte[] aesEncrypt(byte[] iv, byte[] key, byte[] message) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

        return cipher.doFinal(message);
    }

    public static byte[] decrypt(String ivSeed, String keySeed, byte[] ciphertext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // getBytes() uses the platform default charset, which is UTF-8 on Android; MD5 yields
        // exactly the 16 bytes that CBC needs for the IV.
        md5.update(ivSeed.getBytes());
        byte[] iv = md5.digest();
        // SHA-256 yields 32 bytes, so the key is always AES-256 whatever the length of the seed.
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.update(keySeed.getBytes());
        return aesDecrypt(iv, sha256.digest(), ciphertext);
    }

    /**
     * key supplies both the IV digest and the key digest. Any failure, including bad Base64 or a
     * padding error, returns an empty string instead of throwing.
     */
    public static String decryptStrAndFromBase64(String iv, String key, String base64Text) {
        String result;
        try {
            // Base64 text is ASCII, so its UTF-8 bytes match its characters one to one.
            byte[] bytes = base64Text.getBytes("UTF-8");
            // Base64.DEFAULT accepts the line-wrapped output produced by encryptStrAndToBase64.
            bytes = decrypt(key, key, Base64.decode(bytes, Base64.DEFAULT));
            // Read back as UTF-8, matching how encryptStrAndToBase64 encoded the plaintext.
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Callers cannot tell a failure from a plaintext that was itself empty.
            result = "";
        }
        return result;
    }

    /**
     * Derives the IV and key exactly as decrypt does, so the same two seeds round-trip.
     */
    public static byte[] encrypt(String ivSeed, String keySeed, byte[] message) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(ivSeed.getBytes());
        byte[] iv = md5.digest();
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.update(keySeed.getBytes());
        return aesEncrypt(iv, sha256.digest(), message);
    }

    public static String encryptStrAndToBase64(String iv, String key, String plainText) {
        String result;
        try {
            byte[] bytes = plainText.getBytes("UTF-8");
            // PKCS5 padding rounds the length up to whole 16-byte blocks: 5 bytes of text become
            // 16, and 16 bytes become 32.
            bytes = encrypt(key, key, bytes);
            // DEFAULT wraps lines at 76 characters and appends a newline.
            result = new String(Base64.encode(bytes, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an invalid key size, ends here with an empty result.
            result = "";
        }
        return result;
    }
}
