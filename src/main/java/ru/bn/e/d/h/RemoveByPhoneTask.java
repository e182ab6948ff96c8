/*
 * Removes from the storage, and then from the frame's table model, every row whose phone column
 * equals the given number once both are read as PhoneNumber.
 */
package ru.bn.e.d.h;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import ru.bn.c.PhoneNumber;
import ru.bn.e.d.d.AdvertisementStorage;
import ru.bn.g.Task;

/**
 * Removes a phone number's advertisements of a category frame (param "advertisements", its table
 * model) from the storage and the frame.
 */
public class RemoveByPhoneTask extends Task {

	private final AdvertisementStorage storage;

	private final PhoneNumber phone;

	public RemoveByPhoneTask(AdvertisementStorage storage, PhoneNumber phone) {
		this.storage = storage;
		this.phone = phone;
	}

	public String execute() throws Exception {
		final DefaultTableModel model = (DefaultTableModel) params.get("advertisements");
		final List<Integer> removed = new ArrayList<Integer>();
		// Rows are walked from the bottom up, so the recorded indexes are descending and removing
		// them in that order never shifts a row still to be removed.
		for (int row = model.getRowCount() - 1; row >= 0; row--) {
			if (phone.equals(new PhoneNumber(String.valueOf(model.getValueAt(row, 1))))) {
				storage.remove(((Number) model.getValueAt(row, 0)).longValue());
				removed.add(row);
			}
		}
		SwingUtilities.invokeAndWait(() -> {
			for (int row : removed) {
				model.removeRow(row);
			}
		});
		return "Снято объявлений: " + removed.size();
	}
}
