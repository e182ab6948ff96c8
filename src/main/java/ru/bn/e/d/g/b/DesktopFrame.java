package ru.bn.e.d.g.b;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import bn.ra.gui.a.MainWindow;

import ru.bn.c.PhoneNumber;
import ru.bn.e.d.d.AdvertisementStorage;

/**
 * An internal frame of the main window's desktop; addAdvertisement() adds an advertisement through
 * it.
 */
public abstract class DesktopFrame extends JInternalFrame {

	protected final MainWindow mainWindow;

	public DesktopFrame(final MainWindow mainWindow, String title) {
		super(title, true, true);
		this.mainWindow = mainWindow;
		// the main window's actions follow the selected frame
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameActivated(InternalFrameEvent event) {
				mainWindow.updateStates();
			}

			public void internalFrameDeactivated(InternalFrameEvent event) {
				mainWindow.updateStates();
			}

			public void internalFrameClosed(InternalFrameEvent event) {
				mainWindow.updateStates();
			}
		});
	}

	public void layOut() {
		pack();
	}

	/** Places the frame cascaded after the frames already on the desktop. */
	public void cascade() {
		int offset = 25 * (mainWindow.desktop().getAllFrames().length % 10);
		setLocation(offset, offset);
	}

	public abstract void addAdvertisement();

	/**
	 * Stores an advertisement of base 0; an empty phone or text is refused with a message.
	 * 
	 * @return the stored row {id, phone, text}, or null when refused
	 */
	protected Object[] store(AdvertisementStorage storage, String rubric, String phone, String text) {
		PhoneNumber number = new PhoneNumber(phone);
		if (number.toString().isEmpty() || text.trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, "Укажите телефон и текст объявления", "Внимание",
					JOptionPane.WARNING_MESSAGE);
			return null;
		}
		long id = storage.add(0, rubric, number, text);
		return new Object[] { id, number.toString(), text };
	}
}
