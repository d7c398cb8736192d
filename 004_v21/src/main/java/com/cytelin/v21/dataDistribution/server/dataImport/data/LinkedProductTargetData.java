/*
 * Typed view over one link target. Type, sku and quantity are all attributes of TARGET_PRODUCT,
 * with type and quantity parsed as ints.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class LinkedProductTargetData extends CDBData {

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}

	public int getTargetProductType(){
		return(this.getAttributeValueInt("TARGET_PRODUCT","type"));
	}
	
	public String getTargetProductSku(){
		return(this.getAttributeValue("TARGET_PRODUCT","sku"));
	}
	
	public int getTargetProductQuantity(){
		return(this.getAttributeValueInt("TARGET_PRODUCT","quantity"));
	}
	
}
