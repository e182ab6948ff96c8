/*
 * Updates the program from a chosen version_XXX.zip archive. It queues three tasks in order:
 * unpacking the archive, writing the advertisement dump for the working format to the dumpPath()
 * file, and writing the dictionary output through an AES stream to the kvPath() file. A TaskList
 * wraps the tasks and a modal TaskListDialog shows their progress. Afterwards the user is told to
 * restart and RestartAction is run. Any exception instead closes the dump stream, if it was
 * opened, and shows an error message.
 */
package ru.bn.e.d.a;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import bn.ra.gui.Settings;
import bn.ra.gui.a.MainWindow;

import ru.bn.a.a.AesOutputStream;
import ru.bn.a.a.CipherKey;
import ru.bn.dllWrap.hddUid.HDDUid;
import ru.bn.e.b.Format;
import ru.bn.e.c.PatternFileFilter;
import ru.bn.e.d.g.a.a.TaskDialog;
import ru.bn.e.d.g.a.a.TaskListDialog;
import ru.bn.e.d.h.DumpWriteTask;
import ru.bn.e.d.h.UnzipTask;
import ru.bn.e.e.FormatManager;
import ru.bn.g.TaskList;

public final class UpdateFromZipAction extends BaseAction {
    public UpdateFromZipAction(MainWindow mainWindow) {
        super(mainWindow);
        putValue(Action.NAME, "Обновление из архива...");
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // Поиск zip-архива с файлами обновления.
        JFileChooser fileChooser;
        fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Выберите zip-архив ");
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The regex asks for exactly three digits after version_, as in version_042.zip.
        fileChooser.setFileFilter(new PatternFileFilter("version_\\d\\d\\d.zip", "version_XXX.zip файлы"));
        if (fileChooser.showOpenDialog(Settings.mainWindow()) == JFileChooser.APPROVE_OPTION) {
            List tasks;
            tasks = new LinkedList();

            UnzipTask zipUnpacker;
            zipUnpacker = new UnzipTask();
            // The chosen archive reaches the unzip task only through its "file" parameter.
            zipUnpacker.putParam("file", fileChooser.getSelectedFile());
            tasks.add(zipUnpacker);

            // Выбор рабочего формата
            FormatManager formats;
            formats = FormatManager.of(getMainWindow().database());
            Format currentFormat;
            currentFormat = getMainWindow().workingFormat();
            Integer indexInRecord;
            // If the working format has no number in the format manager, the method returns with
            // no message, and the queued unzip task is never run.
            if ((indexInRecord = formats.numberOf(currentFormat)) == null)
                return;

            OutputStream outputStream = null;
            try {
                // Выбор файла для базы рекламных объявлений
                {
                    // Пароль к файлу обломка базы обьявлений
                    String rareBasePassword;
                    rareBasePassword = getMainWindow().key();

                    getMainWindow().setKey(rareBasePassword);
                }
                // Путь к файлу обломка базы объявлений
                String baseRoutePath;
                baseRoutePath = getMainWindow().dumpPath();
                // Выходной файл обновления
                File baseFile;
                baseFile = new File(baseRoutePath);

                // Задача распаковки файла с рекламными предложениями
                DumpWriteTask unpacker;
                unpacker = new DumpWriteTask();
                // Creating the FileOutputStream opens or creates the dumpPath() file at once,
                // before any task runs. If the file can't be opened, control jumps to the catch
                // block.
                outputStream = new FileOutputStream(baseFile);
                // This task gets base 0 and the dictionary task below gets base 1. The format, the
                // format index and the storage contents are the same for both.
                fillParams(unpacker, currentFormat, indexInRecord, 0, outputStream);
                tasks.add(unpacker);

                // Задача распаковки базовых адресов и справочников
                DumpWriteTask dictionaryExtractor;
                dictionaryExtractor = new DumpWriteTask();
                {
                    String kvPath;
                    kvPath = getMainWindow().kvPath();
                    AesOutputStream dictionaryEncryptor;
                    // The encryptor writes the kvPath() file with a CipherKey built from the
                    // characters of HDDUid.do_().
                    dictionaryEncryptor = new AesOutputStream(kvPath,
                                        new CipherKey(HDDUid.do_().toCharArray()));
                    // The encryptor is passed in the OutputStream slot, so the dictionary output
                    // is written through it.
                    fillParams(dictionaryExtractor, currentFormat, indexInRecord, 1, dictionaryEncryptor);
                }
                tasks.add(dictionaryExtractor);

                // Задачи подготовки обновления
                TaskList executor;
                // The tasks are handed over in the order they were added: unzip first, then the
                // dump, then the dictionary.
                executor = new TaskList(tasks);

                {
                    TaskDialog progressDialog;
                    progressDialog = new TaskListDialog(executor);
                    progressDialog.setTitle("Обновление программы");
                    progressDialog.placeRelativeTo(Settings.mainWindow());
                    progressDialog.layOut();
                    // Because the dialog is modal, setVisible blocks until it closes, so the
                    // restart message below appears only after the task list's dialog is
                    // dismissed.
                    progressDialog.setModal(true);
                    progressDialog.setVisible(true);
                }
                JOptionPane.showMessageDialog(Settings.mainWindow(),
                        "Перезапустите программу для того, чтобы обновления вступили в силу ",
                        "Завершение работы",
                        JOptionPane.INFORMATION_MESSAGE);

                // Перезапуск данной программы, для того чтобы обновления вступили в силу
                RestartAction restartAction;
                restartAction = new RestartAction(getMainWindow());
                // RestartAction is run directly with a null event, with no confirmation question
                // after the message.
                restartAction.actionPerformed(null);
            } catch (Exception e) {
            	// Control reaches here on an exception from opening either output stream, from
            	// building the tasks or dialogs, or from the restart itself.
            	e.printStackTrace();
                if (outputStream != null)
                    try {
                        outputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                JOptionPane.showMessageDialog(Settings.mainWindow(),
                        "Произошла ошибка. Файл с образом базы объявлений не удалось создать. \n" +
                                "Обратитесь к тех. поддержке программы.",
                        "Внимание!",
                        JOptionPane.ERROR_MESSAGE);
                
                return;
            }
        }
    }

    /**
     * Заполнение параметров работы распаковшика
     */
    private void fillParams(DumpWriteTask unpacker, Format currentFormat,
                            Integer indexInRecord, Integer base, OutputStream outputStream) {
        // Stores the five parameters that DumpWriteTask is given under fixed keys. The advsStorage
        // entry is fetched through storage().all() on each call, so the two tasks each get a
        // separate call's result.
        unpacker.putParam("outputStream", outputStream);
        unpacker.putParam("base", base);
        unpacker.putParam("formatIndex", indexInRecord);
        unpacker.putParam("format", currentFormat);
        unpacker.putParam("advsStorage", getMainWindow().storage().all());
    }
}
