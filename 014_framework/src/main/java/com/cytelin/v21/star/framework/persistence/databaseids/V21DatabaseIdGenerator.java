/*
 * Wraps the ID generator supplied by DatabaseIDGeneratorFactory and adds two things to it: a way
 * to choose the ID properties file, and an adjustment of sequence names. setPropertiesFileName
 * does nothing but set the system property beanstore.idgen.properties to a resolved file path.
 * getUniqueId fetches the generator once, on its first call, and reuses it after that. Before
 * delegating, it strips a trailing "_SEQ" from the sequence name when the generator is a
 * DatabaseIDGenerator.
 */
package com.cytelin.v21.star.framework.persistence.databaseids;

import com.cytelin.v21.databaseId.DatabaseIDGenerator;
import com.cytelin.v21.databaseId.DatabaseIDGeneratorFactory;
import com.cytelin.v21.databaseId.IDatabaseIDGenerator;
import com.cytelin.v21.star.framework.common.URLDecoder;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;

public class V21DatabaseIdGenerator implements IDatabaseIDGenerator {

    private IDatabaseIDGenerator generator = null;

    protected ILog log = LogFactory.getLog(getClass());


    public void setPropertiesFileName(String propertiesFile, boolean absoluteFileName) throws PersistenceConfigException {
        // The literal "default" returns at once and leaves any existing system property in place.
        if (propertiesFile != null && propertiesFile.equals("default")) {
            //Use the property file defined in the environment.
            return;
        }
        if (absoluteFileName) {
            // An absolute name is checked on disk and stored as the file's absolute path.
            File f = new File(propertiesFile);
            if (!f.exists()) {
                this.log.fatal("Cannot find id properties file: " + propertiesFile);
                throw new PersistenceConfigException("Cannot find id properties file: " + propertiesFile);
            }
            System.setProperty("beanstore.idgen.properties", f.getAbsolutePath());
        } else {
            // A relative name is looked up as a classpath resource from the root, which is why "/"
            // is prepended.
            URL u = getClass().getResource("/" + propertiesFile);
            // Only file: URLs are accepted, because the value must become a file-system path. A
            // missing resource gives null, and a resource packed in a jar gives a jar: URL, so
            // both are rejected.
            if (u == null || !u.toString().startsWith("file:")) {
                this.log.fatal("Cannot find id properties file, or it is in a jar file: " + u);
                throw new PersistenceConfigException("Cannot find id properties file, or it is in a jar file: " + u);
            }
            // substring(5) drops the five-character "file:" prefix, so file:/opt/ids.properties
            // becomes /opt/ids.properties. The remainder is then decoded as UTF-8.
            String fileName = URLDecoder.decode(u.toString().substring(5), "UTF-8");
            if (this.log.isInfoEnabled()) {
                this.log.info("Using properties: " + fileName);
            }
            System.setProperty("beanstore.idgen.properties", fileName);
        }
    }


    public BigDecimal getUniqueId(String sequenceName) throws PersistenceException {
        try {
            // The generator is created lazily on the first request and cached in the field for
            // every later call.
            if (this.generator == null) {
                this.generator = DatabaseIDGeneratorFactory.getInstance();
            }

            //If we're using the beanstore idGenerator, remove the trailing SEQ from the sequence name
            if (this.generator instanceof DatabaseIDGenerator && sequenceName.endsWith("_SEQ")) {
                if (this.log.isDebugEnabled()) {
                    this.log.debug("Using beanstore idGenerator instance, stripping trailing SEQ from sequence name");
                }
                // endsWith has already been checked, so lastIndexOf finds exactly the suffix. For
                // example, ORDER_LINE_SEQ becomes ORDER_LINE. Other generator types receive the
                // name unchanged.
                sequenceName = sequenceName.substring(0, sequenceName.lastIndexOf("_SEQ"));
            }
            if (this.log.isDebugEnabled()) {
                this.log.debug("calling generator for next id for sequence name: " + sequenceName);
            }
            return this.generator.getUniqueId(sequenceName);
        } catch (Exception e) {
            // Any exception from the factory or the generator is logged as fatal and rethrown as a
            // PersistenceException.
            this.log.fatal("Got an exception from the database id generator", e);
            throw new PersistenceException("Got an exception from the database id generator", e);
        }
    }

}
