/*
 * Shows a borderless window with an image and a status line on this thread, which then blocks on a
 * one-count latch. close() releases the latch, and the window is then disposed. setStatus() can be
 * called from any thread because it hands the text change to the event dispatch thread.
 */
package bn.ra.gui;

import java.awt.BorderLayout;
import java.util.concurrent.CountDownLatch;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import bn.ra.gui.a.Screen;

/**
 * Splash screen: shows the picture and a status line until close() is called.
 */
public class SplashScreen extends Thread {

	private final String imagePath;

	private final JLabel status = new JLabel(" ");

	/**
	 * A count of one means the first close() releases run(); later calls change nothing.
	 */
	private final CountDownLatch finished = new CountDownLatch(1);

	public SplashScreen(String imagePath) {
		this.imagePath = imagePath;
	}

	public void run() {
		JWindow window = new JWindow();
		window.add(new JLabel(new ImageIcon(imagePath)), BorderLayout.CENTER);
		window.add(status, BorderLayout.SOUTH);
		window.pack();
		Screen.centre(window);
		window.setVisible(true);
		try {
			finished.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		window.dispose();
	}

	public void close() {
		finished.countDown();
	}

	public void setStatus(final String text) {
		SwingUtilities.invokeLater(() -> status.setText(text));
	}
}
