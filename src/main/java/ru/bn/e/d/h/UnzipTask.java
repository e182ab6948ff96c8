/*
 * Unpacks every entry of the archive in param "file" into the folder that holds the settings file,
 * replacing files already there, and counts file entries but not folders.
 */
package ru.bn.e.d.h;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import bn.ra.a.SettingsFile;

import ru.bn.g.Task;

/**
 * Unpacks the zip archive of param "file" into the program folder.
 */
public class UnzipTask extends Task {

	public String execute() throws Exception {
		File folder = new File(SettingsFile.path()).getParentFile();
		int count = 0;
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream((File) params.get("file")))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File target = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					// Parent folders are made first, since an archive need not list a folder entry
					// before the files in it.
					target.getParentFile().mkdirs();
					Files.copy(zip, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
					count++;
				}
			}
		}
		return "Распаковано файлов: " + count;
	}
}
