package ru.bn.e.d.a;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ImageIcon;

import bn.ra.gui.a.MainWindow;
import bn.ra.gui.a.WindowState;

import ru.bn.e.d.d.AdvertisementStorage;
import ru.bn.e.d.g.b.AddAdvertisementFrame;
import ru.bn.e.d.g.b.DesktopFrame;

/**
 * Action открытия фрейма добавления объявлений
 */
public final class AddAdvertisementAction extends BaseAction {
    public AddAdvertisementAction(MainWindow mainWindow)
    {
        super(mainWindow);
        putValue(Action.NAME, "Добавление объявлений");

        Set<WindowState> states = new HashSet<WindowState>();
        states.add(WindowState.DEFAULT);
        // The custom "States" key holds the set of WindowState values. This action has only
        // DEFAULT.
        putValue("States", states);
    
        File iconFile;
        iconFile = new File("data//images//icons//add_adv.png");
        String fileName;
        fileName = iconFile.getAbsolutePath();
        putValue(Action.SMALL_ICON, new ImageIcon(fileName));
    }


    /**
     * Создание фрейма добавления объявлений и открытие его на рабочем столе
     */
    public final void actionPerformed(ActionEvent actionEvent) {
        // Создание фрейма выдачи нового рекламного объявления
        DesktopFrame frame;
        // Every click opens a new frame that uses the same storage read once at construction.
        frame = new AddAdvertisementFrame(getMainWindow(), advsStorage);

        // Добавление фрейма выдачи нового рекламного объявления на рабочий стол
        frame.layOut();
        getMainWindow().desktop().add(frame);
        frame.cascade();
        frame.setVisible(true);
    }

    // Хранилище рекламных обьявлений
    private AdvertisementStorage        advsStorage;

    {
        // This initializer runs after super(mainWindow) returns, so getMainWindow() already holds
        // the window. storage() is read once here.
        advsStorage = getMainWindow().storage();
    }
}
