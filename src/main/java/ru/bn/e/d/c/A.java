package ru.bn.e.d.c;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.bn.c.PhoneNumber;

/**
 * Input of a phone number: typed, or chosen among the stored ones.
 */
public class A extends JPanel {

	private final JComboBox<String> number;

	public A(ru.bn.e.d.d.c storage) {
		number = new JComboBox<String>(storage.phones().toArray(new String[0]));
		number.setEditable(true);
		add(new JLabel("Номер телефона"));
		add(number);
	}

	public PhoneNumber int_() {
		return new PhoneNumber(String.valueOf(number.getEditor().getItem()));
	}
}
