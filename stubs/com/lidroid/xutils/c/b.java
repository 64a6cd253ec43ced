package com.lidroid.xutils.c;

/**
 * Part of a small replacement of the xUtils DbUtils API over SQLite: the database exception under
 * its obfuscated name. DbUtils throws DbException, which extends it, so either name catches it.
 */
public class b extends Exception {

    public b(String message) {
        super(message);
    }

    public b(Throwable cause) {
        super(cause);
    }
}
