/*
 * Abstract Swing action that keeps the main window passed to its constructor and returns it to
 * subclasses through a final getter.
 */
package ru.bn.e.d.a;

import javax.swing.AbstractAction;

import bn.ra.gui.a.MainWindow;

public abstract class BaseAction extends AbstractAction
{

    public BaseAction(MainWindow mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    public final MainWindow getMainWindow()
    {
        return mainWindow;
    }


    private MainWindow mainWindow;
}
