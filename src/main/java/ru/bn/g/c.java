package ru.bn.g;

import java.util.List;

/**
 * Runs its tasks in order and stops at the first that fails.
 */
public class c extends d {

	private final List<?> tasks;

	public c(List<?> tasks) {
		this.tasks = tasks;
	}

	public String execute() throws Exception {
		StringBuilder messages = new StringBuilder();
		for (Object task : tasks) {
			messages.append(((d) task).execute()).append('\n');
		}
		return messages.toString().trim();
	}
}
