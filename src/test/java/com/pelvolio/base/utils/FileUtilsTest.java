/*
 * Tests two FileUtils helpers: reading a UTF-8 file with multi-byte characters back exactly, and
 * the private getV2Path, which it reaches through reflection.
 */
package com.pelvolio.base.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void readFileReturnsMultiByteTextWithoutTrailingNuls() throws Exception {
        File file = File.createTempFile("fileutils", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "电台 café".getBytes(StandardCharsets.UTF_8));
        // Exact equality fails if readFile adds any characters past the text, such as trailing
        // NULs.
        assertEquals("电台 café", FileUtils.readFile(file));
    }

    @Test
    public void v2PathLeavesADottedDirectoryAlone() throws Exception {
        // invoke(null, ...) works because getV2Path is static.
        Method getV2Path = FileUtils.class.getDeclaredMethod("getV2Path", String.class);
        getV2Path.setAccessible(true);
        assertEquals("/sdcard/com.edog.car/udid", getV2Path.invoke(null, "/sdcard/com.edog.car/udid"));
        // A name with no extension is returned unchanged even though the directory contains dots.
        // With an extension, _v2 goes in before it.
        assertEquals("/sdcard/com.edog.car/udid_v2.dat", getV2Path.invoke(null, "/sdcard/com.edog.car/udid.dat"));
    }
}
