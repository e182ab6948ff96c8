/*
 * Runs SQL on the advertisement table over the database's connection. Reads return lists of Object
 * arrays built by rows(), add() returns the generated id, and remove() deletes by id. A
 * ClassNotFoundException or SQLException in any method is rethrown as IllegalStateException.
 */
package ru.bn.e.d.d;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.bn.c.PhoneNumber;
import ru.bn.e.e.Database;
import ru.bn.e.e.SqliteDatabase;

/**
 * Storage of the advertisements: rows {id, base, rubric, phone, text} of the advertisement table.
 */
public class AdvertisementStorage {

	private final Database database;

	private AdvertisementStorage(Database database) {
		this.database = database;
	}

	public static AdvertisementStorage of(SqliteDatabase database) {
		return new AdvertisementStorage(database);
	}

	public List<Object[]> all() {
		// Columns come in the order id, base, rubric, phone, text, and callers index rows by it;
		// for example, RubricFrame reads row[3] and row[4] as phone and text.
		return rows("SELECT id, base, rubric, phone, text FROM advertisement ORDER BY id");
	}

	public List<Object[]> rubricRows(String rubric) {
		return rows("SELECT id, base, rubric, phone, text FROM advertisement WHERE rubric = ? ORDER BY id", rubric);
	}

	public List<String> phones() {
		List<String> phones = new ArrayList<String>();
		// Each distinct phone appears once, sorted as text; the cast assumes the column holds
		// strings.
		for (Object[] row : rows("SELECT DISTINCT phone FROM advertisement ORDER BY phone")) {
			phones.add((String) row[0]);
		}
		return phones;
	}

	/** Stores the advertisement and returns its id. */
	public long add(int base, String rubric, PhoneNumber phone, String text) {
		try (PreparedStatement insert = database.getConnection().prepareStatement(
				"INSERT INTO advertisement(base, rubric, phone, text) VALUES (?, ?, ?, ?)")) {
			insert.setInt(1, base);
			insert.setString(2, rubric);
			// The phone is stored as its digits only.
			insert.setString(3, phone.toString());
			insert.setString(4, text);
			insert.executeUpdate();
			try (ResultSet key = insert.getGeneratedKeys()) {
				// Reads the single generated key row, which is the new row's id.
				key.next();
				return key.getLong(1);
			}
		} catch (ClassNotFoundException | SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void remove(long id) {
		try (PreparedStatement delete = database.getConnection().prepareStatement(
				"DELETE FROM advertisement WHERE id = ?")) {
			delete.setLong(1, id);
			delete.executeUpdate();
		} catch (ClassNotFoundException | SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Binds the values to the "?" placeholders in order, starting at index 1. Each row array has
	 * one cell per result column, and a query that matches nothing gives an empty list.
	 */
	private List<Object[]> rows(String sql, Object... values) {
		List<Object[]> rows = new ArrayList<Object[]>();
		try (PreparedStatement query = database.getConnection().prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				query.setObject(i + 1, values[i]);
			}
			try (ResultSet result = query.executeQuery()) {
				int columns = result.getMetaData().getColumnCount();
				while (result.next()) {
					Object[] row = new Object[columns];
					for (int i = 0; i < columns; i++) {
						row[i] = result.getObject(i + 1);
					}
					rows.add(row);
				}
			}
		} catch (ClassNotFoundException | SQLException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}
}
