/*
 * Reads the format numbers from the format table in ascending order, loads each format's rubrics
 * through RubricLoader, and adds each resulting Format to the database's FormatManager.
 */
package ru.bn.e.b;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import ru.bn.e.e.Database;
import ru.bn.e.e.FormatManager;
import ru.bn.e.e.RubricLoader;

/**
 * Loads the formats of a database into its format manager.
 */
public class FormatLoader {

	private final Database database;

	private FormatLoader(Database database) {
		this.database = database;
	}

	public static FormatLoader of(Database database) {
		return new FormatLoader(database);
	}

	public void load() throws ClassNotFoundException {
		FormatManager formats = FormatManager.of(database);
		try (Statement statement = database.getConnection().createStatement();
				ResultSet rows = statement.executeQuery("SELECT number FROM format ORDER BY number")) {
			while (rows.next()) {
				// If a SQL failure occurs, the trace is printed and loading stops; the formats
				// added before the failure stay in the manager.
				formats.add(new Format(rows.getInt(1), RubricLoader.rubricsOf(rows.getInt(1))));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
