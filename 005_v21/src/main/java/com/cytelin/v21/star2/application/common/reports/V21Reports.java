package com.cytelin.v21.star2.application.common.reports;

import org.apache.log4j.Logger;

/**
 * Holds the temp directory and file name used for a V21 report run.
 */
public class V21Reports {

	protected static Logger log = Logger.getLogger(V21Reports.class);
	private String tempDir = null;
	private String fileName = null;

	public V21Reports() {		
		tempDir = "/v21reports";
		fileName = "v21rep";

		if (log.isDebugEnabled()) {
			log.debug("Found V21Reports temp dir from config: " + tempDir);
			log.debug("Found V21Reports file name from config: " + fileName);
		}
	}

	/**
	 * tempDir
	 * @return temp dir
	 */
	public String getTempDir() {
		return tempDir;
	}

	/**
	 * Sets the tempDir.
	 * @param tempDir The tempDir to set
	 */
	public void setTempDir(String tempDir) {
		this.tempDir = tempDir;
	}

	/**
	 * fileName
	 * @return file name
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Sets the fileName.
	 * @param fileName The fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
