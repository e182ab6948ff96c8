package ru.bn.e.d.g.a.a;

import java.awt.Frame;

import ru.bn.g.TaskList;

/**
 * Dialog of a task list.
 */
public class TaskListDialog extends TaskDialog {

	public TaskListDialog(TaskList tasks) {
		super((Frame) null, tasks);
	}
}
