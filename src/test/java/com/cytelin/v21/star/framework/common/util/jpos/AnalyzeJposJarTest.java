/*
 * Calls AnalyzeJposJar's main twice in the same JVM: first with a jar path that does not exist,
 * expecting the exception to escape, then with a jar built here from class files copied off the
 * test class path. The second run writes an XML description whose device type, event, property,
 * capability and version entries are checked by substring, and whose ending is checked in full.
 */
package com.cytelin.v21.star.framework.common.util.jpos;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs AnalyzeJposJar from its main on a small jar holding the Scanner services 1.2 and 1.3 of the
 * JavaPOS interfaces (the same classes are on the class path, as the tool needs).
 */
public class AnalyzeJposJarTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void writesDeviceTypesVersionsAndEventsOfAJposJar() throws Throwable {
        // The output sits in a subfolder that does not exist yet.
        File out = new File(temp.getRoot(), "out/jpos.xml");
        try {
            // A missing jar must surface as NoSuchFileException from main, with the message ending
            // in the path given.
            AnalyzeJposJar.main(new String[] {new File(temp.getRoot(), "nothere.jar").getPath(), out.getPath()});
            fail("a missing jar must be reported");
        } catch (NoSuchFileException expected) {
            assertTrue(expected.getMessage().endsWith("nothere.jar"));
        }

        File jar = temp.newFile("scanner.jar");
        JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
        String[] entries = {"jpos/services/BaseService.class", "jpos/services/ScannerService12.class",
                "jpos/services/ScannerService13.class"};
        // Each entry's bytes are copied from the class path under the same name, so the jar holds
        // the same classes the tool can also load; a missing resource makes getResourceAsStream
        // return null and the test fail here.
        for (String entry : entries) {
            jos.putNextEntry(new JarEntry(entry));
            InputStream in = getClass().getClassLoader().getResourceAsStream(entry);
            jos.write(in.readAllBytes());
            in.close();
        }
        jos.close();

        // Reuses the same output path; the first call threw before writing anything there.
        AnalyzeJposJar.main(new String[] {jar.getPath(), out.getPath()});

        String xml = new String(Files.readAllBytes(out.toPath()));
        assertTrue(xml.contains("<deviceType name='Scanner'>"));
        assertTrue(xml.contains("<event type='jpos.events.DataEvent' listener='jpos.events.DataListener' method='dataOccurred'>"));
        assertTrue(xml.contains("<property name='ScanData' type='byte[]' readonly='true' />"));
        assertTrue(xml.contains("<property name='DecodeData' type='boolean' />"));
        // The version 13 entry must name version 12 as its previous one and list PowerReporting as
        // its first capability, indented by six spaces.
        assertTrue(xml.contains("<version number='13' newMethods='true' deviceType='Scanner' previous='12'>\n"
                + "      <capability name='PowerReporting' type='int' />"));
        assertTrue(xml.contains("<version number='114' />"));
        // The document must close with the eight event properties in this order, then the jpos
        // closing tag and a newline.
        assertTrue(xml.endsWith("<eventProperty name='Status' type='int'/>\n"
                + "    <eventProperty name='Data' type='int'/>\n"
                + "    <eventProperty name='EventNumber' type='int'/>\n"
                + "    <eventProperty name='Object' type='java.lang.Object'/>\n"
                + "    <eventProperty name='ErrorCode' type='int'/>\n"
                + "    <eventProperty name='ErrorCodeExtended' type='int'/>\n"
                + "    <eventProperty name='ErrorLocus' type='int'/>\n"
                + "    <eventProperty name='ErrorResponse' type='int'/>\n</jpos>\n"));
    }
}
