/*
 * Pairs a format number with its rubric list; rubric(name) scans the list in order and returns the
 * first rubric with an equal name, or null if none matches.
 */
package ru.bn.e.b;

import java.util.List;

import ru.bn.e.b.a.Rubric;

/**
 * A format: its number and rubrics.
 */
public class Format {

	private final Integer number;

	private final List<Rubric> rubrics;

	public Format(Integer number, List<Rubric> rubrics) {
		this.number = number;
		this.rubrics = rubrics;
	}

	public Integer number() {
		return number;
	}

	public List<Rubric> rubrics() {
		return rubrics;
	}

	public Rubric rubric(String rubricName) {
		for (Rubric rubric : rubrics) {
			if (rubric.name().equals(rubricName)) {
				return rubric;
			}
		}
		return null;
	}
}
