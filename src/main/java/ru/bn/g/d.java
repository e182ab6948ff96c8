package ru.bn.g;

import java.util.HashMap;

/**
 * A task run under a progress dialog; execute() returns the message to show.
 */
public abstract class d {

	protected final HashMap<String, Object> params = new HashMap<String, Object>();

	public void do__3(HashMap<String, Object> values) {
		params.putAll(values);
	}

	public void do__4(String name, Object value) {
		params.put(name, value);
	}

	public abstract String execute() throws Exception;
}
