/*
 * Holds the program's settings as key-value pairs, loaded once from the file at
 * SettingsFile.path() into one shared instance. Each getter reads a single key and falls back to a
 * fixed default, and each setter changes one key and then rewrites the whole file through store().
 * mainWindow() is a static helper that searches the process's frames for a showing MainWindow.
 */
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

import bn.ra.a.SettingsFile;
import bn.ra.gui.a.MainWindow;

/**
 * The program's settings, kept in settings.properties (see SettingsFile). A missing file or key
 * gives the default; every setter stores the file at once.
 */
public class Settings {

	/**
	 * Created lazily by instance(), so the file is read only on the first call.
	 */
	private static Settings instance;

	private final Properties properties = new Properties();

	/**
	 * If the file cannot be read, the Properties stay empty and every getter returns its default.
	 */
	private Settings() {
		try (InputStream in = new FileInputStream(SettingsFile.path())) {
			properties.load(in);
		} catch (IOException e) {
			// no settings yet: the defaults serve
		}
	}

	/**
	 * Synchronized so that two threads calling at once cannot each build and load their own
	 * instance.
	 */
	public static synchronized Settings instance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	/** The main window on the screen, null when none is showing. */
	public static JFrame mainWindow() {
		// Returns the first frame that is both a MainWindow and on screen, so a hidden or disposed
		// main window gives null.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof MainWindow && frame.isShowing()) {
				return (JFrame) frame;
			}
		}
		return null;
	}

	public String logDir() {
		return properties.getProperty("logDir", "logs");
	}

	public String backupDir() {
		return properties.getProperty("backupDir", "backup");
	}

	public String dataDir() {
		return properties.getProperty("dataDir", "data");
	}

	public String database() {
		return properties.getProperty("database", "data/base.db");
	}

	public void setDatabase(String database) {
		store("database", database);
	}

	public Integer format() {
		// Integer.valueOf throws NumberFormatException when the stored value is not a whole
		// number.
		return Integer.valueOf(properties.getProperty("format", "1"));
	}

	public String saveOnStart() {
		return properties.getProperty("saveOnStart", "0");
	}

	public String saveWeekly() {
		return properties.getProperty("saveWeekly", "1");
	}

	public Calendar lastSave() {
		// Stored as epoch milliseconds in text; parseLong below throws if the text is not a
		// number.
		String millis = properties.getProperty("lastSave");
		if (millis == null) {
			return null;
		}
		Calendar lastSave = Calendar.getInstance();
		lastSave.setTimeInMillis(Long.parseLong(millis));
		return lastSave;
	}

	public void setLastSave(Calendar lastSave) {
		store("lastSave", String.valueOf(lastSave.getTimeInMillis()));
	}

	public boolean loadOldDump() {
		// Only the exact text "1" counts as true; any other value, such as "yes", reads as false.
		return "1".equals(properties.getProperty("loadOldDump", "0"));
	}

	public void turnOffLoadOldDump() {
		store("loadOldDump", "0");
	}

	/**
	 * Synchronized so that concurrent setters cannot interleave their writes of the file. If the
	 * write fails, the trace is printed and the new value stays in memory only.
	 */
	private synchronized void store(String key, String value) {
		properties.setProperty(key, value);
		try (OutputStream out = new FileOutputStream(SettingsFile.path())) {
			properties.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
