/*
 * Menu action that, when fired, queues an AboutDialogTask on the Swing event thread, where the
 * about dialog is built and shown.
 */
package ru.bn.e.d.a;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import bn.ra.gui.a.MainWindow;

public final class AboutAction extends BaseAction {
    public AboutAction(MainWindow mainWindow) {
        super(mainWindow);
        putValue(Action.NAME, "О программе");
    }
    
    public final void actionPerformed(ActionEvent actionEvent) {
        SwingUtilities.invokeLater(new AboutDialogTask(this));
    }
}
