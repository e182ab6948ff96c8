package ru.bn.e.b;

import java.util.List;

import ru.bn.e.e.n;

/**
 * Maps rubrics and their fields from one format to another.
 */
public class d_2 {

	public static d_2 do_(n database) {
		return new d_2();
	}

	/** The rubric of the other format with the same name, or null. */
	public ru.bn.e.b.a.k do__6(ru.bn.e.b.a.k rubric, k from, k to) {
		return rubric == null ? null : to.do__2(rubric.for_());
	}

	/** The field at the same place in the other rubric, or the field itself when there is none. */
	public String do__3(String field, k from, k to, ru.bn.e.b.a.k fromRubric, ru.bn.e.b.a.k toRubric) {
		int position = fromRubric.fields().indexOf(field);
		List<String> toFields = toRubric.fields();
		return position >= 0 && position < toFields.size() ? toFields.get(position) : field;
	}
}
