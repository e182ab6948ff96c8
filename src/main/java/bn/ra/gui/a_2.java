package bn.ra.gui;

/**
 * Opens the main window on the event dispatch thread.
 */
public class a_2 implements Runnable {

	private final b config;

	public a_2(b config) {
		this.config = config;
	}

	public void run() {
		Entrance.access$000(config);
	}
}
