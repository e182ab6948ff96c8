/*
 * A file-chooser filter that lets every folder through so the user can navigate, and accepts a
 * file only if its whole name matches the regular expression.
 */
package ru.bn.e.c;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files whose names match the pattern.
 */
public class PatternFileFilter extends FileFilter {

	private final String regex;

	private final String description;

	public PatternFileFilter(String regex, String description) {
		this.regex = regex;
		this.description = description;
	}

	public boolean accept(File file) {
		// matches() needs the full name to fit, so ".*\.zip" refuses a.zip.old.
		return file.isDirectory() || file.getName().matches(regex);
	}

	public String getDescription() {
		return description;
	}
}
