/*
 * Symmetric DES in CBC mode with PKCS5 padding. The key comes from the first eight characters of
 * SECRET and the IV from the bytes of IV. encrtpy turns the ciphertext into Base64 and then
 * URL-encodes it so it can travel in a URL, and decrypt undoes those steps in reverse order. Both
 * methods build a fresh key and Cipher on every call, so they share no mutable state.
 */
package com.velralio.flight.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils {

	/**
	 * DES 密钥
	 */
	private final static String SECRET = "";
	
	/**
     * <p>普通双向加密算法，传入密钥算法长度不够会抛出异常 key [0~7]
     */
    private static final String IV = "";

    /**
     * Round-trip demo that prints the encrypted form and then the decrypted result of the same
     * input.
     */
    public static void main(String[] args) throws Exception {
        String memberId = "";
        String enMemberId = encrtpy(memberId);
        System.out.println(enMemberId);

        String deMemberId = decrypt(enMemberId);
        System.out.println(deMemberId);
    }
	
	 public static String encrtpy (String encrtpySrc) throws Exception {
	        DESKeySpec keySpec = new DESKeySpec(
	        		SECRET.substring(0, 8).getBytes("UTF-8"));
	        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
	        SecretKey key = keyFactory.generateSecret(keySpec);
	        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
	        // DES in CBC mode needs exactly 8 IV bytes; any other length makes init throw
	        // InvalidAlgorithmParameterException.
	        IvParameterSpec iv = new IvParameterSpec(
	        		IV.getBytes("UTF-8"));
	        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
	        byte[] encryptBytes = cipher.doFinal(encrtpySrc.getBytes("UTF-8"));

	        // URL encoding replaces Base64 characters such as '+', '/' and '=' with %2B, %2F and
	        // %3D, so the text can sit in a query string.
	        return  URLEncoder.encode(Base64.encode(encryptBytes), "UTF-8");
	    }

	    public static String decrypt (String decryptSrc) throws Exception {
	        // URL decoding has to run first, because the Base64 decoder receives the output of
	        // encrtpy only after the percent escapes are undone.
	        decryptSrc = URLDecoder.decode(decryptSrc, "UTF-8");
	        DESKeySpec keySpec = new DESKeySpec(
	        		SECRET.substring(0, 8).getBytes("UTF-8"));
	        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
	        SecretKey key = keyFactory.generateSecret(keySpec);
	        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
	        IvParameterSpec iv = new IvParameterSpec(
	        		IV.getBytes("UTF-8"));
	        cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
	        cipher.init(Cipher.DECRYPT_MODE, key, iv);
	        // A wrong key or IV, or damaged input, makes doFinal throw, and the exception reaches
	        // the caller.
	        byte[] decryptBytes = Base64.decode(decryptSrc);
	        return new String(cipher.doFinal(decryptBytes));
	    }
}
