/*
 * Reads one purchase advice: CRUD code, source and target company and org unit, advice note
 * number, creation reason and document type as ints, and the date raised.
 * getPurchaseAdviceProducts wraps each PRODUCT child as a PurchaseAdviceProductData, which reads
 * its CRUD as a char plus SKU, quantity and sequence.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PurchaseAdviceData extends CDBData {


	public String getCrud() {

		return getElementValue("CRUD");
	}

	public String getSourceCompany() {

		return getElementValue("SOURCE_COMPANY");
	}
	public String getSourceOrgUnit() {

		return getElementValue("SOURCE_ORG_UNIT");
	}
	public String getTargetCompany() {

		return getElementValue("TARGET_COMPANY");
	}
	public String getTargetOrgUnit() {

		return getElementValue("TARGET_ORG_UNIT");
	}

	public String getAdviceNoteNo() {

		return getElementValue("ADVICE_NOTE_NO");
	}
	public int getCreationReason() {

		return getElementValueInt("CREATION_REASON");
	}
        public int getDocumentType()
        {
            return getElementValueInt("DOCUMENT_TYPE");
        }
	public String getDateRaised() {

		return getElementValue("DATE_RAISED");
	}


	public PurchaseAdviceProductData[] getPurchaseAdviceProducts() {
		// get PurchaseAdviceProductData from the PRODUCT tags

                PurchaseAdviceProductData[] prodData = new PurchaseAdviceProductData[getElementCount("PRODUCT")];
		// The array was sized by getElementCount("PRODUCT"), and its items come from this list for
		// the same tag. Each item is given the parent's getData() value and its own Element.
		NodeList list =  getNodeList("PRODUCT");
		for (int x = 0; x < prodData.length; x++) {
			prodData[x] = new PurchaseAdviceProductData();
			prodData[x].setData(this.getData());
			prodData[x].setElement((Element) list.item(x));
		}
		return prodData;
	}
}
