package bn.ra.a;

import java.io.File;

/**
 * Where the settings file lies: settings.properties in the program folder (the working directory).
 */
public class SettingsFile {

	public static String path() {
		return new File("settings.properties").getAbsolutePath();
	}
}
