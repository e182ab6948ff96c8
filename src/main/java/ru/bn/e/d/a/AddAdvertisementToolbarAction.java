package ru.bn.e.d.a;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ImageIcon;

import bn.ra.gui.a.MainWindow;
import bn.ra.gui.a.WindowState;

import ru.bn.e.d.g.b.DesktopFrame;

/**
 * Action добавление объявлений на фрейм просмотра категории
 */
public final class AddAdvertisementToolbarAction extends BaseAction {
	public AddAdvertisementToolbarAction(MainWindow mainWindow)
    {
        super(mainWindow);
    
        putValue(Action.NAME, "Добавить");
        putValue(Action.SHORT_DESCRIPTION, "Добавить объявление");
    
        Set<WindowState> states = new HashSet<WindowState>();
        states.add(WindowState.ADVERTISEMENTS);
        // The "States" set holds only ADVERTISEMENTS, the same as RemoveByNumberAction.
        putValue("States", states);
    
        String fileName;
        // The icon path is relative to the working directory.
        fileName = new File("data/images/icons/add.png").getAbsolutePath();
        putValue(Action.SMALL_ICON, new ImageIcon(fileName));
    }


    /**
     * Добавление объявления во фрейм, выбранный на рабочем столе
     */
    public final void actionPerformed(ActionEvent actionEvent) {
    	// Текущий фрейм для которого необходимо добавить объявление
        DesktopFrame frame;
        // This needs a selected frame of type DesktopFrame. With no selected frame,
        // getSelectedFrame returns null and addAdvertisement() throws NullPointerException.
        frame = (DesktopFrame) getMainWindow().desktop().getSelectedFrame();

        frame.addAdvertisement();
    }
}
