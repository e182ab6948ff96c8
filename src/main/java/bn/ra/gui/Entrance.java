/*
 * Starts the desktop application. It sets the system look and feel, makes sure the log, backup and
 * data directories exist, creates the logger, and opens the SQLite database, letting the user pick
 * a database file by hand if the configured one fails. With a splash screen showing progress, it
 * loads formats, rubrics and format definitions, makes start-up or weekly backups, and can import
 * advertisements from the previous version's files before handing the main window to the Swing
 * event thread. The static database and formats fields are filled in main and read later by
 * showOldDump, openMainWindow and database(), so main must set them first. A separate routine
 * copies print settings from an old file into a new one, remapping rubric columns when the format
 * number has changed.
 */
package bn.ra.gui;

import bn.ra.a.SettingsFile;
import bn.ra.gui.a.MainWindow;
import bn.ra.gui.a.Screen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import ru.akhitev.encrypter.Encrypter;
import ru.bn.a.KeyDescriptor;
import ru.bn.a.a.CipherKey;
import ru.bn.a.a.IdeaCbcInputStream;
import ru.bn.a.a.IdeaInputStream;
import ru.bn.dllWrap.hddUid.HDDUid;
import ru.bn.e.b.Format;
import ru.bn.e.b.FormatLoader;
import ru.bn.e.b.FormatMapper;
import ru.bn.e.b.PrintSettings;
import ru.bn.e.b.a.Rubric;
import ru.bn.e.b.b.a.PrintSettingsException;
import ru.bn.e.c.DatabaseFileFilter;
import ru.bn.e.d.d.AdvertisementStorage;
import ru.bn.e.d.g.a.a.OwnerlessTaskDialog;
import ru.bn.e.d.g.a.a.TaskDialog;
import ru.bn.e.d.h.DumpLoadTask;
import ru.bn.e.e.Database;
import ru.bn.e.e.FormatManager;
import ru.bn.e.e.RubricLoader;
import ru.bn.e.e.SqliteDatabase;

public class Entrance {

	/**
	 * Started in main before loading begins, and closed and joined before the main window is
	 * queued.
	 */
	private static SplashScreen splashThread;

	/**
	 * Set in main, either from the configured path or from the file the user picked, and returned
	 * by database().
	 */
	static Database database;

	/**
	 * Built from the database in main and later passed to each DumpLoadTask and to the main
	 * window.
	 */
	static FormatManager formats;

	private static Logger logger;

