/*
 * Wraps one imported product record. Scalar fields such as SKU, name, warranty and capture flags
 * are read from child elements through the inherited typed helpers, and region type is the only
 * attribute lookup at product level. Each repeating section has a getter that counts the matching
 * nodes, fetches the node list, and wraps each node in a new object that receives this record's
 * data and its own element. The inner wrapper classes are non-static, so they are created through
 * these getters or with an explicit enclosing ProductData.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductData extends CDBData {
	public ProductData() {
		super();
	}
	
	public String getSku() {
		return getElementValue("SKU");	
	}
	
	public String getName() {
		return getElementValue("NAME");	
	}
	
	public String getDescription() {
		return getElementValue("DESCRIPTION");	
	}

	public boolean getReturnAuthorisation() {
		return getElementValueBoolean("RETURN_AUTHORISATION");
	}

	public String getReceiptDesc() {
		return getElementValue("RECEIPT_DESC");	
	}
	
	public int getStockType() {
		return getElementValueInt("STOCK_TYPE");
	}
	
	public int getWarrantyUnit() {
		return getElementValueInt("WARRANTY_UNIT");
	}
	
	public String getWarrantyText() {
		return getElementValue("WARRANTY_TEXT");	
	}
	
	public int getProductType() {
		return getElementValueInt("PRODUCT_TYPE");
	}
	
	public int getWarrantyTerm() {
		return getElementValueInt("WARRANTY_TERM");
	}
	
	public String getImageDesc() {
		return getElementValue("IMAGE_DESC");	
	}
	
	public String getImageUrl() {
		return getElementValue("IMAGE_URL");	
	}
	
	/**
	 * Reads the CLASS element, whose name differs from the method name.
	 */
	public String getClassification() {
		return getElementValue("CLASS");	
	}
	
	public String getSerialMask() {
		return getElementValue("SERIAL_MASK");	
	}
	
	public String getExternalStockNumber() {
		return getElementValue("EXTERNAL_STOCK_NUMBER");	
	}
	
	public String getExternalStockGroup() {
		return getElementValue("EXTERNAL_STOCK_GROUP");	
	}
	
	public boolean getIncludeInSearch() {
		return getElementValueBoolean("INCLUDE_IN_SEARCH");	
	}
	
	/**
	 * Zero METRIC nodes give an empty array. Three nodes give entries 0 to 2, bound to
	 * list.item(0) through list.item(2).
	 */
	public ProductMetricsData[] getProductMetrics() {
		ProductMetricsData[] prodMetricData = new ProductMetricsData[getElementCount("METRIC")];
		org.w3c.dom.NodeList list = getNodeList("METRIC");
		for (int x=0; x < prodMetricData.length; x++) {
			prodMetricData[x] = new ProductMetricsData();
			prodMetricData[x].setData(getData());
			prodMetricData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodMetricData;	
	}
	
	public String getBomReference() {
		return getElementValue("BOM_REFERENCE");	
	}
	
	/**
	 * The region name is the REGION_OF_ORIGIN element value, while getRegionType reads the TYPE
	 * attribute of that same element.
	 */
	public String getRegionOfOrigin() {
		return getElementValue("REGION_OF_ORIGIN");	
	}
	
	/**
	 * The attribute name TYPE is upper case, unlike the lower-case type attribute read by
	 * ProductPropertiesData.
	 */
	public String getRegionType() {
		return getAttributeValue("REGION_OF_ORIGIN", "TYPE");	
	}
	
	public ProductProdGroupCodeData[] getProductGroups() {
		ProductProdGroupCodeData[] prodData = new ProductProdGroupCodeData[getElementCount("PRODUCT_GROUP_CODE")];
		org.w3c.dom.NodeList list = getNodeList("PRODUCT_GROUP_CODE");
		for (int x=0; x < prodData.length; x++) {
			prodData[x] = new ProductProdGroupCodeData();
			prodData[x].setData(getData());
			prodData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodData;	
	}
	
	/**
	 * Org-unit settings live in ProductCompanyData, which has nested collections of its own, so
	 * data can be walked from product to org unit to supplier.
	 */
	public ProductCompanyData[] getProductCompanies() {
		ProductCompanyData[] prodData = new ProductCompanyData[getElementCount("ORG_UNIT")];
		org.w3c.dom.NodeList list = getNodeList("ORG_UNIT");
		for (int x=0; x < prodData.length; x++) {
			prodData[x] = new ProductCompanyData();
			prodData[x].setData(getData());
			prodData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodData;	
	}
	
	/**
	 * Uses the same count-then-wrap pattern for TIME_RESTRICTION nodes. The count and the node
	 * list must describe the same nodes, since entry x takes node x.
	 */
	public ProductTimeRestrictionsData[] getProductTimeRestrictions() {
		ProductTimeRestrictionsData[] prodTimeData = new ProductTimeRestrictionsData[getElementCount("TIME_RESTRICTION")];
		org.w3c.dom.NodeList list = getNodeList("TIME_RESTRICTION");
		for (int x=0; x < prodTimeData.length; x++) {
			prodTimeData[x] = new ProductTimeRestrictionsData();
			prodTimeData[x].setData(getData());
			prodTimeData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodTimeData;	
	}
	
	/**
	 * DEPARTMENT_CODE nodes become ProductDepartmentData objects, each reading its values from its
	 * own element.
	 */
	public ProductDepartmentData[] getProductDepartments() {
		ProductDepartmentData[] prodDepartmentData = new ProductDepartmentData[getElementCount("DEPARTMENT_CODE")];
		org.w3c.dom.NodeList list = getNodeList("DEPARTMENT_CODE");
		for (int x=0; x < prodDepartmentData.length; x++) {
			prodDepartmentData[x] = new ProductDepartmentData();
			prodDepartmentData[x].setData(getData());
			prodDepartmentData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodDepartmentData;	
	}

	/**
	 * Each VARIANCE node is wrapped as a ProductGeographicData, in node order.
	 */
	public ProductGeographicData[] getProductGeographicVariances() {
		ProductGeographicData[] prodGeographicData = new ProductGeographicData[getElementCount("VARIANCE")];
		org.w3c.dom.NodeList list = getNodeList("VARIANCE");
		for (int x=0; x < prodGeographicData.length; x++) {
			prodGeographicData[x] = new ProductGeographicData();
			prodGeographicData[x].setData(getData());
			prodGeographicData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodGeographicData;	
	}
	
	/**
	 * The value comes from the MERCHANDISE element.
	 */
	public boolean getMerchandisable() {
		return getElementValueBoolean("MERCHANDISE");	
	}

	public boolean getCaptureSerialNo() {
		return getElementValueBoolean("CAPTURE_SERIAL_NO");	
	}

	/**
	 * Reads CAPTURE_ASSET_NR, which is not the tag the method name suggests.
	 */
	public boolean getCaptureAssetNo() {
		return getElementValueBoolean("CAPTURE_ASSET_NR");	
	}

	/**
	 * Returns inner ProductBrandData objects in node order, each with this ProductData as its
	 * enclosing instance.
	 */
	public ProductBrandData[] getProductBrandDatas() {
		ProductBrandData[] brandDatas = new ProductBrandData[getElementCount("BRAND")];
		org.w3c.dom.NodeList list = getNodeList("BRAND");
		for (int x=0; x < brandDatas.length; x++) {
			brandDatas[x] = new ProductBrandData();
			brandDatas[x].setData(getData());
			brandDatas[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return brandDatas;	
	}

	/**
	 * Reads one METRIC element. Most measures pair a double element value with its unit_of_measure
	 * attribute: for example, WEIGHT 2.5 with unit kg gives 2.5 from getWeight and kg from
	 * getWeightUnom.
	 */
	public class ProductMetricsData extends CDBData {
		public ProductMetricsData() {
			super();
		}
		
		public String getCrud() {
			return getElementValue("CRUD");	
		}
		
		public int getLabelQuantity() {
			return getElementValueInt("LABEL_QUANTITY");
		}

		public boolean getBarcodeLocal() {
			return getElementValueBoolean("BARCODE_LOCAL");	
		}

		public double getDryWeight() {
			return getElementValueDouble("DRY_WEIGHT");	
		}

		public String getDryWeightUnom() {
			return getAttributeValue("DRY_WEIGHT", "unit_of_measure");	
		}

		public double getWeight() {
			return getElementValueDouble("WEIGHT");	
		}

		public String getWeightUnom() {
			return getAttributeValue("WEIGHT", "unit_of_measure");	
		}

		public double getVolume() {
			return getElementValueDouble("VOLUME");	
		}

		public String getVolumeUnom() {
			return getAttributeValue("VOLUME", "unit_of_measure");	
		}

		public double getLength() {
			return getElementValueDouble("LENGTH");	
		}

		public String getLengthUnom() {
			return getAttributeValue("LENGTH", "unit_of_measure");	
		}

		public double getUsage() {
			return getElementValueDouble("USAGE");	
		}

		public String getUsageUnom() {
			return getAttributeValue("USAGE", "unit_of_measure");	
		}

		public double getPerUnit() {
			return getElementValueDouble("PER_UNIT");	
		}

		/**
		 * Returns the unit for PER_UNIT; the method name puts Unom first, unlike its sibling
		 * getters.
		 */
		public String getUnomPerUnit() {
			return getAttributeValue("PER_UNIT", "unit_of_measure");	
		}

		/**
		 * The value comes from the SHELF_EDGE_PCK_QTY tag.
		 */
		public double getShelfEdgePackQty() {
			return getElementValueDouble("SHELF_EDGE_PCK_QTY");	
		}

		public String getShelfEdgePackQtyUnom() {
			return getAttributeValue("SHELF_EDGE_PCK_QTY", "unit_of_measure");	
		}

		public int getCaseSize() {
			return getElementValueInt("CASE_SIZE");
		}

		/**
		 * DIMENSIONS is read as one string with its own unit attribute. The numeric height, width
		 * and length have no unit getter of their own.
		 */
		public String getDimensions() {
			return getElementValue("DIMENSIONS");	
		}

		public String getDimensionUnom() {
			return getAttributeValue("DIMENSIONS", "unit_of_measure");	
		}
		
		public double getDimensionHeight() {
			return getElementValueDouble("DIMENSION_HEIGHT");	
		}
		
		public double getDimensionWidth() {
			return getElementValueDouble("DIMENSION_WIDTH");	
		}
		
		public double getDimensionLength() {
			return getElementValueDouble("DIMENSION_LENGTH");	
		}		
	}

	/**
	 * Reads one BRAND element: CRUD value, company code, brand code and brand name.
	 */
	public class ProductBrandData extends CDBData {
		public ProductBrandData() {
			super();
		}
		
		public String getCrud() {
			return getElementValue("CRUD");	
		}

		public String getCompanyCode() {
			return getElementValue("COMPANY_CODE");	
		}

		public String getBrandCode() {
			return getElementValue("BRAND_CODE");	
		}
		
		public String getBrandName() {
			return getElementValue("BRAND_NAME");	
		}		
	}
	
	/**
	 * Wraps each PROD_PROPERTY node. It is declared after the inner classes but follows the same
	 * pattern as the other collection getters.
	 */
	public ProductPropertiesData[] getProductPropertiesDatas() {
		ProductPropertiesData[] propDatas = new ProductPropertiesData[getElementCount("PROD_PROPERTY")];
		org.w3c.dom.NodeList list = getNodeList("PROD_PROPERTY");
		for (int x=0; x < propDatas.length; x++) {
			propDatas[x] = new ProductPropertiesData();
			propDatas[x].setData(getData());
			propDatas[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return propDatas;	
	}

	public class ProductPropertiesData extends CDBData {
		public ProductPropertiesData() {
			super();
		}
		
		public String getCrud() {
			return getElementValue("CRUD");	
		}

		public String getProperty() {
			return getElementValue("PROPERTY");	
		}

		/**
		 * Reads the type attribute of the PROPERTY element, converted to int by the attribute
		 * helper.
		 */
		public int getPropertyType() {
			return getAttributeValueInt("PROPERTY", "type");	
		}
	}
}
