package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Tax Group data bean. Class containing accessor methods for data from the 
 * <b>CDB_DOWNLOAD</b> table. Note that the accessors are not synchronized, so data must
 * be obtained from the CDB Download table before use.
 *
 */
public class TaxGroupData extends CDBData {

	/**
	 * Gets the value of the CRUD element. Indicates whether the Tax Group is a creation, update, or delete. 
	 * @return A String representing the CRUD element.
	 */
	public String getCrud() { return getElementValue("CRUD"); }

	/**
	 * Gets the value of the CODE element. The tax group code. 
	 * @return A String representing the CODE element.
	 */
	public String getCode() { return getElementValue("CODE"); }

	/**
	 * Gets the value of the DESCRIPTION element. The description of the Tax Group.
	 * @return A String representing the DESCRIPTION element.
	 */
	public String getDescription() { return getElementValue("DESCRIPTION"); }

	/**
	 * Gets the value of the COMPANY element. The company code of the Tax Group.
	 * @return A String representing the COMPANY element.
	 */
	public String getCompany() { return getElementValue("COMPANY"); }

	/**
	 * Gets the value of the DESTINATION_CODE element. The destination code for the tax group.
	 * @return A String representing the DESTINATION_CODE element.
	 */
	public String getDestinationCode() { return getElementValue("DESTINATION_CODE"); }
		
	/**
	 * Retrieves an array of data beans, each containing <i>Tax Group Link</i> data. 
	 * 
	 * @return An array of data, each encapsulated in a TaxGroupLinkData bean.
	 */
	public TaxGroupLinkData[] getTaxGroupLinkData() {
		
		// Links are built from TAX_RULE elements. The count must match the node list from
		// getNodeList, and with no TAX_RULE elements an empty array is returned.
		TaxGroupLinkData[] links = new TaxGroupLinkData[getElementCount("TAX_RULE")];
		
		NodeList list = getNodeList("TAX_RULE");
		
		for(int x=0; x<links.length; x++) {
			
			// TaxGroupLinkData is an inner class bound to this TaxGroupData. Each bean shares the
			// parent's data and reads CRUD, RULE_CODE and GROUP_CONST from its own TAX_RULE node,
			// in node-list order.
			links[x] = new TaxGroupLinkData();
			links[x].setData(getData());
			// The cast requires each TAX_RULE node to be an Element.
			links[x].setElement((Element)list.item(x));
		}	 	
			
		return links;
	}
	
	/**
	 * Data bean for the tax group links. These references the rules 
	 * available for a tax group.    
	 *
	 */
	public class TaxGroupLinkData extends CDBData {
		 /**
		  * Gets the value of the CRUD element. Indicates whether the Tax Group Link should be
		  * created, removed or updated.    
		  * 
		  * @return A String representing the CRUD element.
		  */
		 public String getCrud() { return getElementValue("CRUD"); }
		
		/**
		 * Gets the value of the RULE_CODE element. The code for the rule that is linked to   
		 * this tax group.  
		 * 
		 * @return A String representing the RULE_CODE element.
		 */
		public String getRuleCode() { return getElementValue("RULE_CODE"); }
		
		/**
		 * Gets the value of the GROUP_CONST element. The group constant which controls this
		 * tax rule within the tax group.  
		 * 
		 * @return An int representing the GROUP_CONST element.
		 */
		public int getGroupConstant() { return getElementValueInt("GROUP_CONST"); }
	}
}