	public static void main(String[] args) {

		try {
			// A failure here is only printed, and start-up continues with the default look and
			// feel.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}

		Settings config = Settings.instance();

		// Each directory is created with its parents if missing; a failed mkdirs is not reported.
		ensureDirectory(config.logDir());
		ensureDirectory(config.backupDir());
		ensureDirectory(config.dataDir());

		logger = createLogger();
		logger.info("Начали");

		try {
			// If this throws, the user may choose a file by hand; declining, cancelling or
			// choosing the same path ends main without opening any window.
			database = SqliteDatabase.openConfigured();
		} catch (Exception e) {
			int confirm = JOptionPane.showConfirmDialog(null,
					"Не удалось подключиться к базе данных.\r\n"
							+ " Работа с программой невозможна. \r\n"
							+ "Желаете ли вы вручную указать файл базы данных?",
					"Внимание! Ошибка!", JOptionPane.YES_NO_OPTION);
			if (confirm == JOptionPane.YES_OPTION) {
				String currentPath = config.database();
				String selectedFileName = chooseDatabaseFile(currentPath);
				// Choosing the path that just failed is handled the same way as cancelling.
				if (selectedFileName == null
						|| selectedFileName.equals(currentPath)) {
					JOptionPane
							.showMessageDialog(
									null,
									"Программа не подключена к базе данных. \r\n"
											+ "Продолжение работы невозможно. \r\n"
											+ "Для устранения неполадок обратитесь к системному администратору \r\n"
											+ "или в техническую поддержку программы.",
									"Внимание", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				try {
					// The picked file is stored in the settings only if the user agrees; otherwise
					// the next start tries the configured path again.
					database = SqliteDatabase.open(new File(
							selectedFileName), null, null);
					int setPath = JOptionPane.showConfirmDialog(null,
							"Оставить путь к этой базе в установках программы? \r\n"
									+ "В противном случае при последующих запусках необходимо \r\n"
									+ "будет, чтобы программа могла подключиться к базе, к которой \r\n"
									+ "пыталась подключиться изначально. Если же ситуация повторится, \r\n"
									+ "вам нужно будет вновь указать путь к работоспособной базе \r\n"
									+ "вручную. (Посоветуйтесь с системным администратором, если \r\n"
									+ "затрудняетесь ответить на этот вопрос самостоятельно)",
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
					if (setPath == JOptionPane.YES_OPTION) {
						config.setDatabase(selectedFileName);
					}
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(null,
							"Не удается открыть файл базы",
							"Ошибка соединения", JOptionPane.ERROR_MESSAGE);
					return;
				}

			} else {
				JOptionPane.showMessageDialog(null,
						"Программа не подключена к базе данных. \r\n"
								+ "Продолжение работы невозможно. \r\n"
								+ "Для устранения неполадок обратитесь к системному администратору \r\n"
								+ "или в техническую поддержку программы.",
						"Внимание", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}

		logger.info("Проверили подключение к базе");

		// The splash image is resolved against the working directory, not the configured data
		// directory.
		String splashPath = new File("data/splash.png").getAbsolutePath();
		splashThread = new SplashScreen(splashPath);
		splashThread.start();
		logger.info("Запустили сплэшСкрин");

		// A ClassNotFoundException from any loading step below shows the critical error dialog and
		// ends main before the splash is closed or the window opened.
		try {
			splashThread.setStatus("Загрузка менеджера форматов...");
			Integer standardFormatNumber = config.format();
			formats = FormatManager.of(database);
			formats.format(standardFormatNumber);
			splashThread.setStatus("Загрузка рубрик...");
			RubricLoader.load(database);
			splashThread
					.setStatus("Загрузка форматов...");
			FormatLoader formatLoader = FormatLoader
					.of(database);
			formatLoader.load();

			splashThread.setStatus("Автосохранение базы...");

			// A value of "1" backs up on every start and records the time, which also resets the
			// weekly check below.
			String autosavePeriod = config.saveOnStart();
			if (autosavePeriod != null && autosavePeriod.equals("1")) {
				((SqliteDatabase) database)
						.backup();
				config.setLastSave(Calendar.getInstance());
			}

			String weekPeriod = config.saveWeekly();
			if (weekPeriod != null && weekPeriod.equals("1")) {
				Calendar lastSaved = config.lastSave();
				Calendar sevenDaysBefore = Calendar.getInstance();
				sevenDaysBefore.add(Calendar.DAY_OF_MONTH, -7);

				// Worked case: a last save 10 days ago is before the date 7 days back, so
				// compareTo is positive and a backup runs; a save 3 days ago gives a negative
				// result and no backup. If no save time is recorded, a backup always runs.
				if (lastSaved == null
						|| sevenDaysBefore.compareTo(lastSaved) > 0) {
					((SqliteDatabase) database)
							.backup();
					config.setLastSave(Calendar.getInstance());
				}
			}

			// настроечка стояла такая?
			if (config.loadOldDump()) {
				// да, стояла, загрузим данные из старого файла

				splashThread.setStatus("Загрузка старых объявлений...");

				// Runs synchronously while the splash is still up, because each import dialog is
				// modal.
				restoreOldDump((SqliteDatabase) database);
			}

			// The splash is closed and its thread joined so it is gone before the main window is
			// queued.
			splashThread.close();

			try {
				splashThread.join();
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}

			logger.info("Загрузили необходимые данные");

			MainWindowOpener runnable = new MainWindowOpener(
					config);

			// The window is built later on the event dispatch thread; main returns right after the
			// flag below is cleared.
			SwingUtilities.invokeLater(runnable);

			// The import flag is cleared after the main window is queued, so later starts skip the
			// import unless the setting is enabled again.
			config.turnOffLoadOldDump();

		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			JOptionPane
					.showMessageDialog(
							null,
							"Произошла критическая ошибка. Программа не может запуститься.\r\n Приносим свои извенения. Обратитесь пожалуйста в отдел \r\n технической поддержки ООО \"Ромашка\".",
							"Внимание, ошибка!", JOptionPane.ERROR_MESSAGE);
			return;
		}
	}

	/**
	 * Returns the canonical path of the chosen file, or null on cancel or when the canonical path
	 * cannot be resolved. The default path is preselected only if that file exists.
	 */
	private static String chooseDatabaseFile(String defaultPath) {
		JFileChooser fc = new JFileChooser();
		if (defaultPath != null) {
			File f = new File(defaultPath);
			if (f.exists()) {
				fc.setSelectedFile(f);
			}
		}
		fc.setFileFilter(new DatabaseFileFilter());
		fc.setDialogTitle("Укажите файл с базой InfoBN");
		int returnVal = fc.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				return fc.getSelectedFile().getCanonicalPath();
			} catch (IOException e1) {
				return null;
			}
		}

		return null;
	}

	private static void ensureDirectory(String path) {
		File template = new File(path);
		if (!template.exists()) {
			template.mkdirs();
		}
	}

	/**
	 * загрузка объявлений, сохраненных в старом формате
	 * 
	 * @param database
	 *            где загружать
	 */
	private static void restoreOldDump(SqliteDatabase database) {
		// The old files are looked for in the directory that holds the settings file. The plain
		// dump.xml is imported first, then the encrypted kv.kvx, whose decryption depends on the
		// key file.
		String infoBnPath;
		AdvertisementStorage uploader;
		try {
			File infoBnFile = new File(SettingsFile.path());
			// A settings path with no parent directory makes getParentFile return null; the
			// resulting exception lands in the generic handler, which ends the import with only a
			// stack trace.
			infoBnPath = infoBnFile.getParentFile().getCanonicalPath();

			uploader = AdvertisementStorage
					.of(database);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Ошибка ввода/вывода.",
					"Внимание!", JOptionPane.ERROR_MESSAGE);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			// A missing dump.xml is skipped silently and the kv.kvx import still runs.
			File oldDump = new File(infoBnPath + "/dump.xml");
			FileInputStream dumpStream = new FileInputStream(oldDump);
			showOldDump(uploader, dumpStream, oldDump,
					"old_dump.xml");
		} catch (FileNotFoundException fe) {

		}

		try {
			InputStream inputStream = null;
			Document document = null;
			try {
				// The key file is decrypted with the built-in key; if reading or parsing fails, a
				// default key document from createDefaultKeyDocument is used instead.
				String key = "KEY_PLACEHOLDER";

				CipherKey keyCipher = new CipherKey(key.toCharArray());
				inputStream = new IdeaInputStream(infoBnPath
						+ "/infobn.key", keyCipher);

				SAXBuilder builder = new SAXBuilder();
				document = builder.build(new InputStreamReader(inputStream,
						"utf-8"));

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				document = createDefaultKeyDocument();
			} catch (JDOMException e) {
				e.printStackTrace();
				document = createDefaultKeyDocument();
			} catch (IOException e) {
				e.printStackTrace();
				document = createDefaultKeyDocument();
			} finally {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			File kvOld = new File(infoBnPath + "/kv.kvx");

			// The key document needs an algorithm child carrying key and name attributes; if any
			// is missing, the exception is caught by the Throwable handler below and the kv.kvx
			// import ends.
			Element root = document.getRootElement();
			Element algorithm = root.getChild("algorithm");

			String kvKey = algorithm.getAttributeValue("key");
			String algName = algorithm.getAttributeValue("name");

			CipherKey keyCipher = new CipherKey(kvKey.toCharArray());
			inputStream = null;
			// The name in the key file picks the decryptor. Any name other than idea2 or idea,
			// including the "aes" written by createDefaultKeyDocument, falls through to AES keyed
			// by the disk id.
			if (algName.equals("idea2")) {

				inputStream = new IdeaCbcInputStream(kvOld.getPath(), keyCipher);

			} else if (algName.equals("idea")) {

				inputStream = new IdeaInputStream(kvOld.getPath(), keyCipher);

			} else {

				inputStream = Encrypter.decryptFileWithAesToInputStream(
						kvOld, HDDUid.do_());

			}
			showOldDump(uploader, inputStream, kvOld, "old_kv.kvx");

		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Builds the fallback key document: a single aes algorithm whose key is the disk id, stamped
	 * with the current date. KeyDescriptor is returned as a JDOM Document, which restoreOldDump
	 * reads the same way as a parsed key file.
	 */
	private static Document createDefaultKeyDocument() {
		KeyDescriptor kvDocument = new KeyDescriptor();
		kvDocument.setVersion("3.2.9");
		kvDocument.addAlgorithm("aes", HDDUid.do_());
		kvDocument.setDate(Calendar.getInstance());

		return kvDocument;
	}

	/**
	 * Runs a DumpLoadTask over the stream in a modal dialog. setVisible blocks until the dialog is
	 * closed, and the dialog stays open after success so the user sees the result. Only then is
	 * the file renamed within its folder to oldName, so a later start no longer finds it under the
	 * old name. The result of renameTo is ignored.
	 */
	private static void showOldDump(AdvertisementStorage uploader,
			InputStream inputStream, File oldDump, String oldName) {
		DumpLoadTask source = new DumpLoadTask(formats,
				uploader, "utf-8", inputStream);
		TaskDialog dialog = new OwnerlessTaskDialog(
				source);

		dialog
				.setTitle("загрузка объявлений предыдущей версии");
		dialog.layOut();
		dialog.keepOpenWhileRunning();
		dialog.setCloseOnSuccess(false);

		dialog.setModal(true);

		Screen.centre(dialog);
		dialog.setVisible(true);

		oldDump.renameTo(new File(oldDump.getParentFile(), oldName));
	}

	private static Logger createLogger() {
		// Uses the "bn.ra" logger at level ALL, which lets the FINER entry record below through.
		Logger logger = Logger.getLogger("bn.ra");
		logger.setLevel(Level.ALL);

		try {
			// The path is relative to the working directory. FileHandler uses the XML formatter by
			// default, so records are written as XML.
			String logFile = new File("logs//ra.xml").getAbsolutePath();
			FileHandler fh = new FileHandler(logFile);
			logger.addHandler(fh);

		} catch (IOException e) {
			e.printStackTrace();
		}

		logger.entering("Launcher", "main");

		return logger;

	}

	/*
	 *  конвертация базы из старого формата
	 */
	public static void convertPrintSettings(Settings config, SqliteDatabase database, File oldFile,
			File newFile, String encoding) {
		// Does nothing if the old file is missing. The old settings are parsed, and the new file
		// is read, or an empty PrintSettings is used if it cannot be read. If both format numbers
		// are known and equal, the infoBN element is copied across unchanged; if they differ, a
		// remapped copy is stored. If either number is null, nothing is copied, but the new file
		// is still rewritten.
		if (oldFile.exists()) {

			try {
				InputStream stream = new FileInputStream(oldFile);
				Reader reader = new InputStreamReader(stream, encoding);
				SAXBuilder builder = new SAXBuilder();
				Document document;
				try {
					document = builder.build(reader);
				} finally {
					reader.close();
				}
				PrintSettings oldDocument = new PrintSettings(
						document);

				PrintSettings newDocument = readDocument(newFile, encoding);

				Integer oldFormat = oldDocument.format();

				Integer newFormat = config.format();
				Element infoBN = null;
				if (newFormat != null && oldFormat != null) {
					if (oldFormat.equals(newFormat)) {
						// формат не поменяли, просто берем данные
						try {
							newDocument
									.putInfoBN(oldDocument
											.infoBN(oldFormat));
						} catch (PrintSettingsException e) {
							e.printStackTrace();
						}

					} else {
						// мы поменяли формат, надо remap`ить?
						try {
							infoBN = oldDocument.infoBN(oldFormat);
							infoBN = remapElement(
									infoBN, database, config.format());
							newDocument
									.putInfoBN(infoBN);
						} catch (PrintSettingsException e) {
							e.printStackTrace();
						}
					}
				}

				// The new document is written in the given encoding even when nothing was copied
				// into it.
				FileOutputStream stream2 = new FileOutputStream(newFile);
				OutputStreamWriter writer2 = new OutputStreamWriter(stream2, encoding);
				XMLOutputter outputter2 = new XMLOutputter();
				outputter2.output(newDocument, writer2);
				writer2.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JDOMException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * @param infoBN
	 *            исходный элемент; возвращается его копия с колонками,
	 *            переименованными под новый формат
	 */
	private static Element remapElement(Element infoBN, Database database,
			int newFormat) {

		// Changes go to a clone while the original is only read, so the caller's element stays
		// untouched. The index is set first, so if the mapping below fails or a format is unknown,
		// the result is still a copy carrying the new format number.
		Element result = (Element) infoBN.clone();
		result.setAttribute("index", Integer.toString(newFormat));
		try {
			// собираем рубрики
			List rubrics = infoBN.getChildren("rubric");

			// собираем информацию о форматах и рубриках
			FormatMapper analyzer = FormatMapper
					.of(database);

			FormatManager formatManager = FormatManager
					.of(database);

			Format infoFormat = formatManager
					.format(new Integer(infoBN
							.getAttributeValue("index")));

			Format newFormatInfo = formatManager
					.format(newFormat);

			// If either format number is unknown to the manager, no columns are remapped.
			if (infoFormat != null && newFormatInfo != null) {

				for (Iterator i = rubrics.iterator(); i.hasNext();) {
					Element rubric = (Element) i.next();
					String name = rubric.getAttributeValue("name");
					Element columns = rubric.getChild("columns");
					Rubric oldRubricInfo = infoFormat
							.rubric(name);

					Rubric newRubricInfo = analyzer
							.mapRubric(oldRubricInfo,
									infoFormat, newFormatInfo);

					if (newRubricInfo != null && oldRubricInfo != null) {

						if (columns != null) {
							// remap`им колонки
							List columnChildren = columns
									.getChildren("column");
							for (Iterator j = columnChildren.iterator(); j
									.hasNext();) {
								Element column = (Element) j.next();
								String fieldName = column
										.getAttributeValue("fieldName");
								// Each column is renamed only if the mapped name differs. The
								// column to change is found again inside result, because the clone
								// holds its own element objects rather than those being iterated.
								String newFieldName = analyzer.mapField(
										fieldName, infoFormat, newFormatInfo,
										oldRubricInfo, newRubricInfo);
								if (!newFieldName.equals(fieldName)) {
									Element originalColumn = findColumn(
											result, name, fieldName);
									originalColumn.setAttribute("fieldName",
											newFieldName);
								}
							} // окончание remap`a колонок

						}

						// Sort columns are remapped the same way, but looked up through
						// findSortColumn under the sort element.
						Element sort = rubric.getChild("sort");

						if (sort != null) {
							// remap колонок сортировки таблицы
							List columnChildren = sort.getChildren("column");
							for (Iterator j = columnChildren.iterator(); j
									.hasNext();) {
								Element column = (Element) j.next();
								String fieldName = column
										.getAttributeValue("fieldName");
								String newFieldName = analyzer.mapField(
										fieldName, infoFormat, newFormatInfo,
										oldRubricInfo, newRubricInfo);
								if (!newFieldName.equals(fieldName)) {
									Element originalColumn = findSortColumn(
											result, name, fieldName);
									originalColumn.setAttribute("fieldName",
											newFieldName);
								}
							} // окончание remap`а колонок сортировки таблицы

						}

					}

				}

			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * If several rubrics share the name, the last one wins, because the loop does not stop at the
	 * first match; the same holds for the sort columns with the field name. Returns null if the
	 * rubric, its sort element or the column is absent.
	 */
	private static Element findSortColumn(Element infoBN, String rubricName,
			String fieldName) {

		List rubrics = infoBN.getChildren("rubric");
		Element rubric = null;
		for (Iterator i = rubrics.iterator(); i.hasNext();) {

			Element current = (Element) i.next();
			String name = null;
			if ((name = current.getAttributeValue("name")) != null
					&& name.equals(rubricName)) {
				rubric = current;
			}
		}
		if (rubric != null) {
			Element sort = rubric.getChild("sort");
			if (sort != null) {
				List columns = sort.getChildren("column");
				Element result = null;
				for (Iterator j = columns.iterator(); j.hasNext();) {
					Element current = (Element) j.next();
					String name = null;

					if ((name = current.getAttributeValue("fieldName")) != null
							&& name.equals(fieldName)) {
						result = current;
					}
				}
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Same search as findSortColumn, but looks in the rubric's columns element instead of sort;
	 * the last match wins and null means not found.
	 */
	private static Element findColumn(Element infoBN, String rubricName,
			String fieldName) {

		List rubrics = infoBN.getChildren("rubric");
		Element rubric = null;
		for (Iterator i = rubrics.iterator(); i.hasNext();) {

			Element current = (Element) i.next();
			String name = null;
			if ((name = current.getAttributeValue("name")) != null
					&& name.equals(rubricName)) {
				rubric = current;
			}
		}
		if (rubric != null) {
			Element columns = rubric.getChild("columns");
			if (columns != null) {
				List columnChildren = columns.getChildren("column");
				Element result = null;
				for (Iterator j = columnChildren.iterator(); j.hasNext();) {
					Element current = (Element) j.next();
					String name = null;

					if ((name = current.getAttributeValue("fieldName")) != null
							&& name.equals(fieldName)) {
						result = current;
					}
				}
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Returns an empty PrintSettings if the file is missing, which is not reported, or if it
	 * cannot be decoded or parsed, which only prints a stack trace. Callers therefore always get a
	 * non-null document.
	 */
	private static PrintSettings readDocument(File newFile,
			String encoding) {
		PrintSettings result = new PrintSettings();
		try {
			InputStream stream = new FileInputStream(newFile);
			SAXBuilder builder = new SAXBuilder();
			Document document;
			try {
				document = builder.build(new InputStreamReader(stream,
						encoding));
			} finally {
				stream.close();
			}
			result = new PrintSettings(
					document);

		} catch (FileNotFoundException e) {

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the fixed encoding that this class uses for the dump and key streams.
	 */
	public static String encoding() {
		return "utf-8";
	}

	/**
	 * Returns null if main has not opened a database yet.
	 */
	public static Database database() {
		return database;
	}

	// создание и показ главного окна, вызывается из MainWindowOpener
	static void openMainWindow(Settings config) {
		// Runs on the event dispatch thread and rereads the format number from the settings. Any
		// exception while building the window shows an error dialog, and no window opens.
		try {
			Integer standardFormatNumber = config.format();
			JFrame frame = new MainWindow(database, "3.2.9", "12.09.2014", "dump.xml",
					"kv.kvx", formats, standardFormatNumber, "KEY_PLACEHOLDER",
					"aes", "infobn.key", "utf-8", config);
			frame.setTitle("InfoBN 3.2.9");
			frame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,
					"Программа не может быть запущена. \n"
							+ "Обратитесь в отдел тех. поддержки",
					"Внимание! Ошибка", JOptionPane.ERROR_MESSAGE);
			return;
		}
	}

}
