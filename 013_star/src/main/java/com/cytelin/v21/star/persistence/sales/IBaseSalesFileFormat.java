/*
 * Shared constants (pad characters, the "SAL" message type and "004" version) plus the filename
 * contract for sales file formats.
 */
package com.cytelin.v21.star.persistence.sales;

public interface IBaseSalesFileFormat {

	public static final String PAD_ZERO = "0";
	public static final String PAD_SPACE = " ";
	
	public static final String MESSAGE_TYPE = "SAL";
	public static final String MESSAGE_VERSION = "004";
	
	public String getFilename(String path, String period);
	
}
