package com.lidroid.xutils.exception;

/**
 * Part of a small replacement of the xUtils DbUtils API over SQLite: a failed database call.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
