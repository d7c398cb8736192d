/*
 * Typed view over one linked product source. Its type and sku are attributes of SOURCE_PRODUCT,
 * and its TARGET children become LinkedProductTargetData views.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LinkedProductSourceData extends CDBData{

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public int getSourceProductType(){
		return(this.getAttributeValueInt("SOURCE_PRODUCT","type"));
	}
	public String getSourceProductSku(){
		return(this.getAttributeValue("SOURCE_PRODUCT","sku"));
	}
	public LinkedProductTargetData[] getLinkedProductTargets(){
		// Zero TARGET elements give an empty array. Each view shares this Document and wraps one
		// listed element.
		LinkedProductTargetData[] d = new LinkedProductTargetData[this.getElementCount("TARGET")];
		NodeList n = this.getNodeList("TARGET");
		for(int x=0;x<d.length;x++){
			d[x] = new LinkedProductTargetData();
			d[x].setData(this.getData());
			d[x].setElement((Element) n.item(x));
		}
		return d;
	}
	
}
