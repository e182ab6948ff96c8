/*
 * Reuses IdeaInputStream's decrypting pipeline with the IDEA engine wrapped in CBC mode; the IV is
 * eight bytes long, matching IDEA's 64-bit block.
 */
package ru.bn.a.a;

import java.io.IOException;

import org.bouncycastle.crypto.engines.IDEAEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Reads a file encrypted with IDEA/CBC/PKCS7 and a zero IV ("idea2").
 */
public class IdeaCbcInputStream extends IdeaInputStream {

	public IdeaCbcInputStream(String file, CipherKey key) throws IOException {
		super(file, CBCBlockCipher.newInstance(new IDEAEngine()),
				new ParametersWithIV(new KeyParameter(key.bytes()), new byte[8]));
	}
}
