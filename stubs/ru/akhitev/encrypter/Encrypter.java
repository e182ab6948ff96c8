// Stand-in for the third-party encrypter library, which no registry serves: only the call the
// program makes, AES/ECB/PKCS5Padding keyed by the MD5 of the key string.
package ru.akhitev.encrypter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class Encrypter {

	public static InputStream decryptFileWithAesToInputStream(File file, String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, "AES"));
		return new CipherInputStream(new FileInputStream(file), cipher);
	}
}
