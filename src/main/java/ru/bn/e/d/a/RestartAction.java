/*
 * Starts a new JVM from the running Java home with the same class path and Entrance as the main
 * class, working in the settings file's folder and sharing this console. It then exits this
 * process, even if the start failed.
 */
package ru.bn.e.d.a;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import bn.ra.a.SettingsFile;
import bn.ra.gui.Entrance;
import bn.ra.gui.a.MainWindow;

/**
 * Restart: starts the program anew in the same folder, then ends this one.
 */
public final class RestartAction extends BaseAction {

	public RestartAction(MainWindow mainWindow) {
		super(mainWindow);
	}

	public void actionPerformed(ActionEvent actionEvent) {
		String java = new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
		try {
			new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Entrance.class.getName())
					.directory(new File(SettingsFile.path()).getParentFile()).inheritIO().start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.exit(0);
	}
}
