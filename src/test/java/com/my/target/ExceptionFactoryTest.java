/*
 * Checks that ExceptionFactory.fileSystemException puts the file, the other file and the reason
 * into the FileSystemException in that order.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;

import java.nio.file.FileSystemException;

import org.junit.Test;

public class ExceptionFactoryTest {

    @Test
    public void fileSystemExceptionKeepsTheOrder() {
        FileSystemException e = ExceptionFactory.fileSystemException("a", "b", "why");
        assertEquals("a", e.getFile());
        assertEquals("b", e.getOtherFile());
        assertEquals("why", e.getReason());
    }
}
