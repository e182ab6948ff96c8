package ru.bn.e.d.a;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import bn.ra.gui.a.MainWindow;

import ru.bn.e.b.a.Rubric;
import ru.bn.e.d.g.b.DesktopFrame;
import ru.bn.e.d.g.b.RubricFrame;

/**
 * Action открытия фрейма просмотра категории
 * - создание фрейма просмотра категории;
 * - добавления фрейма просмотра категории на рабочий стол;
 * - отображение фрейма;
 */
public final class OpenFrameAction extends AbstractAction {
    /**
     * The action name is the category's name() value. The category is kept so that every click can
     * build a frame for it.
     */
    public OpenFrameAction(MainWindow mainWindow, Rubric categoryItem) {
    super();
    putValue(Action.NAME, categoryItem.name());
    this.mainWindow = mainWindow;
    entry = categoryItem;
}

    /**
     * Создание фрейма просмотра категории;
     * Добавление фрейма просмотра категории на рабочий стол;
     * Отображение фрейма
     */
    public final void actionPerformed(ActionEvent event) {
        // Every click creates a new frame, even if one for this category is already open. layOut
        // runs before the frame is added to the desktop, and cascade runs before setVisible.
        DesktopFrame frame;
        frame = new RubricFrame(mainWindow, entry);
        frame.layOut();
        mainWindow.desktop().add(frame);
        frame.cascade();
        frame.setVisible(true);
    }


    // Категория, интерфейс для просматра которой необходимо открыть
    private Rubric    entry;
    // Главное окно программы
    private MainWindow            mainWindow;
}
