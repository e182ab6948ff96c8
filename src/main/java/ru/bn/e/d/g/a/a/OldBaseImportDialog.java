package ru.bn.e.d.g.a.a;

import ru.bn.e.d.h.OldBaseImportTask;

import bn.ra.gui.a.MainWindow;

/**
 * Dialog of the old base import, owned by the main window.
 */
public class OldBaseImportDialog extends TaskDialog {

	public OldBaseImportDialog(MainWindow mainWindow, OldBaseImportTask task) {
		super(mainWindow, task);
	}
}
