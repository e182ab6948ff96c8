package ru.bn.e.c;

/**
 * Old base files, *.bak (the backups the program writes).
 */
public class c extends h {

	public c() {
		super(".*\\.bak", "Файлы старой базы (*.bak)");
	}
}
