package ru.bn.e.c;

/**
 * Database files, *.db.
 */
public class a extends h {

	public a() {
		super(".*\\.db", "Файлы базы (*.db)");
	}
}
