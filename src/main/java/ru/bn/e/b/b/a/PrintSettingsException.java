package ru.bn.e.b.b.a;

/**
 * A print-settings document lacks what was asked of it.
 */
public class PrintSettingsException extends Exception {

	public PrintSettingsException(String message) {
		super(message);
	}
}
