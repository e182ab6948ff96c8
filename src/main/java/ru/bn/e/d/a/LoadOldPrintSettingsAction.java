package ru.bn.e.d.a;

import bn.ra.gui.Entrance;
import bn.ra.gui.Settings;
import bn.ra.gui.a.MainWindow;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import ru.bn.e.e.SqliteDatabase;

/**
 * Action загрузки настроек печати старой версии программы
 */
public final class LoadOldPrintSettingsAction extends BaseAction {
    public LoadOldPrintSettingsAction(MainWindow mainWindow) {
        super(mainWindow);
        putValue(Action.NAME, "Загрузка старых настроек печати");
        putValue(Action.SHORT_DESCRIPTION, "Загрузка старых настроек печати");
    }

    /**
     * Copies the old Own and KV print settings from a chosen InfoBN folder through
     * Entrance.convertPrintSettings, then shows one message with the result.
     */
    public final void actionPerformed(ActionEvent actionEvent) {
        String confirmMessage = "Настройки загружены успешно";
        Settings settings;
        settings = Settings.instance();
        SqliteDatabase database;
        database = (SqliteDatabase) Entrance.database();
        
        String encoding;
        encoding = Entrance.encoding();
        
        // Both messages and the chooser use a null parent, so they are not tied to the main
        // window.
        JOptionPane.showMessageDialog(null, "Укажите путь к папке InfoBN предыдущей версии");
        JFileChooser fileChooser;
        fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            String rootPath;
            rootPath = fileChooser.getSelectedFile().getPath();

            // Загрузка настроек печати, собственной базы
            File oldPrintOptionsOwn;
            File newPrintOptionsOwn;
            // For this relative File, getPath() is just "printOptionsOwn.xml". This branch is
            // taken only when rootPath is a substring of that name, and the old file then becomes
            // printOptionsOwnOld.xml in the working directory.
            if ((newPrintOptionsOwn = new File("printOptionsOwn.xml")).getPath().contains(rootPath))
                oldPrintOptionsOwn = new File("printOptionsOwnOld.xml");
            else {
                oldPrintOptionsOwn = new File(rootPath + File.separator + "printOptionsOwn.xml");
                // A missing file changes only the final message. convertPrintSettings is still
                // called with that old file.
                if (!oldPrintOptionsOwn.exists()) {
                    confirmMessage = "Путь указан неверно";
                }
            }
            Entrance.convertPrintSettings(settings, database,
                        oldPrintOptionsOwn, newPrintOptionsOwn, encoding);

            // Загрузка настроек печати, базы КВ
            File oldPrintOptionsKv;
            File newPrintOptionsKv;
            // The same rule as for the Own file, applied to the KV settings file.
            if ((newPrintOptionsKv = new File("printOptionsKv.xml")).getPath().contains(rootPath))
                oldPrintOptionsKv = new File("printOptionsKvOld.xml");
            else {
                oldPrintOptionsKv = new File(rootPath + File.separator + "printOptionsKv.xml");
                if (!oldPrintOptionsKv.exists()) {
                    confirmMessage = "Путь указан неверно";
                }
            }
            Entrance.convertPrintSettings(settings, database,
                            oldPrintOptionsKv, newPrintOptionsKv, encoding);
        } else
            confirmMessage = "Операция отменена";

        // The final message is one of: success, wrong path (if either file was missing), or
        // cancelled.
        JOptionPane.showMessageDialog(null, confirmMessage);
    }
}
