package bn.ra.gui;

import java.awt.BorderLayout;
import java.util.concurrent.CountDownLatch;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Splash screen: shows the picture and a status line until do_() is called.
 */
public class c extends Thread {

	private final String imagePath;

	private final JLabel status = new JLabel(" ");

	private final CountDownLatch finished = new CountDownLatch(1);

	public c(String imagePath) {
		this.imagePath = imagePath;
	}

	public void run() {
		JWindow window = new JWindow();
		window.add(new JLabel(new ImageIcon(imagePath)), BorderLayout.CENTER);
		window.add(status, BorderLayout.SOUTH);
		window.pack();
		bn.ra.gui.a.c.do__7(window);
		window.setVisible(true);
		try {
			finished.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		window.dispose();
	}

	public void do_() {
		finished.countDown();
	}

	public void do__2(final String text) {
		SwingUtilities.invokeLater(() -> status.setText(text));
	}
}
