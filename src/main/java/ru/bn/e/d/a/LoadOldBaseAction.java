/*
 * Imports advertisements and addresses from a database file of an earlier program version. The
 * user picks a file in a chooser with three filters, and the filter active when the user approves
 * selects the prefix id and credentials for an OldBaseImportTask. That task runs inside a modal
 * progress dialog. After the dialog closes, the user is asked whether to restart, and a yes answer
 * runs RestartAction.
 */
package ru.bn.e.d.a;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import bn.ra.gui.Settings;
import bn.ra.gui.a.MainWindow;

import ru.bn.e.c.ArchiveFileFilter;
import ru.bn.e.c.BaseFileFilter;
import ru.bn.e.c.OldBaseFileFilter;
import ru.bn.e.d.g.a.a.OldBaseImportDialog;
import ru.bn.e.d.g.a.a.TaskDialog;
import ru.bn.e.d.h.OldBaseImportTask;

/**
 * Перенесение телефонных обьявлений и адресов из таблиц базы данных прошлой версии программы
 */
@SuppressWarnings("serial")
public final class LoadOldBaseAction extends BaseAction {
    public LoadOldBaseAction(MainWindow mainWindow) {
        super(mainWindow);

        putValue(Action.NAME, "Загрузить старую базу...");
        putValue(Action.SHORT_DESCRIPTION, "Закачать базу предыдущей версии программы");
        File iconFile;
        iconFile = new File("data//images//icons//upload_oldBase.png");
        String fileName;
        fileName = iconFile.getAbsolutePath();
        putValue(Action.SMALL_ICON, new ImageIcon(fileName));
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        final String baseLogin = "admin";
        final String basePassword = "<db-password>";
        Settings.instance().database();

        // Поиск файла базы данных;
        JFileChooser fileChooser;
        fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Выберите файл базы программы InfoBN");
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.addChoosableFileFilter(baseFilter);
        fileChooser.addChoosableFileFilter(oldBaseFilter);
        // The base and old-base filters are added as choices, while setFileFilter adds the archive
        // filter and makes it the one selected when the chooser opens.
        fileChooser.setFileFilter(archiveFilter);
        // If the chooser is cancelled or closed, nothing below runs and the method returns without
        // any further dialog.
        if (fileChooser.showOpenDialog(Settings.mainWindow())
                == JFileChooser.APPROVE_OPTION) {
            // Файл найденной базы программы, из неё необходимо перенести в БД контактные телефоны
            File baseFile;
            baseFile = fileChooser.getSelectedFile();

            FileFilter filter;
            // The filter is read after approval, so the branches below follow the filter the user
            // last had selected, not the actual type of the chosen file.
            filter = fileChooser.getFileFilter();

            int basePrefixId;
            // Логин для доступа к загруженной базе
            String login;
            // Пароль для доступа к загруженной базе
            String password;
            // These checks compare against the filter objects made in the initializer. The base
            // filter gives 6, and both the old-base and archive filters give 7.
            if (filter.equals(baseFilter)) {
                basePrefixId = 6;
                login = baseLogin;
                password = basePassword;
            }
            else if (filter.equals(oldBaseFilter)) {
                basePrefixId = 7;
                login = baseLogin;
                password = basePassword;
            } else if (filter.equals(archiveFilter)) {
                basePrefixId = 7;
                login = baseLogin;
                password = basePassword;
            } else {
            	// Any other filter, such as the chooser's accept-all filter, gives 5 with empty
            	// login and password.
            	basePrefixId = 5;
                login = "";
                password = "";
            }

            // Задача переноса базы обьявлений
            OldBaseImportTask baseLoader;
            baseLoader = new OldBaseImportTask(getMainWindow().database(),
                    baseFile, basePrefixId, login, password);

            // Диалог работы задачи переноса базы обьявлений
            TaskDialog loadDialog;
            loadDialog = new OldBaseImportDialog(getMainWindow(), baseLoader);
            loadDialog.setTitle("Загрузка базы старой версии InfoBN");
            loadDialog.placeRelativeTo(Settings.mainWindow());
            loadDialog.layOut();
            // setModal(true) before setVisible makes setVisible block until the dialog closes, so
            // the restart question appears only after the import dialog is dismissed.
            loadDialog.setModal(true);
            loadDialog.setVisible(true);

            // Вопрос на перезапуск программы
            if ((JOptionPane.
                    showConfirmDialog(getMainWindow(),
                            "Для того, чтобы работать с перенесенными из старой базы \r\n" +
                                    "названиями субъектов и номерами телефонов необходимо перезапустить " +
                                    "\r\nпрограмму (для работы с рассылкой КВ этого делать не обязательно). " +
                                    "\r\nВы хотите выйти из программы сейчас?",
                            "Внимание",
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)) {
                // RestartAction is run directly with a null event, in the same thread, once the
                // user answers yes.
                new RestartAction(getMainWindow()).actionPerformed(null);
            }
        }
    }


    // Фильтр файлов базы
    private BaseFileFilter                    baseFilter;
    // Фильтр файлов старой базы
    private OldBaseFileFilter                    oldBaseFilter;
    // Фильтр файлов архивов
    private ArchiveFileFilter                    archiveFilter;

    {
        // The filters are made once per action, so the chooser hands back these same objects when
        // the equals checks compare them.
        baseFilter = new BaseFileFilter();
        oldBaseFilter = new OldBaseFileFilter();
        archiveFilter = new ArchiveFileFilter();
    }
}
