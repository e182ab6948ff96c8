/*
 * An internal frame with a form of rubric choice, phone field, text field and add button. The
 * button calls addAdvertisement(), which stores the entry through DesktopFrame.store() under the
 * selected rubric's toString(), that is, its name.
 */
package ru.bn.e.d.g.b;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import bn.ra.gui.a.MainWindow;

import ru.bn.e.d.d.AdvertisementStorage;

/**
 * Form adding advertisements: rubric of the working format, phone and text.
 */
public class AddAdvertisementFrame extends DesktopFrame {

	private final AdvertisementStorage storage;

	private final JComboBox<Object> rubric;

	private final JTextField phone = new JTextField(20);

	private final JTextField text = new JTextField(40);

	public AddAdvertisementFrame(MainWindow mainWindow, AdvertisementStorage storage) {
		super(mainWindow, "Добавление объявлений");
		this.storage = storage;
		// The choices are the working format's rubrics as they stand when the frame is built.
		rubric = new JComboBox<Object>(mainWindow.workingFormat().rubrics().toArray());
		JButton add = new JButton("Добавить");
		add.addActionListener(event -> addAdvertisement());
		JPanel form = new JPanel(new GridLayout(0, 1));
		form.add(new JLabel("Рубрика"));
		form.add(rubric);
		form.add(new JLabel("Телефон"));
		form.add(phone);
		form.add(new JLabel("Текст"));
		form.add(text);
		form.add(add);
		add(form);
	}

	public void addAdvertisement() {
		if (store(storage, rubric.getSelectedItem().toString(), phone.getText(), text.getText()) != null) {
			// The text is cleared only on success, so the rubric and phone remain for the next
			// entry; after a refusal, the typed text stays for correction.
			text.setText("");
		}
	}
}
