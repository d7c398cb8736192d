/*
 * Reads the product sales file directory from the shared configuration once, when constructed, and
 * holds it so callers can read it or replace it.
 */
package com.cytelin.v21.star.persistence.sales;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

public class SalesRead {	
	/**
	 * Log used for debugging
	 */
	protected static ILog log = LogFactory.getLog(SalesRead.class); 
	private String filePath = null;
	
	public SalesRead() {
        try {
            Configuration config = ConfigManager.getInstance().getConfiguration();
            // The second argument is the default handed back for the productSalesFile.filePath
            // key.
            filePath = config.getString("productSalesFile.filePath", "");

            if (log.isDebugEnabled()) {
                log.debug("Found Product Sales file path from config: " + filePath);
            }
        } 
        catch (ConfigException ce) {
            // The failure is only logged, not rethrown, so the object is still built and
            // getFilePath returns null until setFilePath is called.
            log.fatal("Cannot find productSalesFile.filePath in jack-config.xml, so can't get config parameters", ce);
        }
    }
	
	/**
	 * Returns the filepath
	 */
	public String getFilePath(){
		return filePath;
	}
	
	/**
	 * Sets the filepath
	 */
	public void setFilePath(String filePath){
		this.filePath = filePath;
	}
}
