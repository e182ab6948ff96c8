/*
 * Tests two actions of the main window, started once for the class: an update built as a task list
 * that unpacks a zip archive and writes one dump per base, and the about dialog. The update test
 * seeds the window's advertisement storage, runs the unpack and dump tasks, then reads the files
 * back, decrypting base 1 with the same disk id used to encrypt it.
 */
package bn.ra.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.akhitev.encrypter.Encrypter;
import ru.bn.a.a.AesOutputStream;
import ru.bn.a.a.CipherKey;
import ru.bn.c.PhoneNumber;
import ru.bn.d.b.ImagePanel;
import ru.bn.e.d.a.AboutAction;
import ru.bn.e.d.d.AdvertisementStorage;
import ru.bn.e.d.h.DumpWriteTask;
import ru.bn.e.d.h.UnzipTask;
import ru.bn.g.TaskList;

import bn.ra.gui.a.MainWindow;

public class UpdateTest {

	private static MainWindow window;

	@BeforeClass
	public static void start() throws Exception {
		// Set before Ui.start so any disk-id read during startup returns disk-2, the same string
		// that keys the encryption and decryption below.
		System.setProperty("hdd.uid", "disk-2");
		window = Ui.start();
	}

	/** The tasks that the update action runs, as it puts them together. */
	@Test
	public void updateUnpacksArchiveAndDumpsEachBaseOfTheFormat() throws Exception {
		AdvertisementStorage storage = window.storage();
		storage.add(0, "Работа", new PhoneNumber("1"), "Ищу работу");
		storage.add(1, "Транспорт", new PhoneNumber("2"), "Продаю лодку");
		// Base 0 again, but the expected base 0 element holds only the Работа advertisement, so
		// this one must not be written.
		storage.add(0, "Не из формата", new PhoneNumber("3"), "Лишнее");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream("version_001.zip"))) {
			for (String name : new String[] { "readme.txt", "lib/new.txt" }) {
				zip.putNextEntry(new ZipEntry(name));
				// Each entry's content is its own name, so the check on lib/new.txt can compare
				// file text to path.
				zip.write(name.getBytes(StandardCharsets.UTF_8));
			}
		}
		UnzipTask unpacker = new UnzipTask();
		unpacker.putParam("file", new File("version_001.zip"));
		DumpWriteTask dump = dumpOf(0, new FileOutputStream(window.dumpPath()));
		DumpWriteTask kv = dumpOf(1, new AesOutputStream(window.kvPath(), new CipherKey("disk-2".toCharArray())));
		new TaskList(Arrays.asList(unpacker, dump, kv)).execute();

		// The paths read here and below are relative to the working directory.
		assertEquals("lib/new.txt", new String(Files.readAllBytes(Paths.get("lib/new.txt")), StandardCharsets.UTF_8));
		String base0 = new String(Files.readAllBytes(Paths.get("dump.xml")), StandardCharsets.UTF_8);
		assertTrue(base0.contains("<advertisements format=\"1\" base=\"0\"><advertisement rubric=\"Работа\" phone=\"1\">Ищу работу</advertisement></advertisements>"));
		try (Scanner kvText = new Scanner(Encrypter.decryptFileWithAesToInputStream(new File("kv.kvx"), "disk-2"), "UTF-8")) {
			// The \A delimiter makes next() return the whole decrypted stream as one token.
			assertTrue(kvText.useDelimiter("\\A").next().contains("base=\"1\"><advertisement rubric=\"Транспорт\" phone=\"2\">Продаю лодку<"));
		}
	}

	@Test
	public void aboutShowsPictureVersionAndDate() throws Exception {
		new File("data/images/about").mkdirs();
		// Files.copy without REPLACE_EXISTING throws if about.png is already there from an earlier
		// run.
		Files.copy(Paths.get("../../data/images/about/about.png"), Paths.get("data/images/about/about.png"));
		Ui.edt(() -> new AboutAction(window).actionPerformed(null));
		Ui.edt(() -> { });
		// get() throws NoSuchElementException if no dialog is showing.
		JDialog about = (JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing())
				.findFirst().get();
		assertEquals(1, Ui.all(about, ImagePanel.class).size());
		assertEquals("Версия 3.2.9   Дата выхода 12.09.2014", Ui.all(about, JLabel.class).get(0).getText());
	}

	private static DumpWriteTask dumpOf(int base, java.io.OutputStream out) {
		DumpWriteTask task = new DumpWriteTask();
		task.putParam("outputStream", out);
		task.putParam("base", base);
		// Format index 1 is what the expected XML shows as format="1".
		task.putParam("formatIndex", 1);
		task.putParam("format", window.workingFormat());
		task.putParam("advsStorage", window.storage().all());
		return task;
	}
}
