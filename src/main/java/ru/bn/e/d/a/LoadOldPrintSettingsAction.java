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
     * Copies the old Own and KV print settings from a chosen InfoBN folder through Entrance.convertPrintSettings,
     * then shows one message with the result.
     */
    public final void actionPerformed(ActionEvent actionEvent) {
        String confirmMessage = "Настройки загружены успешно";
        Settings configNav;
        configNav = Settings.instance();
        SqliteDatabase config;
        config = (SqliteDatabase) Entrance.database();
        
        String programKey;
        programKey = Entrance.encoding();
        
        // Both messages and the chooser use a null parent, so they are not tied to the main
        // window.
        JOptionPane.showMessageDialog(null, "Укажите путь к папке InfoBN предыдущей версии");
        JFileChooser fileChooser;
        fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int mark;
        if ((mark = fileChooser.showOpenDialog(null)) == JFileChooser.APPROVE_OPTION) {
            String rootPath;
            rootPath = fileChooser.getSelectedFile().getPath();

            // Загрузка настроек печати, собственной базы
            File targetPrintOptionsOwn;
            File sourcePrintOptionsOwn;
            // For this relative File, getPath() is just "printOptionsOwn.xml". This branch is
            // taken only when rootPath is a substring of that name, and the target then becomes
            // printOptionsOwnOld.xml in the working directory.
            if ((sourcePrintOptionsOwn = new File("printOptionsOwn.xml")).getPath().contains(rootPath))
                targetPrintOptionsOwn = new File("printOptionsOwnOld.xml");
            else {
                targetPrintOptionsOwn = new File(rootPath + File.separator + "printOptionsOwn.xml");
                // A missing file changes only the final message. convertPrintSettings is still called with that
                // target.
                if (!targetPrintOptionsOwn.exists()) {
                    confirmMessage = "Путь указан неверно";
                }
            }
            Entrance.convertPrintSettings(configNav, config,
                        targetPrintOptionsOwn, sourcePrintOptionsOwn, programKey);

            // Загрузка настроек печати, базы КВ
            File targetPrintOptionsKv;
            File sourcePrintOptionsKv;
            // The same rule as for the Own file, applied to the KV settings file.
            if ((sourcePrintOptionsKv = new File("printOptionsKv.xml")).getPath().contains(rootPath))
                targetPrintOptionsKv = new File("printOptionsKvOld.xml");
            else {
                targetPrintOptionsKv = new File(rootPath + File.separator + "printOptionsKv.xml");
                if (!targetPrintOptionsKv.exists()) {
                    confirmMessage = "Путь указан неверно";
                }
            }
            Entrance.convertPrintSettings(configNav, config,
                            targetPrintOptionsKv, sourcePrintOptionsKv, programKey);
        } else
            confirmMessage = "Операция отменена";

        // The final message is one of: success, wrong path (if either file was missing), or
        // cancelled.
        JOptionPane.showMessageDialog(null, confirmMessage);
    }
}
