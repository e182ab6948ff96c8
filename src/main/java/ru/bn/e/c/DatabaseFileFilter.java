/*
 * Accepts folders and names ending in .db, with case-sensitive matching.
 */
package ru.bn.e.c;

/**
 * Database files, *.db.
 */
public class DatabaseFileFilter extends PatternFileFilter {

	public DatabaseFileFilter() {
		super(".*\\.db", "Файлы базы (*.db)");
	}
}
