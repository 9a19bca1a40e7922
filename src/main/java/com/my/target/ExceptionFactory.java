/*
 * Static helpers that wrap an IOException, or two file names and a reason, in a new exception and
 * return it without throwing, so the caller chooses whether and where to throw it.
 */
package com.my.target;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.FileSystemException;

/**
 * Helper factory that creates exception instances for callers.
 */
@SuppressWarnings("unused")
public final class ExceptionFactory {
    public static UncheckedIOException uncheckedIoException(IOException e) {
        return new UncheckedIOException(e);
    }

    public static DirectoryIteratorException directoryIteratorException(IOException e) {
        return new DirectoryIteratorException(e);
    }

    /**
     * The file and other arguments are passed unchanged, in that order, to the FileSystemException
     * constructor.
     */
    public static FileSystemException fileSystemException(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }

    /**
     * Has an empty body.
     */
    public static void noop() {
    }
}
