package ru.bn.e.e;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.bn.e.b.a.k;

/**
 * The rubrics of every format, read from the rubric table.
 */
public class y {

	private static final Map<Integer, List<k>> rubrics = new HashMap<Integer, List<k>>();

	public static void do_(n database) throws ClassNotFoundException {
		rubrics.clear();
		try (Statement statement = database.getConnection().createStatement();
				ResultSet rows = statement.executeQuery(
						"SELECT format, name, fields FROM rubric ORDER BY format, rowid")) {
			while (rows.next()) {
				List<k> list = rubrics.get(rows.getInt(1));
				if (list == null) {
					rubrics.put(rows.getInt(1), list = new ArrayList<k>());
				}
				list.add(new k(rows.getString(2), Arrays.asList(rows.getString(3).split(","))));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static List<k> rubricsOf(Integer format) {
		List<k> list = rubrics.get(format);
		return list == null ? new ArrayList<k>() : list;
	}
}
