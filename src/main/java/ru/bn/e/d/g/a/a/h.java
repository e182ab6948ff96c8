package ru.bn.e.d.g.a.a;

import bn.ra.gui.a.MainWindow;

/**
 * Dialog of the old base import, owned by the main window.
 */
public class h extends a {

	public h(MainWindow mainWindow, ru.bn.e.d.h.i task) {
		super(mainWindow, task);
	}
}
