/*
 * Holds the rubrics of each format number in a static map that load fills from the rubric table
 * and rubricsOf reads. Load must run first, and each call clears what an earlier call read.
 */
package ru.bn.e.e;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.bn.e.b.a.Rubric;

/**
 * The rubrics of every format, read from the rubric table.
 */
public class RubricLoader {

	private static final Map<Integer, List<Rubric>> rubrics = new HashMap<Integer, List<Rubric>>();

	public static void load(Database database) throws ClassNotFoundException {
		rubrics.clear();
		try (Statement statement = database.getConnection().createStatement();
				ResultSet rows = statement.executeQuery(
						"SELECT format, name, fields FROM rubric ORDER BY format, rowid")) {
			while (rows.next()) {
				List<Rubric> list = rubrics.get(rows.getInt(1));
				if (list == null) {
					rubrics.put(rows.getInt(1), list = new ArrayList<Rubric>());
				}
				// The fields column is split on commas into the rubric's field names, and the
				// ORDER BY keeps rubrics in table order within each format.
				list.add(new Rubric(rows.getString(2), Arrays.asList(rows.getString(3).split(","))));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static List<Rubric> rubricsOf(Integer format) {
		List<Rubric> list = rubrics.get(format);
		return list == null ? new ArrayList<Rubric>() : list;
	}
}
