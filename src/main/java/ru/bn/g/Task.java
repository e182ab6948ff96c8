package ru.bn.g;

import java.util.HashMap;

/**
 * A task run under a progress dialog; execute() returns the message to show.
 */
public abstract class Task {

	protected final HashMap<String, Object> params = new HashMap<String, Object>();

	public void putParams(HashMap<String, Object> values) {
		params.putAll(values);
	}

	public void putParam(String name, Object value) {
		params.put(name, value);
	}

	public abstract String execute() throws Exception;
}
