/*
 * Holds the SKU, FROM_DATE and TO_DATE strings of one price record. It returns its PRICES elements
 * as PricesData objects, one per element by position in the node list, each given this record's
 * data before its element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PriceData extends CDBData {

	public PriceData(){}

	public String getSku(){
		return getElementValue("SKU");
	}

	public String getFromDate(){
		return getElementValue("FROM_DATE");
	}

	public String getToDate(){
		return getElementValue("TO_DATE");
	}

	public PricesData[] getPrices(){

		PricesData[] node = new PricesData[this.getElementCount("PRICES")];

		NodeList nodes = getNodeList("PRICES");

		for (int x=0; x < node.length; x++){

			node[x] = new PricesData ();
			node[x].setData(getData());
			node[x].setElement((Element)nodes.item(x));
		}

		return node;

	}

}
