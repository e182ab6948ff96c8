package ru.bn.e.b;

import java.util.List;

/**
 * A format: its number and rubrics.
 */
public class k {

	private final Integer number;

	private final List<ru.bn.e.b.a.k> rubrics;

	public k(Integer number, List<ru.bn.e.b.a.k> rubrics) {
		this.number = number;
		this.rubrics = rubrics;
	}

	public Integer number() {
		return number;
	}

	public List<ru.bn.e.b.a.k> rubrics() {
		return rubrics;
	}

	public ru.bn.e.b.a.k do__2(String rubricName) {
		for (ru.bn.e.b.a.k rubric : rubrics) {
			if (rubric.for_().equals(rubricName)) {
				return rubric;
			}
		}
		return null;
	}
}
