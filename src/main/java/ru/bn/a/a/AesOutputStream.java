/*
 * Encrypts everything written by wrapping a file output stream in a CipherOutputStream keyed with
 * the CipherKey bytes. The constructor passes null to super because the cipher has to exist before
 * the wrapped stream, and then assigns out directly.
 */
package ru.bn.a.a;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes a file encrypted with AES/ECB/PKCS5Padding.
 */
public class AesOutputStream extends FilterOutputStream {

	public AesOutputStream(String file, CipherKey key) throws IOException, GeneralSecurityException {
		super(null);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.bytes(), "AES"));
		out = new CipherOutputStream(new FileOutputStream(file), cipher);
	}

	/**
	 * Forwards the whole slice in one call instead of FilterOutputStream's byte-by-byte default.
	 */
	public void write(byte[] bytes, int offset, int length) throws IOException {
		out.write(bytes, offset, length);
	}
}
