// Stand-in for the native DLL that reads the disk serial number: the system property hdd.uid when
// set, else the first line of /etc/machine-id.
package ru.bn.dllWrap.hddUid;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class HDDUid {

	public static String do_() {
		String uid = System.getProperty("hdd.uid");
		if (uid != null) {
			return uid;
		}
		try {
			return Files.readAllLines(Paths.get("/etc/machine-id")).get(0).trim();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
