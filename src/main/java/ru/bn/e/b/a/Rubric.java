package ru.bn.e.b.a;

import java.util.List;

/**
 * A rubric of a format and the names of its fields.
 */
public class Rubric {

	private final String name;

	private final List<String> fields;

	public Rubric(String name, List<String> fields) {
		this.name = name;
		this.fields = fields;
	}

	public String name() {
		return name;
	}

	public List<String> fields() {
		return fields;
	}

	public String toString() {
		return name;
	}
}
