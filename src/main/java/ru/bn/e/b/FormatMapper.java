package ru.bn.e.b;

import java.util.List;

import ru.bn.e.b.a.Rubric;
import ru.bn.e.e.Database;

/**
 * Maps rubrics and their fields from one format to another.
 */
public class FormatMapper {

	public static FormatMapper of(Database database) {
		return new FormatMapper();
	}

	/** The rubric of the other format with the same name, or null. */
	public Rubric mapRubric(Rubric rubric, Format from, Format to) {
		return rubric == null ? null : to.rubric(rubric.name());
	}

	/** The field at the same place in the other rubric, or the field itself when there is none. */
	public String mapField(String field, Format from, Format to, Rubric fromRubric, Rubric toRubric) {
		int position = fromRubric.fields().indexOf(field);
		List<String> toFields = toRubric.fields();
		return position >= 0 && position < toFields.size() ? toFields.get(position) : field;
	}
}
