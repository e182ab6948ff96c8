package ru.bn.e.d.a;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;

import bn.ra.gui.Settings;
import bn.ra.gui.a.MainWindow;
import bn.ra.gui.a.WindowState;

import ru.bn.c.PhoneNumber;
import ru.bn.e.d.c.PhoneNumberPanel;
import ru.bn.e.d.g.a.a.OwnerlessTaskDialog;
import ru.bn.e.d.g.a.a.TaskDialog;
import ru.bn.e.d.g.b.AdvertisementsView;
import ru.bn.e.d.h.RemoveByPhoneTask;
import ru.bn.g.Task;

/**
 * Action открытия модального диалога ввода номеров телефонов, с которых необходимо снять обьявления.
 */
public final class RemoveByNumberAction extends BaseAction {
    public RemoveByNumberAction(MainWindow mainWindow) {
        super(mainWindow);
    
        Set<WindowState> states = new HashSet<WindowState>();
        states.add(WindowState.ADVERTISEMENTS);
        // The custom "States" key holds a set of WindowState values. For this action the set is
        // only ADVERTISEMENTS.
        putValue("States", states);
    
        putValue(Action.NAME, "Снять с номера...");
    }

    /**
     * Создание и открытие диалога ввода номера телефона, с которого необходимо снять обьявления.
     * Создание представления и модели ручного ввода номера телефона;
     * Создание и открытие модального диалога ручного ввода номера телефона;
     */
    public final void actionPerformed(ActionEvent actionEvent) {
        // Окно ввода номера телефона
        PhoneNumberPanel numbersInputDialog;
        numbersInputDialog = new PhoneNumberPanel(getMainWindow().storage());

        // Removal happens only on OK. Cancel or closing the dialog leaves everything unchanged.
        if (JOptionPane.showConfirmDialog(getMainWindow(),
                numbersInputDialog, "Укажите номер",
                        JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE)
                == JOptionPane.OK_OPTION) {
            PhoneNumber phoneNumber = numbersInputDialog.phoneNumber();
            // Фрейм просмотра категории, с которой необходимо убрать объявления
            AdvertisementsView frame;
            // This needs a selected frame of type AdvertisementsView. With no selected frame,
            // getSelectedFrame returns null and the advertisements() call below throws
            // NullPointerException.
            frame = (AdvertisementsView) getMainWindow().desktop()
                    .getSelectedFrame();
            // Задача снятия всех объявлений категории с номера телефона
            Task task;
            task = new RemoveByPhoneTask(getMainWindow().storage(), phoneNumber);
            // Установка категории откуда необходимо снять объявления с телефонного номера
            HashMap<String, Object> params;
            params = new HashMap<String, Object>();
            // Parameters are handed to the task through putParams before the progress dialog
            // receives it. The "advertisements" key carries the frame's advertisements() value.
            params.put("advertisements", frame.advertisements());
            task.putParams(params);

            // Диалог процесса снятия объявлений с телефонного номера
            TaskDialog progressDialog;
            // The same task object is given to the progress dialog, so it runs with the parameters
            // set above.
            progressDialog = new OwnerlessTaskDialog(task);
            progressDialog.setTitle("Снятие объявлений с номера");
            progressDialog.placeRelativeTo(Settings.mainWindow());
            progressDialog.setCloseOnSuccess(true);
            progressDialog.layOut();
            progressDialog.setVisible(true);
        }
    }

}
