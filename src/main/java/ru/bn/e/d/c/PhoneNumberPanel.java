/*
 * An editable combo box prefilled with the stored phones. phoneNumber() reads the editor's current
 * text, so typed input counts even before it is committed, and keeps only its digits.
 */
package ru.bn.e.d.c;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.bn.c.PhoneNumber;
import ru.bn.e.d.d.AdvertisementStorage;

/**
 * Input of a phone number: typed, or chosen among the stored ones.
 */
public class PhoneNumberPanel extends JPanel {

	private final JComboBox<String> number;

	public PhoneNumberPanel(AdvertisementStorage storage) {
		number = new JComboBox<String>(storage.phones().toArray(new String[0]));
		number.setEditable(true);
		add(new JLabel("Номер телефона"));
		add(number);
	}

	public PhoneNumber phoneNumber() {
		return new PhoneNumber(String.valueOf(number.getEditor().getItem()));
	}
}
