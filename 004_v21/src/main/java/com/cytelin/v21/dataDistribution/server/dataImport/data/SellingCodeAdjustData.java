/*
 * Reads one selling code adjustment: the selling code, the from and to product and the unit of
 * measure as strings, and the unit of sale quantity as a double.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class SellingCodeAdjustData extends CDBData
{
	public String getSellingCode()
	{
		return getElementValue("SELLING_CODE");
	}

	public String getFromProduct()
	{
		return getElementValue("FROM_PRODUCT");
	}

	public String getToProduct()
	{
		return getElementValue("TO_PRODUCT");
	}

	public double getUnitOfSaleQty()
	{
		return getElementValueDouble("UNIT_OF_SALE_QTY");
	}

	public String getUnitOfMeasure()
	{
		return getElementValue("UNIT_OF_MEASURE");
	}
}
