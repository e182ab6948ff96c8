package bn.ra.gui;

/**
 * Opens the main window on the event dispatch thread.
 */
public class MainWindowOpener implements Runnable {

	private final Settings config;

	public MainWindowOpener(Settings config) {
		this.config = config;
	}

	public void run() {
		Entrance.openMainWindow(config);
	}
}
