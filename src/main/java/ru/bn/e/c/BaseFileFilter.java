package ru.bn.e.c;

/**
 * Base files, *.db, for the old base loading.
 */
public class BaseFileFilter extends DatabaseFileFilter {
}
