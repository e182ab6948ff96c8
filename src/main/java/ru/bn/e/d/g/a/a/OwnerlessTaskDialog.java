package ru.bn.e.d.g.a.a;

import java.awt.Frame;

import ru.bn.g.Task;

/**
 * Task dialog without an owner.
 */
public class OwnerlessTaskDialog extends TaskDialog {

	public OwnerlessTaskDialog(Task task) {
		super((Frame) null, task);
	}
}
