package ru.bn.e.d.g.a.a;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ru.bn.g.Task;

/**
 * Runs a task on its own thread once the dialog opens, with a progress bar, then shows the task's
 * message or its error.
 */
public class TaskDialog extends JDialog {

	private final Task task;

	private final JProgressBar progress = new JProgressBar();

	private final JLabel message = new JLabel("Выполняется...");

	private final JButton close = new JButton("Закрыть");

	private boolean closeOnSuccess;

	private Component placedBy;

	public TaskDialog(Frame owner, Task task) {
		super(owner);
		this.task = task;
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent event) {
				new Thread(TaskDialog.this::runTask).start();
			}
		});
	}

	public void layOut() {
		progress.setIndeterminate(true);
		close.setEnabled(false);
		close.addActionListener(event -> dispose());
		add(new JLabel(getTitle()), BorderLayout.NORTH);
		add(progress, BorderLayout.CENTER);
		add(message, BorderLayout.SOUTH);
		add(close, BorderLayout.EAST);
		pack();
		setLocationRelativeTo(placedBy);
	}

	/** true: the dialog closes by itself shortly after the task succeeds. */
	public void setCloseOnSuccess(boolean closeOnSuccess) {
		this.closeOnSuccess = closeOnSuccess;
	}

	/** The dialog cannot be closed while the task runs. */
	public void keepOpenWhileRunning() {
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	/** The dialog is placed relative to the component once layOut() has laid it out. */
	public void placeRelativeTo(Component component) {
		placedBy = component;
	}

	private void runTask() {
		String text;
		boolean success = false;
		try {
			text = task.execute();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
			text = "Ошибка: " + e;
		}
		final String result = text;
		final boolean done = success;
		SwingUtilities.invokeLater(() -> {
			progress.setIndeterminate(false);
			progress.setValue(done ? progress.getMaximum() : 0);
			message.setText(result);
			close.setEnabled(true);
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			pack();
			if (done && closeOnSuccess) {
				// the message stays readable for a moment
				Timer closing = new Timer(2000, event -> dispose());
				closing.setRepeats(false);
				closing.start();
			}
		});
	}
}
