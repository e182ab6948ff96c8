package ru.bn.e.d.g.b;

/**
 * A frame showing the advertisements of a category.
 */
public interface f {

	/** The frame's advertisements: its table model of rows (№, Телефон, Текст). */
	Object void_();
}
