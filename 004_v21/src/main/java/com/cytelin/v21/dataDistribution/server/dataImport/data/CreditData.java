/*
 * Reads one credit provider's fields from the current element and wraps each ORG_UNIT and
 * CREDIT_TYPE descendant in its own CDBData object. Each wrapper shares this document but reads
 * from its own element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CreditData extends CDBData {
	/** getter for field crud
	* @return char
	*/
	public char getCrud()
	{
		return getElementValueChar("CRUD");
	}

	/** getter for getProviderName
	* @return String
	*/
	public String getProviderName()
	{
		return getElementValue("PROVIDER_NAME");
	}

	/** getter for getProviderCode
	* @return String
	*/
	public String getProviderCode()
	{
		return getElementValue("PROVIDER_CODE");
	}

	/** getter for field CreditOrgUnitData
	* @return CreditOrgUnitData[]
	*/
	public CreditOrgUnitData[] getCreditOrgUnits()
	{
		// getElementCount and getNodeList both search every descendant by tag name, so the array
		// length matches the list length.
		CreditOrgUnitData[] creditOrgUData = new CreditOrgUnitData[this.getElementCount("ORG_UNIT")];

		NodeList list = this.getNodeList("ORG_UNIT");

		for(int x = 0; x < creditOrgUData.length; x ++) {
			creditOrgUData[x] = new CreditOrgUnitData();
			// setData resets the current element to the document root, so setElement must come
			// after it.
			creditOrgUData[x].setData(this.getData());
			creditOrgUData[x].setElement((Element) list.item(x));
		}

		return creditOrgUData;
	}

	/** getter for field CreditTypeData
	* @return CreditTypeData[]
	*/
	public CreditTypeData[] getCreditTypes()
	{
		CreditTypeData[] creditTypeData = new CreditTypeData[this.getElementCount("CREDIT_TYPE")];

		NodeList list = this.getNodeList("CREDIT_TYPE");

		for(int x = 0; x < creditTypeData.length; x ++) {
			// Same order as for org units: setData first, then setElement.
			creditTypeData[x] = new CreditTypeData();
			creditTypeData[x].setData(this.getData());
			creditTypeData[x].setElement((Element) list.item(x));
		}

		return creditTypeData;
	}
}
