/*
 * Copies every advertisement row of another SQLite file into the program's database, shifting each
 * id by the prefix so that it stays apart from ids already there. A .zip is first unpacked to a
 * temporary file, and only its first entry is taken. The old file is then opened through
 * SqliteDatabase.open, which also runs the setup script on it. Rows are inserted one at a time
 * with INSERT OR IGNORE, so an id already present adds nothing and the count holds only new rows.
 */
package ru.bn.e.d.h;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.zip.ZipInputStream;

import ru.bn.e.e.Database;
import ru.bn.e.e.SqliteDatabase;
import ru.bn.g.Task;

/**
 * Copies the advertisements of an old base (a .zip holds it as its first entry) into the
 * database, their ids put behind the prefix, so that a base imported twice adds nothing.
 */
public class OldBaseImportTask extends Task {

	private final Database database;

	private final File file;

	private final int prefix;

	private final String login;

	private final String password;

	public OldBaseImportTask(Database database, File file, int prefix, String login, String password) {
		this.database = database;
		this.file = file;
		this.prefix = prefix;
		this.login = login;
		this.password = password;
	}

	public String execute() throws Exception {
		File base = file;
		if (file.getName().toLowerCase().endsWith(".zip")) {
			base = File.createTempFile("oldBase", ".db");
			base.deleteOnExit();
			try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
				zip.getNextEntry();
				Files.copy(zip, base.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		int count = 0;
		try (Connection old = SqliteDatabase.open(base, login, password).getConnection();
				Statement query = old.createStatement();
				ResultSet rows = query.executeQuery("SELECT id, base, rubric, phone, text FROM advertisement");
				PreparedStatement insert = database.getConnection().prepareStatement(
						"INSERT OR IGNORE INTO advertisement(id, base, rubric, phone, text) VALUES (?, ?, ?, ?, ?)")) {
			while (rows.next()) {
				// Example: prefix 6 and old id 1 give 6000000001; the long literal keeps the
				// product from overflowing int.
				insert.setLong(1, prefix * 1000000000L + rows.getLong(1));
				for (int column = 2; column <= 5; column++) {
					insert.setObject(column, rows.getObject(column));
				}
				count += insert.executeUpdate();
			}
		}
		return "Перенесено объявлений: " + count;
	}
}
