package ru.bn.e.d.g.a.a;

import java.awt.Frame;

import ru.bn.g.d;

/**
 * Task dialog without an owner.
 */
public class j extends a {

	public j(d task) {
		super((Frame) null, task);
	}
}
