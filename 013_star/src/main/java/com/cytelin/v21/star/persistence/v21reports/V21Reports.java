/*
 * Reads two report settings, a temporary directory and a file name, from the shared configuration
 * once, when the object is built, and then exposes them through plain getters and setters. Each
 * setting falls back to an empty string when its key is absent.
 */
package com.cytelin.v21.star.persistence.v21reports;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

public class V21Reports {

    protected static ILog log = LogFactory.getLog(V21Reports.class);

    private String tempDir = null;
    private String fileName = null;

    public V21Reports() {
        try {
            // If reading the configuration throws ConfigException, the error is logged as fatal
            // and both fields keep their null starting values rather than the empty-string
            // defaults, so callers may get null back.
            Configuration config = ConfigManager.getInstance().getConfiguration();
            tempDir = config.getString("v21Reports.tempDir", "");
            fileName = config.getString("v21Reports.fileName", "");
            if (log.isDebugEnabled()) {
                log.debug("Found V21Reports temp dir from config: " + tempDir);
                log.debug("Found V21Reports file name from config: " + fileName);
            }
        } catch (ConfigException ce) {
            log.fatal("Cannot find v21Reports.tempDir or v21Reports.fileName in jack-config.xml, so can't get config parameters", ce);
        }
    }

    public String getTempDir() {
        return tempDir;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


}
