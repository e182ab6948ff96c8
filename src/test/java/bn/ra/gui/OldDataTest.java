/*
 * Checks how the program takes over old data: the dump restore at start, files encrypted with
 * IDEA, print settings conversion and the import of an old base. The class setup empties the
 * working folder and writes a settings file that asks for the restore. It also writes a plain
 * dump.xml of base 0 and a kv.kvx of base 1, which is encrypted with AES under a key made from the
 * same text as the hdd.uid property. It then starts the program and closes the two task dialogs
 * the start opens. The later tests share that running window and its database.
 */
package bn.ra.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.IDEAEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.bn.a.a.AesOutputStream;
import ru.bn.a.a.CipherKey;
import ru.bn.a.a.IdeaCbcInputStream;
import ru.bn.a.a.IdeaInputStream;
import ru.bn.c.PhoneNumber;
import ru.bn.e.c.ArchiveFileFilter;
import ru.bn.e.c.BaseFileFilter;
import ru.bn.e.d.a.LoadOldBaseAction;
import ru.bn.e.d.d.AdvertisementStorage;
import ru.bn.e.e.SqliteDatabase;

import bn.ra.gui.a.MainWindow;

public class OldDataTest {

	/**
	 * Each dump holds one advertisement of a rubric that format 1 has and one of a rubric it
	 * lacks, so a load adds exactly one row; %d fills in the base and %s the text.
	 */
	private static final String DUMP = "<advertisements format=\"1\" base=\"%d\">"
			+ "<advertisement rubric=\"Недвижимость\" phone=\"8 900 1\">%s</advertisement>"
			+ "<advertisement rubric=\"Нет такой\" phone=\"2\">чужая рубрика</advertisement></advertisements>";

	private static MainWindow window;

	/** Starts with the restore asked for: dump.xml, and kv.kvx written as the update writes it. */
	@BeforeClass
	public static void start() throws Exception {
		Ui.clean();
		System.setProperty("hdd.uid", "disk-1");
		write("settings.properties", "loadOldDump=1");
		write("dump.xml", String.format(DUMP, 0, "Дом у моря"));
		try (OutputStream kv = new AesOutputStream("kv.kvx", new CipherKey("disk-1".toCharArray()))) {
			kv.write(String.format(DUMP, 1, "Квартира").getBytes(StandardCharsets.UTF_8));
		}
		// The two dialogs the start opens are each closed once their task has ended, and the join
		// waits at most 20 seconds.
		Thread answers = Ui.answer(Ui.closeWhenDone(), Ui.closeWhenDone());
		Entrance.main(new String[0]);
		answers.join(20000);
		window = Ui.mainWindow();
	}

	@Test
	public void restoreAtStartLoadsDumpAndKvOnce() throws Exception {
		List<Object[]> rows = window.storage().rubricRows("Недвижимость");
		assertEquals(2, rows.size());
		// Columns 1 to 4 of a row are base, rubric, phone and text. Phone "8 900 1" is stored as
		// 89001, and the row of the unknown rubric is missing from both loads.
		assertEquals(Arrays.asList(0, "Недвижимость", "89001", "Дом у моря"), Arrays.asList(rows.get(0)).subList(1, 5));
		assertEquals(Arrays.asList(1, "Недвижимость", "89001", "Квартира"), Arrays.asList(rows.get(1)).subList(1, 5));
		// After the restore the source files are kept under old_ names, dump.xml is gone and the
		// setting is off, so a later start does not load them again.
		assertTrue(new File("old_dump.xml").exists() && new File("old_kv.kvx").exists());
		assertFalse(new File("dump.xml").exists());
		assertFalse(Settings.instance().loadOldDump());
	}

	@Test
	public void ideaReadersDecryptKeyAndKvFiles() throws Exception {
		// Two files are written with Bouncy Castle's IDEA under the same key, one in ECB and one
		// in CBC with an IV of eight zero bytes, and each reader must give back its plaintext.
		byte[] key = new CipherKey("ключ".toCharArray()).bytes();
		encrypt("idea.bin", new IDEAEngine(), new KeyParameter(key), "ECB");
		encrypt("idea2.bin", CBCBlockCipher.newInstance(new IDEAEngine()),
				new ParametersWithIV(new KeyParameter(key), new byte[8]), "CBC");
		assertEquals("ECB", read(new IdeaInputStream("idea.bin", new CipherKey("ключ".toCharArray()))));
		assertEquals("CBC", read(new IdeaCbcInputStream("idea2.bin", new CipherKey("ключ".toCharArray()))));
	}

