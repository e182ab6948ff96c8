/*
 * Keeps one shared instance, which is replaced whenever it is asked for with a different Database,
 * so formats added for one database are dropped on a switch. Formats are kept in insertion order
 * under their own number, and a later one with the same number replaces the earlier one.
 */
package ru.bn.e.e;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.bn.e.b.Format;

/**
 * Format manager: the formats of one database by their numbers.
 */
public class FormatManager {

	private static FormatManager instance;

	private final Database database;

	private final Map<Integer, Format> formats = new LinkedHashMap<Integer, Format>();

	private FormatManager(Database database) {
		this.database = database;
	}

	public static synchronized FormatManager of(Database database) {
		if (instance == null || instance.database != database) {
			instance = new FormatManager(database);
		}
		return instance;
	}

	public Format format(Integer number) {
		return formats.get(number);
	}

	public Integer numberOf(Format format) {
		for (Map.Entry<Integer, Format> entry : formats.entrySet()) {
			if (entry.getValue() == format) {
				return entry.getKey();
			}
		}
		return null;
	}

	public void add(Format format) {
		formats.put(format.number(), format);
	}
}
