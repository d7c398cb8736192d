/*
 * Mutable holder for wastage report filters, filled through setters and read by WastageReport when
 * it builds DAO arguments. The date bounds override the base report parameters, while the store,
 * company, department group, supplier code and SKU values WastageReport reads are inherited from
 * BaseReportParameters.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public class WastageReportParameters extends BaseReportParameters
{
	/**
	 * The -1 defaults make WastageReport set the category and condition flags to 1; only an
	 * explicit 0 gives a flag of 0.
	 */
	private int category = -1;
	private int condition = -1;
	/**
	 * Null defaults for location, warehouse and product make WastageReport substitute its
	 * placeholder key and set the matching all flag to 1.
	 */
	private PrimaryKey location = null;
	/**
	 * Empty dates count as unset; when both bounds are blank the report sets its date flag to 1.
	 */
	private String dateFrom = "";
	private String dateTo = "";
	private String supplier = "";
	private PrimaryKey whouseId = null;
	/**
	 * Parsed as an integer by WastageReport, where this empty default parses to 0.
	 */
	private String movementType = "";
	private PrimaryKey productId = null;
	private String productGroupFrom = "";
	private String productGroupTo = "";
	/**
	 * Passed unchanged to the document reference lookup, so an unset value queries with an empty
	 * string.
	 */
	private String documentRef = "";

	public WastageReportParameters()
	{
	}

	public int getCategory()
	{
		return category;
	}

	public int getCondition()
	{
		return condition;
	}

	public PrimaryKey getLocationId()
	{
		return location;
	}

	@Override
	public String getDateTo()
	{
		return dateTo;
	}

	@Override
	public String getDateFrom()
	{
		return dateFrom;
	}

	public String getMovementType()
	{
		return movementType;
	}

	public String getSupplier()
	{
		return supplier;
	}

	public PrimaryKey getWhouseId()
	{
		return whouseId;
	}

	public PrimaryKey getProductId()
	{
		return productId;
	}

	public String getProductGroupFrom()
	{
		return productGroupFrom;
	}

	public String getProductGroupTo()
	{
		return productGroupTo;
	}

	public String getDocumentRef()
	{
		return documentRef;
	}

	public void setCategory(int category)
	{
		this.category = category;
	}

	public void setCondition(int condition)
	{
		this.condition = condition;
	}

	public void setLocationId(PrimaryKey location)
	{
		this.location = location;
	}

	@Override
	public void setDateTo(String dateTo)
	{
		this.dateTo = dateTo;
	}

	@Override
	public void setDateFrom(String dateFrom)
	{
		this.dateFrom = dateFrom;
	}

	public void setWhouseId(PrimaryKey whouseId)
	{
		this.whouseId = whouseId;
	}

	public void setSupplier(String supplier)
	{
		this.supplier = supplier;
	}

	public void setMovementType(String movementType)
	{
		this.movementType = movementType;
	}

	public void setProductId(PrimaryKey productId)
	{
		this.productId = productId;
	}

	public void setProductGroupFrom(String productGroupFrom)
	{
		this.productGroupFrom = productGroupFrom;
	}

	public void setProductGroupTo(String productGroupTo)
	{
		this.productGroupTo = productGroupTo;
	}

	public void setDocumentRef(String documentRef)
	{
		this.documentRef = documentRef;
	}
}