	@Test
	public void printSettingsOfSameFormatMergedOtherRemappedNoneWithoutFormat() throws Exception {
		String rubric = "<infoBN index=\"%d\"><rubric name=\"Транспорт\"><columns><column fieldName=\"%s\"/>"
				+ "</columns><sort><column fieldName=\"%s\"/></sort></rubric></infoBN>";
		// The three print settings files name the same rubric: same.xml under format 1, other.xml
		// under format 2, and none.xml with no format attribute.
		write("same.xml", "<printOptions format=\"1\">" + String.format(rubric, 1, "Текст", "Цена") + "</printOptions>");
		write("other.xml", "<printOptions format=\"2\">" + String.format(rubric, 2, "Описание", "Стоимость") + "</printOptions>");
		write("none.xml", "<printOptions>" + String.format(rubric, 1, "Зарплата", "Зарплата") + "</printOptions>");
		SqliteDatabase database = (SqliteDatabase) Entrance.database();
		File printOptions = new File("printOptionsOwn.xml");
		// After each of the three conversions the output must still hold the format 1 rubric with
		// columns Текст and Цена.
		String expected = "<printOptions format=\"1\">" + String.format(rubric, 1, "Текст", "Цена") + "</printOptions>";

		Entrance.convertPrintSettings(Settings.instance(), database, new File("same.xml"), printOptions, "utf-8");
		// The replace evens out an outputter that writes empty elements with a space before the
		// slash.
		assertTrue(read(printOptions).replace(" />", "/>").contains(expected));
		Entrance.convertPrintSettings(Settings.instance(), database, new File("other.xml"), printOptions, "utf-8");
		assertTrue(read(printOptions).replace(" />", "/>").contains(expected));
		Entrance.convertPrintSettings(Settings.instance(), database, new File("none.xml"), printOptions, "utf-8");
		assertTrue(read(printOptions).replace(" />", "/>").contains(expected));
	}

	@Test
	public void oldBaseLoadedOnceWithThePrefixOfTheChosenFilter() throws Exception {
		File old = new File("old.db");
		// The old base is made with the program's own storage and holds two Работа rows, in bases
		// 0 and 1, whose ids the expected values show as 1 and 2.
		AdvertisementStorage oldStorage = AdvertisementStorage.of((SqliteDatabase) SqliteDatabase.open(old, null, null));
		oldStorage.add(0, "Работа", new PhoneNumber("5"), "Ищу работу");
		oldStorage.add(1, "Работа", new PhoneNumber("6"), "Нужен водитель");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream("old.zip"))) {
			zip.putNextEntry(new ZipEntry("old.db"));
			Files.copy(old.toPath(), zip);
		}
		// The zip is loaded twice and the bare file once. The expected ids show prefix 6 for the
		// archive filter and 7 for the base filter. The second zip load adds nothing because its
		// prefixed ids are already taken.
		load(new File("old.zip"), ArchiveFileFilter.class);
		load(new File("old.zip"), ArchiveFileFilter.class);
		load(old, BaseFileFilter.class);
		List<Long> ids = new ArrayList<Long>();
		for (Object[] row : window.storage().rubricRows("Работа")) {
			ids.add(((Number) row[0]).longValue());
		}
		assertEquals(Arrays.asList(6000000001L, 6000000002L, 7000000001L, 7000000002L), ids);
	}

	/** Файл → Загрузить старую базу: the file under that filter, then "no" to the restart. */
	private static void load(final File file, final Class<?> filter) throws Exception {
		// The first step selects the chooser's filter of the requested class before choosing the
		// file, because the filter decides the prefix. The task dialog is then closed once its
		// task has ended, and the restart question is answered no.
		Thread answers = Ui.answer(dialog -> {
			JFileChooser chooser = Ui.all(dialog, JFileChooser.class).get(0);
			for (FileFilter choosable : chooser.getChoosableFileFilters()) {
				if (filter.isInstance(choosable)) {
					chooser.setFileFilter(choosable);
				}
			}
			return Ui.choose(file).test(dialog);
		}, Ui.closeWhenDone(), Ui.press(JOptionPane.NO_OPTION));
		Ui.edt(() -> new LoadOldBaseAction(window).actionPerformed(null));
		answers.join(20000);
	}

	private static void write(String file, String text) throws Exception {
		Files.write(Paths.get(file), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static String read(InputStream in) {
		try (Scanner scanner = new Scanner(in, "UTF-8")) {
			return scanner.useDelimiter("\\A").next();
		}
	}

	/**
	 * Pads the text to whole blocks and encrypts it, then writes only the length that processBytes
	 * and doFinal report, as the buffer from getOutputSize may be longer.
	 */
	private static void encrypt(String file, BlockCipher cipher, CipherParameters key, String text) throws Exception {
		PaddedBufferedBlockCipher encryptor = new PaddedBufferedBlockCipher(cipher);
		encryptor.init(true, key);
		byte[] plain = text.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[encryptor.getOutputSize(plain.length)];
		int length = encryptor.processBytes(plain, 0, plain.length, out, 0);
		length += encryptor.doFinal(out, length);
		Files.write(Paths.get(file), Arrays.copyOf(out, length));
	}
}
