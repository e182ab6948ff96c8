package ru.bn.e.d.a;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import bn.ra.gui.Entrance;
import bn.ra.gui.a.i;

/**
 * Restart: starts the program anew in the same folder, then ends this one.
 */
public final class k extends BaseAction {

	public k(i mainWindow) {
		super(mainWindow);
	}

	public void actionPerformed(ActionEvent actionEvent) {
		String java = new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
		try {
			new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Entrance.class.getName())
					.directory(new File(bn.ra.a.j.if_()).getParentFile()).inheritIO().start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.exit(0);
	}
}
