package ru.bn.e.c;

/**
 * Archives, *.zip.
 */
public class d extends h {

	public d() {
		super(".*\\.zip", "Архивы (*.zip)");
	}
}
