/*
 * Accepts folders and names ending in .zip, with case-sensitive matching.
 */
package ru.bn.e.c;

/**
 * Archives, *.zip.
 */
public class ArchiveFileFilter extends PatternFileFilter {

	public ArchiveFileFilter() {
		super(".*\\.zip", "Архивы (*.zip)");
	}
}
