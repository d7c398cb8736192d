/*
 * Reads the PDT file path once, in the constructor, from the shared ConfigManager configuration
 * under the key pdtFile.filePath, and exposes it through a getter and a setter. A missing key
 * yields an empty string, but a ConfigException is only logged as fatal and leaves the path null,
 * so callers must handle both values.
 */
package com.cytelin.v21.star.persistence.pdt;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * Bean holding the PDT file path read from configuration.
 */
public class PDTRead {

	/**
	 * Shared logger
	 */
	protected static ILog log = LogFactory.getLog(PDTRead.class);

	private String filePath = null;

	/**
	 * Reads the PDT file path from the configuration.
	 */
	public PDTRead() {
		try {

			Configuration config = ConfigManager.getInstance()
					.getConfiguration();
			filePath = config.getString("pdtFile.filePath", "");
			if (log.isDebugEnabled()) {
				log.debug("Found PDT file path from config: " + filePath);
			}

		} catch (ConfigException ce) {
			log.fatal(
					"Cannot find pdtFile.filePath in jack-config.xml, so can't get config parameters",
					ce);
		}

	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
