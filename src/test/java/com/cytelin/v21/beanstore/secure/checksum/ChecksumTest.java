/*
 * Checks that Checksum follows file content rather than file name. An anonymous subclass supplies
 * one file path as its only resource, and the test compares checksums of identical files and of
 * files one byte apart.
 */
package com.cytelin.v21.beanstore.secure.checksum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The card-payment checksum must follow the bytes of the code it covers: the same bytes give the
 * same checksum, one changed byte gives another.
 */
public class ChecksumTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BigInteger checksumOf(final File file) {
        Checksum checksum = new Checksum() {
            // The vector collects the paths to be read; here it holds only the single file.
            protected void getResourcesToChecksum(Vector resources) {
                resources.addElement(file.getPath());
            }
        };
        return checksum.getChecksum();
    }

    private File write(String name, byte[] content) throws Exception {
        // TemporaryFolder.newFile fails on an existing name, so each write uses a new one.
        File f = tmp.newFile(name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(content);
        out.close();
        return f;
    }

    @Test
    public void changedCodeGivesAnotherChecksum() throws Exception {
        byte[] code = "card payment code".getBytes("UTF-8");
        BigInteger original = checksumOf(write("a.class", code));
        // b.class has the same bytes under another name, so an equal checksum shows the name does
        // not count.
        assertEquals(original, checksumOf(write("b.class", code)));

        // Flipping the lowest bit of byte 3 turns the d of "card" into e.
        code[3] ^= 1;
        assertNotEquals(original, checksumOf(write("c.class", code)));
    }
}
