/*
 * Maps one selling-code record onto typed getters, each reading a named child element or attribute
 * through the lookups inherited from CDBData. Values come back as strings, ints, doubles or
 * booleans, depending on which inherited helper each getter calls.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * Selling code data.
 */
public class SellingCodeCodeData extends CDBData
{
	/**
	 * CRUD is returned as the raw string, with no mapping to an operation here.
	 */
	public String getCrud() { return getElementValue("CRUD"); }

	public String getSellingCode() { return getElementValue("SELLING_CODE"); }
	public int getSellingCodeType() { return getElementValueInt("CODE_TYPE"); }
	public String getSellingCodeDescription() { return getElementValue("CODE_DESCRIPTION"); }
	public String getCountryOfOrigin() { return getElementValue("COUNTRY_OF_ORIGIN"); }
	public double getUnitOfSaleQty() { return getElementValueDouble("UNIT_OF_SALE_QTY"); }
	/**
	 * The unit for the sale quantity lives on the UNIT_OF_SALE_QTY element as its unit_of_measure
	 * attribute, not in a separate element.
	 */
	public String getSaleUnitOfMeasure() { return getAttributeValue("UNIT_OF_SALE_QTY","unit_of_measure"); }
	public int getLabelQuantity() { return getElementValueInt("LABEL_QUANTITY"); }
	public boolean getBarcodeLocal() { return getElementValueBoolean("BARCODE_LOCAL"); }
	public String getSizeCode() { return getElementValue("SIZE_CODE"); }
	/**
	 * The region code is read as an attribute of SIZE_CODE, so it belongs to the size code rather
	 * than to the record as a whole.
	 */
	public String getGeogRegionCode() { return getAttributeValue("SIZE_CODE","GEOG_REGION_CODE"); }
	public int getStatus() { return getElementValueInt("STATUS"); }
	public String getMetrics() { return getElementValue("METRICS"); }

	/**
	 * Each measure below is a pair: the number comes from the element's text and its unit from
	 * that same element's unit_of_measure attribute, e.g. WEIGHT text plus WEIGHT's
	 * unit_of_measure.
	 */
	public double getDryWeight() { return getElementValueDouble("DRY_WEIGHT"); }
	public String getDryWeightUnom() { return getAttributeValue("DRY_WEIGHT","unit_of_measure"); }
	public double getWeight() { return getElementValueDouble("WEIGHT"); }
	public String getWeightUnom() { return getAttributeValue("WEIGHT","unit_of_measure"); }
	public double getVolume() { return getElementValueDouble("VOLUME"); }
	public String getVolumeUnom() { return getAttributeValue("VOLUME","unit_of_measure"); }
	public double getLength() { return getElementValueDouble("LENGTH"); }
	public String getLengthUnom() { return getAttributeValue("LENGTH","unit_of_measure"); }
	public double getUsage() { return getElementValueDouble("USAGE"); }
	public String getUsageUnom() { return getAttributeValue("USAGE","unit_of_measure"); }
	public double getPerUnit() { return getElementValueDouble("PER_UNIT"); }
	public String getUnomPerUnit() { return getAttributeValue("PER_UNIT","unit_of_measure"); }
	/**
	 * The element name is spelled SHELF_EDGE_PCK_QTY, so the getter name and the XML tag differ.
	 */
	public double getShelfEdgePackQty() { return getElementValueDouble("SHELF_EDGE_PCK_QTY"); }
	public String getShelfEdgePackQtyUOM() { return getAttributeValue("SHELF_EDGE_PCK_QTY","unit_of_measure"); }

	/**
	 * DIMENSIONS is read as plain text with one unit attribute, while height, width and length
	 * come from three separate elements with no unit getter of their own.
	 */
	public String getDimensions() { return getElementValue("DIMENSIONS"); }
	public String getDimensionUnom() { return getAttributeValue("DIMENSIONS","unit_of_measure"); }
	public double getDimensionHeight() { return getElementValueDouble("DIMENSION_HEIGHT"); }
	public double getDimensionWidth() { return getElementValueDouble("DIMENSION_WIDTH"); }
	public double getDimensionLength() { return getElementValueDouble("DIMENSION_LENGTH"); }
}
