package ru.bn.e.d.g.b;

/**
 * A frame showing the advertisements of a category.
 */
public interface AdvertisementsView {

	/** The frame's advertisements: its table model of rows (№, Телефон, Текст). */
	Object advertisements();
}
