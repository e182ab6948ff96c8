package ru.bn.e.e;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.bn.e.b.k;

/**
 * Format manager: the formats of one database by their numbers.
 */
public class s {

	private static s instance;

	private final n database;

	private final Map<Integer, k> formats = new LinkedHashMap<Integer, k>();

	private s(n database) {
		this.database = database;
	}

	public static synchronized s do__2(n database) {
		if (instance == null || instance.database != database) {
			instance = new s(database);
		}
		return instance;
	}

	public k do_(Integer number) {
		return formats.get(number);
	}

	public Integer do__4(k format) {
		for (Map.Entry<Integer, k> entry : formats.entrySet()) {
			if (entry.getValue() == format) {
				return entry.getKey();
			}
		}
		return null;
	}

	public void add(k format) {
		formats.put(format.number(), format);
	}
}
