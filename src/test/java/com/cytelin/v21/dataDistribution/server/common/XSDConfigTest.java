package com.cytelin.v21.dataDistribution.server.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * XSDConfig builds the root XML1 schema from the document schemas it finds: only all-upper-case
 * names other than END_OF_BATCH* become document elements of TRANSACTION.
 */
public class XSDConfigTest {

    @Test
    public void rootSchemaIncludesOnlyDocumentSchemas() throws Exception {
        File dir = Files.createTempDirectory("xsds").toFile();
        for (String name : new String[] {"PRODUCT", "PRICE", "CommonTypes", "END_OF_BATCH_X"}) {
            FileWriter w = new FileWriter(new File(dir, name + ".xsd"));
            w.write("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"/>");
            w.close();
            new File(dir, name + ".xsd").deleteOnExit();
        }
        dir.deleteOnExit();

        // the schema is built once a JVM: a DDS started by an earlier test may have built it already,
        // so build it afresh here and hand the DDS its own state back afterwards
        String[] names = {"xsd", "xsds", "xsdDirectory", "configured", "defaultXSD"};
        Object[] saved = new Object[names.length];
        for (int i = 0; i < names.length; i++) saved[i] = state(names[i]).get(null);
        try {
            state("xsd").set(null, new StringBuffer());
            state("configured").set(null, false);
            check(dir);
        } finally {
            for (int i = 0; i < names.length; i++) state(names[i]).set(null, saved[i]);
        }
    }

    private static Field state(String name) throws Exception {
        Field f = XSDConfig.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void check(File dir) throws Exception {
        XSDConfig.setXSDs(dir);
        XSDConfig.setDefaultXSD("INIT");
        XSDConfig.configure();

        InputSource root = XSDConfig.getResolver().resolveEntity(null, "file:/x/INIT.xsd");
        assertNotNull(root);
        StringBuilder text = new StringBuilder();
        BufferedReader r = new BufferedReader(root.getCharacterStream());
        for (String line; (line = r.readLine()) != null;) text.append(line);

        String xsd = text.toString();
        assertTrue(xsd, xsd.contains("<xs:element name=\"PRODUCT\" type=\"PRODUCTType\"/>"));
        assertTrue(xsd, xsd.contains("<xs:include schemaLocation=\"PRICE.xsd\"/>"));
        assertFalse(xsd, xsd.contains("CommonTypes"));
        assertFalse(xsd, xsd.contains("END_OF_BATCH_X"));
        // a document schema is served from the registered directory
        assertNotNull(XSDConfig.getResolver().resolveEntity(null, "file:/x/PRICE.xsd").getByteStream());
    }
}
