package ru.bn.e.d.a;

import javax.swing.AbstractAction;

import bn.ra.gui.a.i;

/**
 * Base for the actions here. It holds the main window passed at construction and gives it to
 * subclasses.
 */
public abstract class BaseAction extends AbstractAction
{

    public BaseAction(i mainWindow)
    {
        this.mainWindow = mainWindow;
    }

    public final i getMainWindow()
    {
        return mainWindow;
    }


    private i mainWindow;
}
