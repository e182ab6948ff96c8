package bn.ra.gui;

import java.awt.Frame;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Properties;

import javax.swing.JFrame;

import bn.ra.a.j;
import bn.ra.gui.a.i;

/**
 * The program's settings, kept in settings.properties (see bn.ra.a.j). A missing file or key
 * gives the default; every setter stores the file at once.
 */
public class b {

	private static b instance;

	private final Properties properties = new Properties();

	private b() {
		try (InputStream in = new FileInputStream(j.if_())) {
			properties.load(in);
		} catch (IOException e) {
			// no settings yet: the defaults serve
		}
	}

	public static synchronized b else_() {
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	/** The main window on the screen, null when none is showing. */
	public static JFrame try_() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof i && frame.isShowing()) {
				return (JFrame) frame;
			}
		}
		return null;
	}

	public String class_() {
		return properties.getProperty("logDir", "logs");
	}

	public String if_() {
		return properties.getProperty("backupDir", "backup");
	}

	public String for_() {
		return properties.getProperty("dataDir", "data");
	}

	public String do_() {
		return properties.getProperty("database", "data/base.db");
	}

	public void do__2(String database) {
		store("database", database);
	}

	public Integer break_() {
		return Integer.valueOf(properties.getProperty("format", "1"));
	}

	public String byte__2() {
		return properties.getProperty("saveOnStart", "0");
	}

	public String goto_() {
		return properties.getProperty("saveWeekly", "1");
	}

	public Calendar return_() {
		String millis = properties.getProperty("lastSave");
		if (millis == null) {
			return null;
		}
		Calendar lastSave = Calendar.getInstance();
		lastSave.setTimeInMillis(Long.parseLong(millis));
		return lastSave;
	}

	public void do__8(Calendar lastSave) {
		store("lastSave", String.valueOf(lastSave.getTimeInMillis()));
	}

	public boolean void_() {
		return "1".equals(properties.getProperty("loadOldDump", "0"));
	}

	public void int_() {
		store("loadOldDump", "0");
	}

	private synchronized void store(String key, String value) {
		properties.setProperty(key, value);
		try (OutputStream out = new FileOutputStream(j.if_())) {
			properties.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
