/*
 * Drives the main window's advertisement actions through Swing and checks the storage and the
 * table models they change. The window and its storage are started once for the class. Every test
 * begins with the advertisement table emptied and ends with all internal frames disposed. Actions
 * run on the event thread through Ui.edt. Any dialog they open is answered by a Ui.answer thread
 * started before the action, which the test then joins.
 */
package bn.ra.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import bn.ra.gui.a.MainWindow;

import ru.bn.c.PhoneNumber;
import ru.bn.e.d.a.AddAdvertisementAction;
import ru.bn.e.d.a.OpenFrameAction;
import ru.bn.e.d.d.AdvertisementStorage;
import ru.bn.e.d.g.b.RubricFrame;

public class AdvertisementsTest {

	private static MainWindow window;

	private static AdvertisementStorage storage;

	@BeforeClass
	public static void start() throws Exception {
		window = Ui.start();
		storage = window.storage();
	}

	@Before
	public void noAdvertisements() throws Exception {
		window.database().getConnection().createStatement().execute("DELETE FROM advertisement");
	}

	@After
	public void closeFrames() {
		Ui.edt(() -> {
			for (JInternalFrame frame : window.desktop().getAllFrames()) {
				frame.dispose();
			}
		});
	}

	@Test
	public void addFrameStoresAdvertisementAndRefusesEmptyOnes() throws Exception {
		Ui.edt(() -> new AddAdvertisementAction(window).actionPerformed(null));
		JInternalFrame frame = window.desktop().getAllFrames()[0];
		List<JTextField> fields = Ui.all(frame, JTextField.class);
		JButton add = Ui.all(frame, JButton.class).stream().filter(button -> "Добавить".equals(button.getText()))
				.findFirst().get();
		fields.get(0).setText("8 (900) 111-22-33");
		fields.get(1).setText("Продаю дом");
		Ui.edt(add::doClick);
		assertEquals(1, storage.all().size());
		// The row reads id, base, rubric, phone and text: the typed number is reduced to its
		// digits, and base 0 and rubric Недвижимость are stored though the test chose neither.
		assertEquals("[1, 0, Недвижимость, 89001112233, Продаю дом]",
				java.util.Arrays.toString(storage.all().get(0)));

		// The same number again, and then a blank number with a new text, each raise a dialog that
		// is answered with OK; neither adds a row, as the final count of 1 shows.
		fields.get(0).setText("89001112233");
		Thread answers = Ui.answer(Ui.press(JOptionPane.OK_OPTION));
		Ui.edt(add::doClick);
		answers.join(10000);
		fields.get(0).setText(" ");
		fields.get(1).setText("Сдаю гараж");
		answers = Ui.answer(Ui.press(JOptionPane.OK_OPTION));
		Ui.edt(add::doClick);
		answers.join(10000);
		assertEquals(1, storage.all().size());
	}

	@Test
	public void rubricFrameListsItsRubricsAdvertisements() {
		storage.add(0, "Транспорт", new PhoneNumber("111"), "Велосипед");
		storage.add(1, "Транспорт", new PhoneNumber("222"), "Лодка");
		storage.add(0, "Работа", new PhoneNumber("333"), "Ищу работу");
		// Menu place 1 is Транспорт, so its table lists the two Транспорт rows of both bases but
		// not the Работа row.
		assertEquals(2, open(1).getRowCount());
	}

	@Test
	public void addInRubricFrameOnlyWhileOneIsSelected() throws Exception {
		// The action is disabled before any rubric frame is open, enabled while one is selected,
		// and disabled again once all frames are closed.
		Action add = window.getJMenuBar().getMenu(1).getItem(1).getAction();
		assertFalse(add.isEnabled());
		DefaultTableModel model = open(2);
		assertTrue(add.isEnabled());
		Thread answers = Ui.answer(Ui.fill("+7 900 555", "Нужен повар"));
		Ui.edt(() -> add.actionPerformed(null));
		answers.join(10000);
		assertEquals(1, model.getRowCount());
		// Place 2 is Работа, and the number typed as +7 900 555 is stored with its digits only.
		assertEquals("7900555", storage.rubricRows("Работа").get(0)[3]);
		closeFrames();
		assertFalse(add.isEnabled());
	}

	@Test
	public void removeByNumberTakesOnlyThatNumbersRowsOfTheSelectedRubric() throws Exception {
		storage.add(0, "Транспорт", new PhoneNumber("89001112233"), "Велосипед");
		storage.add(0, "Транспорт", new PhoneNumber("89005556677"), "Лодка");
		storage.add(0, "Транспорт", new PhoneNumber("89001112233"), "Мопед");
		storage.add(0, "Работа", new PhoneNumber("89001112233"), "Ищу работу");
		DefaultTableModel model = open(1);
		Action remove = window.getJMenuBar().getMenu(1).getItem(2).getAction();
		Thread answers = Ui.answer(Ui.fill("8-900-111-22-33"));
		Ui.edt(() -> remove.actionPerformed(null));
		answers.join(10000);
		// The rows are removed after the dialog is answered, so the table is polled for up to
		// about ten seconds until only the row of the other number is left.
		for (int wait = 0; model.getRowCount() > 1 && wait < 100; wait++) {
			Thread.sleep(100);
		}
		assertEquals(1, model.getRowCount());
		assertEquals("Лодка", storage.rubricRows("Транспорт").get(0)[4]);
		// Only the Транспорт rows of 89001112233 go; the Работа row with the same number stays.
		assertEquals(1, storage.rubricRows("Транспорт").size());
		assertEquals(1, storage.rubricRows("Работа").size());
	}

	/** Opens the frame of the rubric at that place in the Рубрики menu and returns its table. */
	private static DefaultTableModel open(int rubric) {
		OpenFrameAction open = (OpenFrameAction) window.getJMenuBar().getMenu(2).getItem(rubric).getAction();
		Ui.edt(() -> open.actionPerformed(null));
		RubricFrame frame = (RubricFrame) window.desktop().getAllFrames()[0];
		// The frame is selected so that the actions which work on the selected rubric frame find
		// it.
		Ui.edt(() -> {
			try {
				frame.setSelected(true);
			} catch (java.beans.PropertyVetoException e) {
				throw new IllegalStateException(e);
			}
		});
		return (DefaultTableModel) frame.advertisements();
	}
}
