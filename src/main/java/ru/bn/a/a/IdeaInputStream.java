/*
 * Decrypts a file as it is read: the file stream is wrapped in Bouncy Castle's CipherInputStream,
 * driven by a padded buffered block cipher. The public constructor uses plain IDEA keyed with the
 * CipherKey bytes, and subclasses pass another cipher and other parameters through the protected
 * constructor.
 */
package ru.bn.a.a;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.IDEAEngine;
import org.bouncycastle.crypto.io.CipherInputStream;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Reads a file encrypted with IDEA/ECB/PKCS7 ("idea").
 */
public class IdeaInputStream extends FilterInputStream {

	public IdeaInputStream(String file, CipherKey key) throws IOException {
		this(file, new IDEAEngine(), new KeyParameter(key.bytes()));
	}

	protected IdeaInputStream(String file, BlockCipher cipher, CipherParameters parameters) throws IOException {
		super(new CipherInputStream(new FileInputStream(file), decryptor(cipher, parameters)));
	}

	private static PaddedBufferedBlockCipher decryptor(BlockCipher cipher, CipherParameters parameters) {
		PaddedBufferedBlockCipher decryptor = new PaddedBufferedBlockCipher(cipher);
		// Passing false selects decryption, so the padding is stripped from the last block when
		// the end of the stream is reached.
		decryptor.init(false, parameters);
		return decryptor;
	}
}
