/*
 * Holds the data for a single dispatch stock update: a product quantity adjustment, total net
 * cost, category and condition from/to, reason, line number and document type. It has no logic
 * besides its accessors and toString. Callers fill it through the setters and read it back.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.math.BigDecimal;

public class DispatchStockUpdater
{
  private IProductQuantity productQuantityAdjustment = null;

	/**
	 * Starts at zero, so the getter returns a non-null value until someone sets it to null.
	 */
	private BigDecimal totalNetCost = new BigDecimal("0");

	private int categoryFrom;
	private int categoryTo;
	/**
	 * Both conditions default to the same code, so from and to stay equal unless a caller changes
	 * one of them.
	 */
	private int conditionFrom = 2801;
	private int conditionTo = 2801;

	private IReason reason = null;

	/**
	 * The line number stays null until it is set.
	 */
	private BigDecimal lineNumber;

	/**
	 * Holds -1 until a caller sets a document type.
	 */
	private int documentType = -1;

  private static ILog log = LogFactory.getLog(DispatchStockUpdater.class);

	public int getCategoryFrom()
	{
		return categoryFrom;
	}

	public void setCategoryFrom(int categoryFrom)
	{
		this.categoryFrom = categoryFrom;
	}

	public int getCategoryTo()
	{
		return categoryTo;
	}

	public void setCategoryTo(int categoryTo)
	{
		this.categoryTo = categoryTo;
	}

	public int getConditionFrom()
	{
		return conditionFrom;
	}

	public void setConditionFrom(int conditionFrom)
	{
		this.conditionFrom = conditionFrom;
	}

	public int getConditionTo()
	{
		return conditionTo;
	}

	public void setConditionTo(int conditionTo)
	{
		this.conditionTo = conditionTo;
	}

	public IProductQuantity getProductQuantityAdjustment()
	{
		return productQuantityAdjustment;
	}

	public void setProductQuantityAdjustment(IProductQuantity qty)
	{
		this.productQuantityAdjustment = qty;
	}

	public BigDecimal getTotalNetCost()
	{
		return totalNetCost;
	}

	public void setTotalNetCost(BigDecimal totalNetCost)
	{
		this.totalNetCost = totalNetCost;
	}

	public IReason getReason()
	{
		return reason;
	}

	public void setReason(IReason reason)
	{
		this.reason = reason;
	}

	public BigDecimal getLineNumber()
	{
		return lineNumber;
	}

	public void setLineNumber(BigDecimal lineNumber)
	{
		this.lineNumber = lineNumber;
	}

	public int getDocumentType()
	{
		return documentType;
	}

	public void setDocumentType(int documentType)
	{
		this.documentType = documentType;
	}

	@Override
	public String toString()
	{
		// Builds a one-line summary for logging. The reason is not included, and null fields print
		// as "null".
		StringBuffer sb = new StringBuffer();
		sb.append(" prodQtyAdjustment: " + productQuantityAdjustment);
		sb.append(" total net cost: " + totalNetCost);
		sb.append(" category From: " + categoryFrom);
		sb.append(" category To: " + categoryTo);
		sb.append(" condition From: " + conditionFrom);
		sb.append(" condition To: " + conditionTo);
		sb.append(" documentType: " + documentType);
		sb.append(" lineNumber: "+lineNumber);
		return sb.toString();
	}
}
