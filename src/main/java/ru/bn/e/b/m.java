package ru.bn.e.b;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import ru.bn.e.e.n;
import ru.bn.e.e.s;
import ru.bn.e.e.y;

/**
 * Loads the formats of a database into its format manager.
 */
public class m {

	private final n database;

	private m(n database) {
		this.database = database;
	}

	public static m do_(n database) {
		return new m(database);
	}

	public void do__2() throws ClassNotFoundException {
		s formats = s.do__2(database);
		try (Statement statement = database.getConnection().createStatement();
				ResultSet rows = statement.executeQuery("SELECT number FROM format ORDER BY number")) {
			while (rows.next()) {
				formats.add(new k(rows.getInt(1), y.rubricsOf(rows.getInt(1))));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
