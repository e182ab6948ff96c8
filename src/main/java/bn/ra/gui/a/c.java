package bn.ra.gui.a;

import java.awt.Window;

public class c {

	/** Centres the window on the screen. */
	public static void do__7(Window window) {
		window.setLocationRelativeTo(null);
	}
}
