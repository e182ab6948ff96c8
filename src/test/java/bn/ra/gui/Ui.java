/*
 * Lets the GUI tests drive the program without a user: it wipes the working folder, starts the
 * program and waits for its main window. The dialogs a job opens are answered by a background
 * thread. Each answer step is a predicate run on the event thread against one newly shown dialog.
 * The steps find their buttons, fields and choosers by searching that dialog's component tree.
 */
package bn.ra.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import bn.ra.gui.a.MainWindow;

/**
 * Test helper: starts the program in an empty working folder and answers the dialogs a job opens.
 */
final class Ui {

	/** Empties the working folder (target/test-run) and starts the program there. */
	static MainWindow start() throws Exception {
		clean();
		Entrance.main(new String[0]);
		return mainWindow();
	}

	static void clean() throws IOException {
		// Files.walk lists the current folder, shown as an empty path, and its whole tree. Reverse
		// order puts every file before its folder, so each folder is already empty when it is
		// deleted. The empty path itself is kept.
		try (Stream<Path> files = Files.walk(Paths.get(""))) {
			for (Path path : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
				if (!path.toString().isEmpty()) {
					Files.delete(path);
				}
			}
		}
	}

	static MainWindow mainWindow() throws InterruptedException {
		// Polls every 100 ms, up to 200 times or about 20 seconds, and returns null if no window
		// has turned up.
		for (int wait = 0; Settings.mainWindow() == null && wait < 200; wait++) {
			Thread.sleep(100);
		}
		return (MainWindow) Settings.mainWindow();
	}

	/**
	 * Answers the dialogs that open from now on, one step each, on the event thread; a step that
	 * returns false is tried again a little later.
	 */
	@SafeVarargs
	static Thread answer(final Predicate<JDialog>... steps) {
		// Windows already open when answer is called are marked as seen, so only dialogs that open
		// later are taken; each is taken once, compared by identity.
		final Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		seen.addAll(Arrays.asList(Window.getWindows()));
		Thread thread = new Thread(() -> {
			try {
				for (Predicate<JDialog> step : steps) {
					JDialog dialog = null;
					while (dialog == null) {
						Thread.sleep(100);
						for (Window window : Window.getWindows()) {
							if (dialog == null && window instanceof JDialog && window.isShowing() && seen.add(window)) {
								dialog = (JDialog) window;
							}
						}
					}
					final JDialog current = dialog;
					AtomicBoolean done = new AtomicBoolean();
					// A step is repeated every 100 ms until it returns true, as closeWhenDone does
					// only once the task's button is enabled.
					while (!done.get()) {
						Thread.sleep(100);
						edt(() -> done.set(step.test(current)));
					}
				}
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		// Daemon, so that a thread still waiting for a dialog that never opened does not keep the
		// JVM alive; callers join it with a time limit.
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	static Predicate<JDialog> press(final int option) {
		return dialog -> {
			// Setting the option pane's value closes it with that answer.
			all(dialog, JOptionPane.class).get(0).setValue(option);
			return true;
		};
	}

	/** Types the texts into the dialog's text fields, then presses OK. */
	static Predicate<JDialog> fill(final String... texts) {
		return dialog -> {
			List<JTextField> fields = all(dialog, JTextField.class);
			for (int index = 0; index < texts.length; index++) {
				fields.get(index).setText(texts[index]);
			}
			return press(JOptionPane.OK_OPTION).test(dialog);
		};
	}

	static Predicate<JDialog> choose(final File file) {
		return dialog -> {
			JFileChooser chooser = all(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return true;
		};
	}

	/** Closes a task dialog once its task has ended. */
	static Predicate<JDialog> closeWhenDone() {
		return dialog -> {
			JButton close = all(dialog, JButton.class).get(0);
			if (close.isEnabled()) {
				close.doClick();
			}
			// Returns false until the button has been enabled and clicked, so answer tries the
			// step again.
			return close.isEnabled();
		};
	}

	static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				// Containers are searched recursively, so matches nested in panels come back in
				// depth-first order, which is the order the tests index into.
				found.addAll(all((Container) component, type));
			}
		}
		return found;
	}

	static void edt(Runnable runnable) {
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (Exception e) {
			// invokeAndWait wraps anything the runnable throws and can throw InterruptedException;
			// both are rethrown unchecked so that lambdas and callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
