package com.cytelin.v21.dataDistribution.server.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * ValidateXML (DDS command-line tool) checks an XML1 change file against PCMSStructures.xsd.
 */
public class ValidateXMLTest {

    private static File write(String text) throws Exception {
        File f = File.createTempFile("xml1", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + text);
        w.close();
        return f;
    }

    /** The tool run from its main, as a user runs it: a valid file is reported valid, exit 0. */
    @Test
    public void validFileFromMain() throws Exception {
        File f = write("<FILE changeId=\"1\" batchNo=\"B1\">\n<TRANSACTION transactionNo=\"1\">\n"
                + "<PRODUCT DOCNO=\"1\"><CRUD>C</CRUD><SKU>1001</SKU><NAME>Tea</NAME></PRODUCT>\n"
                + "<END_OF_BATCH DOCNO=\"2\"/>\n</TRANSACTION>\n</FILE>\n");
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), ValidateXML.class.getName(), f.getPath())
                .redirectErrorStream(true).start();
        InputStream in = p.getInputStream();
        String out = new String(in.readAllBytes(), "UTF-8");
        assertEquals(out, 0, p.waitFor());
        assertTrue(out, out.contains("** XML is valid against XSD!"));
    }

    /** A wrong transaction number, an unknown CRUD code and a missing SKU are each reported with the line. */
    @Test
    public void invalidFileListsErrors() throws Exception {
        File f = write("<FILE changeId=\"1\" batchNo=\"B1\">\n<TRANSACTION transactionNo=\"x\">\n"
                + "<PRODUCT DOCNO=\"1\"><CRUD>Q</CRUD><NAME>Tea</NAME></PRODUCT>\n</TRANSACTION>\n</FILE>\n");
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            new ValidateXML().process(new String[] {f.getPath()});
        } finally {
            System.setOut(old);
        }
        String out = buf.toString();
        assertTrue(out, out.contains("** Exceptions for XML :"));
        assertTrue(out, out.contains("'x' of attribute 'transactionNo'"));
        assertTrue(out, out.contains("Value 'Q'"));
        assertTrue(out, out.contains("One of '{SKU}' is expected"));
        // the line of each error: the transaction on line 3, the product on line 4
        assertTrue(out, out.contains("(3) Error: cvc-datatype-valid") && out.contains("(4) Error: cvc-complex-type.2.4.a"));
    }

    /** ValidateXML3 checks a till sales file that starts, as usual, with an XML declaration. */
    @Test
    public void salesFileWithDeclarationIsValid() throws Exception {
        File f = write(new String(getClass().getResourceAsStream("/com/cytelin/v21/etl/sales.xml").readAllBytes(), "UTF-8"));
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            new ValidateXML3().process(new String[] {f.getPath()});
        } finally {
            System.setOut(old);
        }
        String out = buf.toString();
        assertTrue(out, out.contains(f.getPath() + " : XML is valid against XSD"));
    }
}
