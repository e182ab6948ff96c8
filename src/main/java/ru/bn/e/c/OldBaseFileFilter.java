package ru.bn.e.c;

/**
 * Old base files, *.bak (the backups the program writes).
 */
public class OldBaseFileFilter extends PatternFileFilter {

	public OldBaseFileFilter() {
		super(".*\\.bak", "Файлы старой базы (*.bak)");
	}
}
