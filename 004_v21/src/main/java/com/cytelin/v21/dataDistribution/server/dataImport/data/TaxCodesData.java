package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uk.co.calvanex.util.LocalTimestamp;

/**
 * Tax codes data bean. Class containing accessors for Tax Code data retrieved from 
 * the <i>CDB_DOWNLOAD</i> table. Note that the accessors are not synchronized (the 
 * data must be retrieved from the CDB Download table before use).
 *
 */
public class TaxCodesData extends CDBData {

	/**
	 * Gets the value of the CRUD element. Indicates whether the Tax Code is a creation, update, or delete. 
	 * @return A String representing the CRUD element.
	 */
	public String getCrud() { return getElementValue("CRUD"); }

	/**
	 * Gets the value of the TAX_RULE attribute rule_name. Indicates which Tax Rule this Tax Code belongs to.  
	 * @return A String representing the rule_name attribute of the TAX_RULE element.
	 */
	public String getRule() { return getAttributeValue("TAX_RULE","rule_name"); }

	/**
	 * Gets the value of the CODE element. Indicates the Tax Code to modify.   
	 * @return A String representing the CODE element.
	 */
	public String getCode() { return getElementValue("CODE"); }

	/**
	 * Gets the value of the DESCRIPTION element. A description for the Tax Code. 
	 * @return A String representing the DESCRIPTION element.
	 */
	public String getDescription() { return getElementValue("DESCRIPTION"); }

	/**
	 * Gets the value of the REGION_FROM element. Geographical location from which the Tax is applied. 
	 * @return A String representing the REGION_FROM element.
	 */
	public String getRegionFrom() { return getElementValue("REGION_FROM"); }

	/**
	 * Gets the value of the REGION_FROM type_name attribute. Geographical type for the location from which
	 * the Tax is applied. 
	 * 
	 * @return A String representing the type_name attribute of the REGION_FROM element.
	 */
	public String getRegionFromType() { return getAttributeValue("REGION_FROM","type_name"); }

	/**
	 * Gets the value of the REGION_TO element. Geographical location to which the Tax applies. 
	 
	 * @return A String representing the REGION_TO element.
	 */ 
	public String getRegionTo() { return getElementValue("REGION_TO"); }

	/**
	 * Gets the value of the REGION_TO type_name attribute. Geographical type for the location to which
	 * the Tax applies. 
	 * 
	 * @return A String representing the type_name attribute of the REGION_TO element.
	 */
	public String getRegionToType() { return getAttributeValue("REGION_TO","type_name"); }

	/**
	 * Gets the value of the APPLY_SEQ element. Indicates the position of this tax,
	 * relative to any other Tax Codes. Determines the order that Tax Codes are applied.    
	 * 
	 * @return An int representing the APPLY_SEQ element.
	 */
	public int getApplySeq() { return getElementValueInt("APPLY_SEQ"); }
	
	/**
	 * Gets the value of the CUMULATIVE_TAX element. Indicates whether this rule is cumulative.    
	 * 
	 * @return A boolean representing the CUMULATIVE_TAX element.
	 */
	public boolean getCumulativeTax() { return getElementValueBoolean("CUMULATIVE_TAX"); }
	
	/**
	 * Gets the value of the TAX_CALCULATION_METHOD element. The method by which 
	 * the tax is calculated.    
	 *  
	 * @return An int representing the TAX_CALCULATION_METHOD element.
	 */
	public int getTaxCalculationMethod() { return getElementValueInt("TAX_CALCULATION_METHOD"); }
	
	/**
	 * Retrieves an array of data beans, each containing <i>Tax Code Legal Variance</i> data. 
	 * 
	 * @return An array of data, each encapsulated in a TaxLegalVariancesData bean.
	 */
	public TaxLegalVariancesData[] getTaxLegalVariances() {
		
		// The array length comes from getElementCount and the nodes come from getNodeList, so both
		// must count the same LEGAL_VARIANCE elements. With no such elements the result is an
		// empty array, not null.
		TaxLegalVariancesData[] lines = new TaxLegalVariancesData[getElementCount("LEGAL_VARIANCE")];
		
		NodeList list = getNodeList("LEGAL_VARIANCE");
		
		// Index x pairs the x-th bean with the x-th node, so the array keeps the node list's
		// order. For example, three LEGAL_VARIANCE elements give lines[0] to lines[2] in that
		// order.
		for(int x=0; x<lines.length; x++) {
			
			// TaxLegalVariancesData is an inner, non-static class, so this creation binds it to
			// this TaxCodesData instance. Code outside this class needs an enclosing instance to
			// create one.
			lines[x] = new TaxLegalVariancesData();
			// Every child bean shares the parent's data and is then narrowed to its own
			// LEGAL_VARIANCE node, so CRUD, RATE and the other accessors read from inside that
			// node.
			lines[x].setData(getData());
			// The cast requires each listed node to be an Element.
			lines[x].setElement((Element)list.item(x));
		}	 	
			
		return lines;
	}
	
