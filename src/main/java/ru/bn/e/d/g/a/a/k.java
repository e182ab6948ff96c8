package ru.bn.e.d.g.a.a;

import java.awt.Frame;

/**
 * Dialog of a task list.
 */
public class k extends a {

	public k(ru.bn.g.c tasks) {
		super((Frame) null, tasks);
	}
}
