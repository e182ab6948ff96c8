package ru.bn.e.d.g.b;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ru.bn.e.d.d.c;

import bn.ra.gui.a.MainWindow;

/**
 * Form adding advertisements: rubric of the working format, phone and text.
 */
public class b extends a {

	private final c storage;

	private final JComboBox<Object> rubric;

	private final JTextField phone = new JTextField(20);

	private final JTextField text = new JTextField(40);

	public b(MainWindow mainWindow, c storage) {
		super(mainWindow, "Добавление объявлений");
		this.storage = storage;
		rubric = new JComboBox<Object>(mainWindow.workingFormat().rubrics().toArray());
		JButton add = new JButton("Добавить");
		add.addActionListener(event -> int_());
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

	public void int_() {
		if (store(storage, rubric.getSelectedItem().toString(), phone.getText(), text.getText()) != null) {
			text.setText("");
		}
	}
}
