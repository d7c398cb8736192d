/*
 * Runs a single id-generation check from the command line. It copies every beanstore.properties
 * entry from the classpath into the system properties, then asks the generator returned by
 * DatabaseIDGeneratorFactory for one ACCESS_POINT id and logs it. The constructor runs the two
 * steps in that order, and any Exception from either is logged rather than rethrown.
 */
package com.cytelin.v21.star.framework.persistence.databaseids;

import com.cytelin.v21.databaseId.DatabaseIDGeneratorFactory;
import com.cytelin.v21.databaseId.IDatabaseIDGenerator;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Properties;

public class TestSequenceGeneration {

    private static ILog log = LogFactory.getLog(TestSequenceGeneration.class);

    public TestSequenceGeneration() {
        try {
            loadBeanstoreProperties();
            doTest();
        } catch (Exception e) {
            log.error("Caught error executing test", e);
        }
    }

    public void doTest() throws Exception {
        IDatabaseIDGenerator idGen = DatabaseIDGeneratorFactory.getInstance();
        // get a unique id for the ACCESS_POINT object
        BigDecimal nextId = idGen.getUniqueId("ACCESS_POINT_SEQ");
        log.info("Got id from generator: " + nextId);

    }

    public void loadBeanstoreProperties() throws Exception {
        // copy every entry of beanstore.properties from the classpath into the system properties
        Properties props = new Properties();

        try {
            // Returns null when the resource is absent; props.load then throws
            // NullPointerException, which the IOException catch below does not handle, so it
            // reaches the constructor's catch instead.
            InputStream in = this.getClass().getClassLoader().getResourceAsStream("beanstore.properties");
            try {
                props.load(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }

            for (Enumeration keyEnum = props.keys(); keyEnum.hasMoreElements();) {
                String key = (String) keyEnum.nextElement();
                String value = (String) props.get(key);
                // Overwrites any system property already set under the same key.
                System.setProperty(key, value);
            }
        } catch (IOException e) {
            log.error("Caught Exception", e);
        }
    }

    /**
     * @param args command line arguments
     */
    public static void main(String[] args) {
        new TestSequenceGeneration();
    }

}
