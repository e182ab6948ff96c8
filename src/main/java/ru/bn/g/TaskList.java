package ru.bn.g;

import java.util.List;

/**
 * Runs its tasks in order and stops at the first that fails.
 */
public class TaskList extends Task {

	private final List<?> tasks;

	public TaskList(List<?> tasks) {
		this.tasks = tasks;
	}

	public String execute() throws Exception {
		StringBuilder messages = new StringBuilder();
		for (Object task : tasks) {
			messages.append(messages.length() == 0 ? "" : "; ").append(((Task) task).execute());
		}
		return messages.toString();
	}
}
