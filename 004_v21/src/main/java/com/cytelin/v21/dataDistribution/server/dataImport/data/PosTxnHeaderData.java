/*
 * Exposes one point-of-sale transaction from XML: a header with company, customer, store, external
 * system reference, date and gross value, plus its LINE entries. getTxnLines wraps each LINE
 * element in a PosTxnDetailData, sizing the array by getElementCount and filling it by position
 * from getNodeList. Each line is given this header's data before its own element. An empty array
 * comes back when there are no LINE elements.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uk.co.calvanex.util.LocalTimestamp;

public class PosTxnHeaderData extends CDBData {

	/**
	 * Non-static inner class for one LINE, whose quantity, price, value and deposit amount are
	 * read as doubles.
	 */
	public class PosTxnDetailData extends CDBData {
		public PosTxnDetailData() {
			super();
		}
		
		public String getCrud(){
			return getElementValue("CRUD");
		}
		
		public String getLevel5Code(){
			return getElementValue("LEVEL5_CODE");
		}
		
		public String getSku(){
			return getElementValue("SKU");
		}
		
		public String getSellingCode(){
			return getElementValue("SELLING_CODE");
		}

		public String getDescription(){
			return getElementValue("DESCRIPTION");
		}
		
		public double getQuantity(){
			return getElementValueDouble("QUANTITY");
		}
		
		public double getPrice(){
			return getElementValueDouble("PRICE");
		}
		
		public double getValue(){
			return getElementValueDouble("VALUE");
		}
		
		public double getDepositAmount(){
			return getElementValueDouble("DEPOSIT_AMOUNT");
		}
		
	}
	public String getCrud(){
		return getElementValue("CRUD");
	}
	
	public String getCompanyCode(){
		return getElementValue("COMPANY_CODE");
	}
	
	public String getCustomerCode(){
		return getElementValue("CUSTOMER_CODE");
	}
	
	public String getStoreCode(){
		return getElementValue("STORE_CODE");
	}
	
	public String getExternalSystem(){
		return getElementValue("EXTERNAL_SYSTEM");
	}
	
	/**
	 * The tags read are EXTERNAL_TXN_REFERENCE and, below, EXTERNAL_TXN_DATE, the latter returned
	 * as a LocalTimestamp.
	 */
	public String getExternalReference(){
		return getElementValue("EXTERNAL_TXN_REFERENCE");
	}
	
	public LocalTimestamp getExternalDate(){
		return getElementValueLocalTimestamp("EXTERNAL_TXN_DATE");
	}
	
	public double getValueGross(){
		return getElementValueDouble("VALUE_GROSS");
	}
	

	public PosTxnDetailData[] getTxnLines(){
		PosTxnDetailData[] node = new PosTxnDetailData[this.getElementCount("LINE")];
		NodeList nodes = getNodeList("LINE");
		
		for (int x=0; x < node.length; x++){		
			node[x] = new PosTxnDetailData();
			node[x].setData(getData());
			node[x].setElement((Element)nodes.item(x));
		}
		
		return node;
	}
	
}
