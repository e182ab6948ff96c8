package ru.bn.a.a;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A cipher key: the 16 bytes of the MD5 of the characters' UTF-8.
 */
public class CipherKey {

	private final byte[] bytes;

	public CipherKey(char[] key) {
		try {
			bytes = MessageDigest.getInstance("MD5").digest(new String(key).getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] bytes() {
		return bytes.clone();
	}
}
