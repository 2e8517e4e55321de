package com.pelvolio.base.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void readFileReturnsMultiByteTextWithoutTrailingNuls() throws Exception {
        File file = File.createTempFile("fileutils", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "电台 café".getBytes(StandardCharsets.UTF_8));
        assertEquals("电台 café", FileUtils.readFile(file));
    }
}
