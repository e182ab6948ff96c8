/*
 * An internal frame that lists one rubric's advertisements in a table loaded once from storage,
 * and exposes that table model as its AdvertisementsView. addAdvertisement() asks for a phone and
 * text in a dialog, stores them under this rubric through DesktopFrame.store(), and appends the
 * returned row, so the table grows without a reload.
 */
package ru.bn.e.d.g.b;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import bn.ra.gui.a.MainWindow;

import ru.bn.e.b.a.Rubric;

/**
 * The advertisements of one rubric in a table.
 */
public class RubricFrame extends DesktopFrame implements AdvertisementsView {

	private final Rubric rubric;

	private final DefaultTableModel model = new DefaultTableModel(new Object[] { "№", "Телефон", "Текст" }, 0);

	public RubricFrame(MainWindow mainWindow, Rubric rubric) {
		super(mainWindow, rubric.name());
		this.rubric = rubric;
		for (Object[] row : mainWindow.storage().rubricRows(rubric.name())) {
			// Takes id, phone and text out of the storage row {id, base, rubric, phone, text} to
			// fill the three columns.
			model.addRow(new Object[] { row[0], row[3], row[4] });
		}
		add(new JScrollPane(new JTable(model)));
	}

	public void addAdvertisement() {
		JTextField phone = new JTextField(20);
		JTextField text = new JTextField(40);
		JPanel form = new JPanel(new GridLayout(0, 1));
		form.add(new JLabel("Телефон"));
		form.add(phone);
		form.add(new JLabel("Текст"));
		form.add(text);
		if (JOptionPane.showConfirmDialog(this, form, "Новое объявление", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			Object[] row = store(mainWindow.storage(), rubric.name(), phone.getText(), text.getText());
			if (row != null) {
				// store() returns {id, phone digits, text}, which is already the table's column
				// order.
				model.addRow(row);
			}
		}
	}

	public Object advertisements() {
		return model;
	}
}
