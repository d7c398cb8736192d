/*
 * Reads one purchase order from its XML element. It gives company, order type, sub type, prefix
 * and number, the ordering and delivery org units with their orgu_type and parent attributes, the
 * department with its company attribute, supplier fields, dates as strings, an int status and a
 * double nett value. getLines wraps each LINE child as a PurchaseOrderLineData, a non-static inner
 * class that reads per-line SKU, dates, quantities, prices and its own status.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PurchaseOrderData extends CDBData {

	public String getCrud() {

		return getElementValue("CRUD");
	}

	public String getCompany() {

		return getElementValue("COMPANY");
	}

	public String getOrderType() {

		return getElementValue("ORDER_TYPE");
	}

	public String getOrderSubType() {

		return getElementValue("ORDER_SUB_TYPE");
	}

        public String getOrderPrefix() {
            return getElementValue("ORDER_PREFIX");
        }

	public String getOrderNumber() {

		return getElementValue("ORDER_NUMBER");
	}

	public String getOrguCodeOrdering() {
		return getElementValue("ORGU_CODE_ORDERING");

	}

        /**
         * orgu_type and parent are attributes on the ORGU_CODE_ORDERING element whose text
         * getOrguCodeOrdering returns. The delivery getters below follow the same form.
         */
        public String getOrguCodeOrderingOrguType() {
		return getAttributeValue("ORGU_CODE_ORDERING", "orgu_type");
	}

        public String getOrguCodeOrderingParent() {
            return getAttributeValue("ORGU_CODE_ORDERING", "parent");
        }

	public String getOrguCodeDelivery() {
		return getElementValue("ORGU_CODE_DELIVERY");
	}

        public String getOrguCodeDeliveryOrguType() {
		return getAttributeValue("ORGU_CODE_DELIVERY", "orgu_type");
	}

        public String getOrguCodeDeliveryParent() {
            return getAttributeValue("ORGU_CODE_DELIVERY", "parent");
        }

	public String getDepartment() {

		return getElementValue("DEPARTMENT");
	}

        /**
         * company is an attribute of the DEPARTMENT element, beside the department text from
         * getDepartment.
         */
        public String getDepartmentCompany()
        {
            return getAttributeValue("DEPARTMENT", "company");
            
        }

	public String getSupplierCode() {

		return getElementValue("SUPPLIER_CODE");
	}
	public String getSupplierReference() {

		return getElementValue("SUPPLIER_REFERENCE");
	}
	public String getDateRaised() {

		return getElementValue("DATE_RAISED");
	}
	public String getDateConfirmed() {

		return getElementValue("DATE_CONFIRMED");
	}
	public String getExpectedDeliveryDate() {

		return getElementValue("EXPECTED_DELIVERY_DATE");
	}
	public String getDateCancelled() {

		return getElementValue("DATE_CANCELLED");
	}
	/**
	 * This is the order-level STATUS. Each line reads its own STATUS through
	 * PurchaseOrderLineData.getStatus.
	 */
	public int getStatus() {

		return getElementValueInt("STATUS");
	}

	public double getValueNett() {

		return getElementValueDouble("VALUE_NETT");
	}


	public PurchaseOrderLineData[] getLines() {
		// get POLine from the current PO tag

                PurchaseOrderLineData[] purchaseOrderLineData = new PurchaseOrderLineData[getElementCount("LINE")];
		// The array length was taken from getElementCount("LINE") and the entries come from this
		// list, so both must refer to the same LINE elements. No LINE elements gives an empty
		// array.
		NodeList list =  getNodeList("LINE");
		for (int x = 0; x < purchaseOrderLineData.length; x++) {
			// Because the inner class is not static, new PurchaseOrderLineData() here binds the
			// line to this order as its enclosing instance.
			purchaseOrderLineData[x] = new PurchaseOrderLineData();
			purchaseOrderLineData[x].setData(this.getData());
			purchaseOrderLineData[x].setElement((Element) list.item(x));
		}
		return purchaseOrderLineData;
	}

	/** used to supply the line details for a given Order
	 *
	 */

	public class PurchaseOrderLineData extends  CDBData {

		public String getCrud() {
			return getElementValue("CRUD");

		}

		public  int getLineNumber() {
			return getElementValueInt("LINE_NUMBER");
		}

		public  String getSku() {
			return getElementValue("SKU");
		}

		public  String getUnitOfMeasure() {
			return getElementValue("UNIT_OF_MEASURE");
		}

		public  String getSellingCode() {
			return getElementValue("SELLING_CODE");
		}

		public  String getEstimatedDespatchDate() {
			return getElementValue("ESTIMATED_DESPATCH_DATE");
		}

		public  String getActualDespatchDate() {
			return getElementValue("ACTUAL_DESPATCH_DATE");
		}

		public  String getEstimatedArrivalDate() {
			return getElementValue("ESTIMATED_ARRIVAL_DATE");
		}

		/**
		 * Quantities and prices are doubles, while LINE_NUMBER and STATUS go through the int
		 * reader.
		 */
		public  double getQuantityOrdered() {
			return getElementValueDouble("QUANTITY_ORDERED");
		}

		public  double getQuantityCancelled() {
			return getElementValueDouble("QUANTITY_CANCELLED");
		}

		public  double getCostPrice() {
			return getElementValueDouble("COST_PRICE");
		}

		public  double getRetailPrice() {
			return getElementValueDouble("RETAIL_PRICE");
		}

		public  String getLegalTender() {
			return getElementValue("LEGAL_TENDER");
		}

		public  int getStatus() {
			return getElementValueInt("STATUS");
		}

                public String getSupplierProductCode()
                {
                    return getElementValue("SUPPLIER_PRODUCT_CODE");
                }

                public double getCaseSize()
                {
                    return getElementValueDouble("CASE_SIZE");
                }

                /**
                 * UNIT_OF_PURCHASE holds a double value and a unit_of_measure attribute, which
                 * getUnitOfPurchaseUnitOfMeasure reads.
                 */
                public double getUnitOfPurchase()
                {
                    return getElementValueDouble("UNIT_OF_PURCHASE");
                }

                public String getUnitOfPurchaseUnitOfMeasure()
                {
                    return getAttributeValue("UNIT_OF_PURCHASE", "unit_of_measure");
                }
		
	}

}
