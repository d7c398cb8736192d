package com.cytelin.v21.dataDistribution.server.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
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