	/**
	 * Retrieves an array of data beans, each containing <i>Tax Groups</i> data. 
	 * 
	 * @return An array of data, each encapsulated in a TaxGroupsData bean.
	 */
	public TaxGroupsData[] getTaxGroupsData() {
		
		// This follows the same pattern as getTaxLegalVariances for GROUP elements. The count
		// sizes the array and must match the node list, and no GROUP elements yields an empty
		// array.
		TaxGroupsData[] groups = new TaxGroupsData[getElementCount("GROUP")];
		
		NodeList list = getNodeList("GROUP");
		
		for(int x=0; x<groups.length; x++) {
			
			// As an inner class this bean is bound to this TaxCodesData. It shares the parent's
			// data and reads GROUP_CODE and GROUP_CONST from its own GROUP node.
			groups[x] = new TaxGroupsData();
			groups[x].setData(getData());
			groups[x].setElement((Element)list.item(x));
		}	 	
			
		return groups;
	}
	
	/**
	 * Inner class for data concerning Tax Code Legal Variances. This class's 
	 * accessors correspond with the XML elements contained within a 
	 * <i>LEGAL_VARIANCE</i> element.  
	 *
	 */
	public class TaxLegalVariancesData extends CDBData {
		
		/** 
		 * Gets the value of the CRUD element. Indicates whether the Legal Variance is 
		 * used for creating, updating or deleting.  
		 * 
		 * @return A String representing the CRUD element.
		**/
		public String getCrud() { return getElementValue("CRUD"); }
		
		/** 
		 * Gets the value of the RATE element.    
		 * 
		 * @return A double representing the RATE element.
		**/
		public double getRate() { return getElementValueDouble("RATE"); }
		
		/** 
		 * Gets the value of the DATE_TIME_FROM element. Start Date and Time of this <i>Tax Code Legal Variance</i>.    
		 * 
		 * @return A LocalTimestamp object representing the DATE_TIME_FROM element.
		*/
		public LocalTimestamp getDateTimeFrom() { return getElementValueLocalTimestamp("DATE_TIME_FROM"); }
		
		/** 
		 * Gets the value of the DATE_TIME_TO element. End Date and Time of this <i>Tax Code Legal Variance</i>.    
		 * 
		 * @return A LocalTimestamp object representing the DATE_TIME_TO element.
		*/
		public LocalTimestamp getDateTimeTo() { return getElementValueLocalTimestamp("DATE_TIME_TO"); }
		
		/** 
		 * Gets the value of the COMPANY element. Company code for the legal variance.    
		 * 
		 * @return A String representing the COMPANY element.
		**/
		public String getCompany() { return getElementValue("COMPANY"); }
		
		/** 
		 * Gets the value of the GROUP_CODE element. Code of the tax group for the legal variance.    
		 * 	
		 * @return A String representing the GROUP_CODE element.
		**/
		public String getGroupCode() { return getElementValue("GROUP_CODE"); }
		
		/** 
		 * Gets the value of the AMOUNT element. Amount that the tax is worth.    
		 * 
		 * @return A double representing the AMOUNT element.
		**/
		public double getAmount() { return getElementValueDouble("AMOUNT"); }
		
	}
	
	/**
	 * Inner class for data concerning Tax Groups. The accessor methods of this 
	 * class relate directly to the elements contained within a <i>GROUP</i> element.    
	 *
	 */
	public class TaxGroupsData extends CDBData {	
	
		/** 
		 * Gets the value of the CRUD element. Indicates whether this tax group is
		 * to be created, updated or deleted.    
		 * 
		 * @return A String representing the CRUD element.
		**/
		public String getCrud() { return getElementValue("CRUD"); }
		
		/** 
		 * Gets the value of the COMPANY element. Company code to which this tax group applies.    
		 * 
		 * @return A String representing the COMPANY element.
		**/
		public String getCompany() { return getElementValue("COMPANY"); }
		
		/** 
		 * Gets the value of the GROUP_CODE element. Code for this tax group.    
		 * 	
		 * @return A String representing the GROUP_CODE element.
		**/
		public String getGroupCode() { return getElementValue("GROUP_CODE"); }
		
		/** 
		 * Gets the value of the GROUP_CONST element. Group constant for this tax Group.    
		 * 	
		 * @return An int representing the GROUP_CONST element.
		**/
		public int getGroupConstant() { return getElementValueInt("GROUP_CONST"); }		
	}
}
