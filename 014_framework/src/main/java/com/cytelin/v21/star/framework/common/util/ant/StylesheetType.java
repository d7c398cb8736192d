package com.cytelin.v21.star.framework.common.util.ant;

import java.io.File;

import org.apache.tools.ant.types.DataType;

/**
 * Data Type that represents a single XSLT file.
 */
public class StylesheetType extends DataType {

	/** The XSLT file. */
	private File xsl = null;
	
	/** Boolean flag to determine if XML output from the XSLT is sent to the same directory as the input XML file. */
	private boolean outputToInputDir = false;
	
	/** Optional attribute specifying the directory where the results of the transformation are to go. */
	private File outputDir = null;
	
	/** Boolean flag to determine if file is overwritten. (defaults to "true") */
	private boolean overwriteExisting = true; 
	
	/** String Optional attribute representing the new file to be generated. */
	private String outputFile = null; 

	/** Boolean flag to determine if output file is ultimately placed in a different directory to that specified in the path. */
	private boolean modifyOutputDir = false;
	
	/** String Optional attribute representing the portion of the "from" path that is to be modified. */
	private String modifyOutputFrom = null;
	
	/** String Optional attribute representing the portion of the "to" path that the file is to be modified to. */
	private String modifyOutputTo = null;
	
	
	/**
	 * @return Returns the xsl.
	 */
	public File getXsl() {
		return xsl;
	}
	
	/**
	 * @param xsl The xsl to set.
	 */
	public void setXsl(File xsl) {
		this.xsl = xsl;
	}
	
	
	/**
	 * @return the outputToInputDir
	 */
	public boolean getOutputToInputDir() {
		// Defaults to false until set.
		return outputToInputDir;
	}

	
	/**
	 * @param outputToInputDir the outputToInputDir to set
	 */
	public void setOutputToInputDir(boolean outputToInputDir) {
		this.outputToInputDir = outputToInputDir;
	}

	
	/**
	 * @return the outputDir
	 */
	public File getOutputDir() {
		return outputDir;
	}

	
	/**
	 * @param outputDir the outputDir to set
	 */
	public void setOutputDir(File outputDir) {
		this.outputDir = outputDir;
	}

	
	/**
	 * @return the overwriteExisting
	 */
	public boolean getOverwriteExisting() {
		// Defaults to true, so only an explicit false changes it.
		return overwriteExisting;
	}

	
	/**
	 * @param overwriteExisting the overwriteExisting to set
	 */
	public void setOverwriteExisting(boolean overwriteExisting) {
		this.overwriteExisting = overwriteExisting;
	}

	
	/**
	 * @return the outputFile
	 */
	public String getOutputFile() {
		// Null when the attribute was not given.
		return outputFile;
	}

	
	/**
	 * @param outputFile the outputFile to set
	 */
	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}


	/**
	 * @return the modifyOutputDir
	 */
	public boolean getModifyOutputDir() {
		// Defaults to false. modifyOutputFrom and modifyOutputTo stay null unless set.
		return modifyOutputDir;
	}

	
	/**
	 * @param modifyOutputDir the modifyOutputDir to set
	 */
	public void setModifyOutputDir(boolean modifyOutputDir) {
		this.modifyOutputDir = modifyOutputDir;
	}

	
	/**
	 * @return the modifyOutputFrom
	 */
	public String getModifyOutputFrom() {
		return modifyOutputFrom;
	}

	
	/**
	 * @param modifyOutputFrom the modifyOutputFrom to set
	 */
	public void setModifyOutputFrom(String modifyOutputFrom) {
		this.modifyOutputFrom = modifyOutputFrom;
	}

	
	/**
	 * @return the modifyOutputTo
	 */
	public String getModifyOutputTo() {
		return modifyOutputTo;
	}

	
	/**
	 * @param modifyOutputTo the modifyOutputTo to set
	 */
	public void setModifyOutputTo(String modifyOutputTo) {
		this.modifyOutputTo = modifyOutputTo;
	}

	
	/**
	 * @return String describing this object.
	 */
	@Override
	public String toString() {
		// Lists every attribute, including nulls, which print as "null". A new field needs adding
		// here to appear in the output.
		StringBuffer buffer = new StringBuffer("StylesheetType["); 
		buffer
			.append("xsl=").append(this.xsl)
			.append(",outputToInputDir=").append(this.outputToInputDir)
			.append(",outputDir=").append(this.outputDir)
			.append(",overwriteExisting=").append(this.overwriteExisting)
			.append(",outputFile=").append(this.outputFile)
			.append(",modifyOutputDir=").append(this.modifyOutputDir)
			.append(",modifyOutputFrom=").append(this.modifyOutputFrom)
			.append(",modifyOutputTo=").append(this.modifyOutputTo)
			.append("]");
		return buffer.toString();
	}
}
