/*
 * Opens an SQLite file as a Database. Open builds the object, reads the bundled base.sql resource
 * whole and runs each of its statements over the single shared connection. That connection is made
 * on the first getConnection call and reused afterwards; login and password go to the driver only
 * when a login was given. Backup copies the file into the configured backup folder under a
 * time-stamped name.
 */
package ru.bn.e.e;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import bn.ra.gui.Settings;

/**
 * The database file (SQLite). Opening it runs base.sql, which makes the tables and the default
 * formats where they are missing.
 */
public class SqliteDatabase implements Database {

	private final File file;

	private final String login;

	private final String password;

	private Connection connection;

	private SqliteDatabase(File file, String login, String password) {
		this.file = file;
		this.login = login;
		this.password = password;
	}

	public static Database openConfigured() throws Exception {
		return open(new File(Settings.instance().database()), null, null);
	}

	public static Database open(File file, String login, String password) throws Exception {
		SqliteDatabase database = new SqliteDatabase(file, login, password);
		String script;
		try (InputStream in = SqliteDatabase.class.getResourceAsStream("base.sql");
				Scanner scanner = new Scanner(in, "UTF-8")) {
			script = scanner.useDelimiter("\\A").next();
		}
		try (Statement statement = database.getConnection().createStatement()) {
			// The script is split on every semicolon, so a statement in it cannot itself contain
			// one; blank pieces, such as whatever follows the final semicolon, are skipped.
			for (String sql : script.split(";")) {
				if (!sql.trim().isEmpty()) {
					statement.execute(sql);
				}
			}
		}
		return database;
	}

	public synchronized Connection getConnection() throws ClassNotFoundException, SQLException {
		if (connection == null) {
			Class.forName("org.sqlite.JDBC");
			String url = "jdbc:sqlite:" + file.getPath();
			connection = login == null ? DriverManager.getConnection(url)
					: DriverManager.getConnection(url, login, password);
		}
		return connection;
	}

	/** Copies the database file into the backup folder. */
	public void backup() {
		// The name carries the time down to the second, so a second backup made within the same
		// second replaces the first.
		String name = "base-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".bak";
		try {
			Files.copy(file.toPath(), new File(Settings.instance().backupDir(), name).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
