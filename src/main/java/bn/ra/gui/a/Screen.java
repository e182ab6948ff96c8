package bn.ra.gui.a;

import java.awt.Window;

public class Screen {

	/** Centres the window on the screen. */
	public static void centre(Window window) {
		window.setLocationRelativeTo(null);
	}
}
