/*
 * Builds the main frame: a menu bar whose actions are all registered for state updates and, when
 * they have a small icon, also placed on a tool bar. A rubric menu gets one OpenFrameAction per
 * rubric of the working format. The frame keeps the values passed at start, such as the database,
 * the format manager and number, file names and the key, for actions to read. updateStates()
 * enables actions according to the selected internal frame. It runs at the end of construction and
 * again whenever a desktop frame is activated, deactivated or closed.
 */
package bn.ra.gui.a;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import bn.ra.a.SettingsFile;
import bn.ra.gui.Settings;

import ru.bn.e.b.Format;
import ru.bn.e.b.a.Rubric;
import ru.bn.e.d.a.AboutAction;
import ru.bn.e.d.a.AddAdvertisementAction;
import ru.bn.e.d.a.AddAdvertisementToolbarAction;
import ru.bn.e.d.a.LoadOldBaseAction;
import ru.bn.e.d.a.LoadOldPrintSettingsAction;
import ru.bn.e.d.a.OpenFrameAction;
import ru.bn.e.d.a.RemoveByNumberAction;
import ru.bn.e.d.a.UpdateFromZipAction;
import ru.bn.e.d.d.AdvertisementStorage;
import ru.bn.e.d.g.b.AdvertisementsView;
import ru.bn.e.e.Database;
import ru.bn.e.e.FormatManager;
import ru.bn.e.e.SqliteDatabase;

/**
 * The main window: a desktop for the internal frames, the menus, and a tool bar with the actions
 * that have icons.
 */
public class MainWindow extends JFrame {

	private final Database database;

	private final String version;

	private final String releaseDate;

	private final String dumpName;

	private final String kvName;

	private final FormatManager formats;

	private final Integer formatNumber;

	/**
	 * This is the only start value that can be replaced later, through setKey().
	 */
	private String key;

	private final JDesktopPane desktop = new JDesktopPane();

	/**
	 * Every action added through menu(); these are the actions that updateStates() checks.
	 */
	private final List<Action> actions = new ArrayList<Action>();

	private final JToolBar toolBar = new JToolBar();

	/**
	 * Created on first use by storage().
	 */
	private AdvertisementStorage storage;

	public MainWindow(Database database, String version, String releaseDate, String dumpName, String kvName,
			FormatManager formats, Integer formatNumber, String key, String algorithm, String keyFileName,
			String encoding, Settings config) {
		this.database = database;
		this.version = version;
		this.releaseDate = releaseDate;
		this.dumpName = dumpName;
		this.kvName = kvName;
		this.formats = formats;
		this.formatNumber = formatNumber;
		this.key = key;
		// Closing this window ends the whole process.
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu("Файл", new LoadOldBaseAction(this), new LoadOldPrintSettingsAction(this),
				new UpdateFromZipAction(this)));
		menuBar.add(menu("Объявления", new AddAdvertisementAction(this),
				new AddAdvertisementToolbarAction(this), new RemoveByNumberAction(this)));
		JMenu rubrics = menu("Рубрики");
		// Rubrics are read once, here; rubrics of the working format that appear later do not
		// reach the menu.
		for (Rubric rubric : workingFormat().rubrics()) {
			rubrics.add(new OpenFrameAction(this, rubric));
		}
		menuBar.add(rubrics);
		menuBar.add(menu("Справка", new AboutAction(this)));
		setJMenuBar(menuBar);

		add(toolBar, "North");
		add(desktop, "Center");
		setSize(900, 650);
		// Runs once with no internal frame yet, so the actions start in the DEFAULT state.
		updateStates();
	}

	/**
	 * Registering the action here is what puts it under updateStates(). An action with an icon
	 * appears in both the menu and the tool bar, and because Swing binds both components to the
	 * Action, they are enabled together.
	 */
	private JMenu menu(String title, Action... menuActions) {
		JMenu menu = new JMenu(title);
		for (Action action : menuActions) {
			menu.add(action);
			actions.add(action);
			if (action.getValue(Action.SMALL_ICON) != null) {
				toolBar.add(action);
			}
		}
		return menu;
	}

	/**
	 * The "States" rule: an action with a "States" set is enabled only while the window's state is
	 * in it, DEFAULT meaning every state. The state is ADVERTISEMENTS while the selected internal
	 * frame is a category frame.
	 */
	public void updateStates() {
		JInternalFrame selected = desktop.getSelectedFrame();
		// Example: an action whose States set is {ADVERTISEMENTS} is disabled while no frame or a
		// plain form is selected, and enabled while an open, selected RubricFrame is active.
		WindowState state = selected instanceof AdvertisementsView && selected.isSelected() && !selected.isClosed()
				? WindowState.ADVERTISEMENTS : WindowState.DEFAULT;
		for (Action action : actions) {
			Set<?> states = (Set<?>) action.getValue("States");
			// Actions without a "States" value are left as they are.
			if (states != null) {
				action.setEnabled(states.contains(WindowState.DEFAULT) || states.contains(state));
			}
		}
	}

	public JDesktopPane desktop() {
		return desktop;
	}

	/**
	 * Synchronized so that concurrent first calls create a single storage. The cast requires the
	 * database to be a SqliteDatabase; any other kind fails with ClassCastException.
	 */
	public synchronized AdvertisementStorage storage() {
		if (storage == null) {
			storage = AdvertisementStorage.of((SqliteDatabase) database);
		}
		return storage;
	}

	public Database database() {
		return database;
	}

	public Format workingFormat() {
		return formats.format(formatNumber);
	}

	public String version() {
		return version;
	}

	public String releaseDate() {
		return releaseDate;
	}

	public String dumpPath() {
		return programFile(dumpName);
	}

	public String kvPath() {
		return programFile(kvName);
	}

	public String key() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	private static String programFile(String name) {
		// Resolves the name against the folder of the settings file, which is the working
		// directory; for example, a name "x.bak" gives the path of x.bak in that folder.
		return new File(new File(SettingsFile.path()).getParentFile(), name).getPath();
	}
}
