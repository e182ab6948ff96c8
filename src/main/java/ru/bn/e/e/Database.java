package ru.bn.e.e;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A database the program works with.
 */
public interface Database {

	Connection getConnection() throws ClassNotFoundException, SQLException;
}
