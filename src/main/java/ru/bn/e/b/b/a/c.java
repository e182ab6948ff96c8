package ru.bn.e.b.b.a;

/**
 * A print-settings document lacks what was asked of it.
 */
public class c extends Exception {

	public c(String message) {
		super(message);
	}
}
