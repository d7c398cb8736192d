package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * Validation code data bean. Class containing accessor methods for data from the 
 * <b>CDB_DOWNLOAD</b> table. Note that the accessors are not synchronized, so data must
 * be obtained from the CDB Download table before use.
 *
 */
public class ValidationCodeData extends CDBData {
	/**
	 * Gets the value of the CRUD element. Indicates whether the validation code is a creation, update, or delete. 
	 * @return A String representing the CRUD element.
	 */
	public String getCrud() { return getElementValue("CRUD"); }
	
	/**
	 * Gets the value of the TYPE element. The validation code type. 
	 * @return A String representing the TYPE element.
	 */
	public String getType() { return getElementValue("TYPE"); }
	
	/**
	 * Gets the value of the COMPANY_CODE element. The code of the company to which this validation code applies. 
	 * @return A String representing the COMPANY_CODE element.
	 */
	public String getCompanyCode() { return getElementValue("COMPANY_CODE"); }
	
	/**
	 * Gets the value of the CODE element. The code for this validation code. 
	 * @return A String representing the CODE element.
	 */
	public String getCode() { return getElementValue("CODE"); }
	
	/**
	 * Gets the value of the DESCRIPTION element. The description of the validation code. 
	 * @return A String representing the DESCRIPTION element.
	 */
	public String getDescription() { return getElementValue("DESCRIPTION"); }
	
	/**
	 * Gets the value of the DISPLAY_SEQUENCE element. The display sequence of this validation code.
	 * @return An int representing the DISPLAY_SEQUENCE element.
	 */
	public int getDisplaySequence() { return getElementValueInt("DISPLAY_SEQUENCE"); }
}
