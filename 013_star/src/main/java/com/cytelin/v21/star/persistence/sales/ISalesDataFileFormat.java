package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.util.DateOnly;

/**
 * Interface class for generating Point-Of-Sale data for a period of time.
 * 
 *
 */
public interface ISalesDataFileFormat extends IBaseSalesFileFormat {
	
	/**
	 * Format the header for the POS file. This may differ depending on the POS middleware to
	 * be used. 
	 * @param orgUnitCode The organisational unit code.
	 * @param noRecords The number of records to be output in the batch file.
	 * @param startDate The trading date of the starting figures in the batch file.
	 * @param endDate The trading date of the ending figures in the batch file.
	 * @return A string containing the header information for the batch POS file.
	 */
	public String writeHeader(String orgUnitCode, int noRecords, DateOnly startDate, DateOnly endDate);
	
	/**
	 * Format a data line representing POS data.
	 * @param salesDTO ProductSalesDTO where persisted sales data.
	 * @return The String representing the POS data line.
	 */
	public String writeLine(ProductSalesDTO salesDTO);

	
	/**
	 * Footer for the POS file.
	 * @return String footer for POS file
	 */
	public String writeFooter();

}
