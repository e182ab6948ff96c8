/*
 * Starts the program from different states of the working folder and settings, and checks what
 * each start leaves behind. The tests run in name order, and each closes every window afterwards.
 * Only the first empties the folder, through Ui.start, so the later tests run over the files that
 * earlier ones made.
 */
package bn.ra.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import bn.ra.a.SettingsFile;
import bn.ra.gui.a.MainWindow;

import ru.bn.e.e.SqliteDatabase;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	@After
	public void closeWindows() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	@Test
	public void firstStartMakesFoldersDatabaseAndMainWindow() throws Exception {
		MainWindow window = Ui.start();
		assertTrue(new File("logs/ra.xml").exists());
		// no save recorded yet, so the weekly save ran
		assertEquals(1, new File("backup").list().length);
		try (ResultSet formats = window.database().getConnection().createStatement()
				.executeQuery("SELECT count(*) FROM format")) {
			// The setup script run on opening must leave exactly two formats.
			assertEquals(2, formats.getInt(1));
		}
		JMenu rubrics = window.getJMenuBar().getMenu(2);
		List<String> names = new ArrayList<String>();
		for (int item = 0; item < rubrics.getItemCount(); item++) {
			names.add(rubrics.getItem(item).getText());
		}
		assertEquals("Рубрики", rubrics.getText());
		assertEquals(Arrays.asList("Недвижимость", "Транспорт", "Работа"), names);
	}

	@Test
	public void unreachableDatabaseIsChosenByHandAndKept() throws Exception {
		Settings.instance().setDatabase("missing/folder/base.db");
		File chosen = new File("chosen.db");
		// Three dialogs follow: yes to choosing the file by hand, chosen.db given to the chooser,
		// and then yes, which the settings check shows keeps the choice.
		Thread answers = Ui.answer(Ui.press(JOptionPane.YES_OPTION), Ui.choose(chosen),
				Ui.press(JOptionPane.YES_OPTION));
		Entrance.main(new String[0]);
		answers.join(20000);
		assertTrue(Ui.mainWindow() != null);
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(SettingsFile.path())) {
			settings.load(in);
		}
		// The choice is stored as its canonical path, and the file's nonzero length shows that the
		// database was made in it.
		assertEquals(chosen.getCanonicalPath(), settings.getProperty("database"));
		assertTrue(chosen.length() > 0);
	}

	@Test
	public void weeklySaveOnlyWhenLastSaveIsOverSevenDaysOld() throws Exception {
		Settings config = Settings.instance();
		Calendar sixDaysAgo = Calendar.getInstance();
		// Six days is within the week, so the start must leave the last save as it was. Eight days
		// is over it, so the start must move the last save to within the last day.
		sixDaysAgo.add(Calendar.DAY_OF_MONTH, -6);
		config.setLastSave(sixDaysAgo);
		Entrance.main(new String[0]);
		Ui.mainWindow();
		assertEquals(sixDaysAgo, config.lastSave());

		closeWindows();
		Calendar eightDaysAgo = Calendar.getInstance();
		eightDaysAgo.add(Calendar.DAY_OF_MONTH, -8);
		config.setLastSave(eightDaysAgo);
		Entrance.main(new String[0]);
		Ui.mainWindow();
		Calendar dayAgo = Calendar.getInstance();
		dayAgo.add(Calendar.DAY_OF_MONTH, -1);
		assertTrue(config.lastSave().after(dayAgo));
	}

	@Test
	public void fileThatIsNoDatabaseIsRefused() throws Exception {
		File text = new File("text.db");
		Files.write(text.toPath(), "не база данных, а просто текст".getBytes(StandardCharsets.UTF_8));
		try {
			// A text file is not an SQLite database, so opening it, at the latest when base.sql
			// runs, must throw.
			SqliteDatabase.open(text, null, null);
			fail();
		} catch (Exception expected) {
		}
	}
}
