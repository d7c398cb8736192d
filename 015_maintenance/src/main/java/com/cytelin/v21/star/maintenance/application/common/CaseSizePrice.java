/*
 * Holds one case size of a product, meaning the unit-of-measure container inherited from
 * UnitContainer, together with its cost, retail price, VAT rate, margin and a tax-included flag.
 * Constructors either copy another container, resolve units of measure from primary keys and parse
 * quantity and cost from strings, or take already-loaded units and values. Cost is always stored
 * at two decimal places through setCostPrice. Equality and hashing come from UnitContainer, so two
 * instances with the same units and contents are equal whatever their prices.
 */
package com.cytelin.v21.star.maintenance.application.common;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;

public class CaseSizePrice extends UnitContainer implements Serializable
{

	String caseSize;
	BigDecimal costPrice;
	BigDecimal retailPrice;
	BigDecimal vatRate;
	BigDecimal margin;
	boolean taxInculded = false;

	/**
	 * Copies only the outer unit, contents, inner unit and purchase flag; prices, caseSize and the
	 * selling and reporting flags keep their defaults. A null argument yields an otherwise empty
	 * instance.
	 */
	public CaseSizePrice(UnitContainer uc)
	{
		if (uc != null)
		{
			this.setOuterUnitOfMeasure(uc.getOuterUnitOfMeasure());
			this.setContents(uc.getContents());
			this.setInnerUnitOfMeasure(uc.getInnerUnitOfMeasure());
			this.setDefaultPurchaseUOM(uc.isDefaultPurchaseUOM());
		}
	}
	
	/**
	 * puopQuantity and code must be non-null; caseSize joins their trimmed forms, so " 12" and "EA
	 * " give "12EA". Unit lookups may throw BOException, and puopQuantity and a non-null cost must
	 * parse as BigDecimal or a NumberFormatException is thrown. A null cost leaves costPrice null.
	 */
	public CaseSizePrice(
		PrimaryKey outerUnomId,
		String puopQuantity,
		PrimaryKey innerUnomId,
		String code,
		String cost,
		boolean tax,
		boolean preferredCaseSize)
		throws BOException
	{
		this.caseSize = puopQuantity.trim() + code.trim();
		this.setOuterUnitOfMeasureByKey(outerUnomId);
		this.setInnerUnitOfMeasureByKey(innerUnomId);
		this.setContents(new BigDecimal(puopQuantity));
		this.setDefaultPurchaseUOM(preferredCaseSize);
		this.setTaxIncluded(tax);
		if (cost != null)
		{
			this.setCostPrice(new BigDecimal(cost));
		} // end if
	}

	public CaseSizePrice(
		IUnitOfMeasure outerUnitOfMeasure,
		BigDecimal price)
	{
		this.setOuterUnitOfMeasure(outerUnitOfMeasure);
		this.setCostPrice(price);
	} // end of constructor

	public CaseSizePrice(
		IUnitOfMeasure outerUnitOfMeasure,
		BigDecimal price,
		boolean defaultPurchasingUOM,
		boolean defaultSellingUOM,
		boolean defaultReportingUOM)
	{
		this.setOuterUnitOfMeasure(outerUnitOfMeasure);
		this.setCostPrice(price);
		this.setDefaultPurchaseUOM(defaultPurchasingUOM);
		this.setDefaultSellingUOM(defaultSellingUOM);
		this.setDefaultReportingUOM(defaultReportingUOM);
	} // end of constructor

	public CaseSizePrice(
		IUnitOfMeasure outerUnitOfMeasure,
		BigDecimal contents,
		IUnitOfMeasure innerUnitOfMeasure,
		BigDecimal price)
	{
		this.setOuterUnitOfMeasure(outerUnitOfMeasure);
		this.setInnerUnitOfMeasure(innerUnitOfMeasure);
		this.setContents(contents);
		this.setCostPrice(price);
	}

	public CaseSizePrice(
		IUnitOfMeasure outerUnitOfMeasure,
		BigDecimal contents,
		IUnitOfMeasure innerUnitOfMeasure,
		BigDecimal price,
		boolean defaultPurchasingUOM,
		boolean defaultSellingUOM,
		boolean defaultReportingUOM)
	{
		this.setOuterUnitOfMeasure(outerUnitOfMeasure);
		this.setInnerUnitOfMeasure(innerUnitOfMeasure);
		this.setContents(contents);
		this.setCostPrice(price);
		this.setDefaultPurchaseUOM(defaultPurchasingUOM);
		this.setDefaultSellingUOM(defaultSellingUOM);
		this.setDefaultReportingUOM(defaultReportingUOM);
	}

	public String getCaseSize()
	{
		return caseSize;
	}

	public void setCaseSize(String string)
	{
		caseSize = string;
	}

	/**
	 * Returns the two-decimal cost as text, for example "12.35", or null when no cost is set.
	 */
	public String getPrice()
	{
		BigDecimal cp = getCostPrice();
		if (cp == null)
		{
			return null;
		} else
		{
			return getCostPrice().toString();
		}
	}

	public BigDecimal getCostPrice()
	{
		return costPrice;
	}

	/**
	 * Rounds to two decimals half up, so 12.345 becomes 12.35 and 12.344 becomes 12.34; null
	 * clears the cost.
	 */
	public void setCostPrice(BigDecimal price)
	{
		if (price != null)
		{
			this.costPrice = price.setScale(2, BigDecimal.ROUND_HALF_UP);
		} else
		{
			this.costPrice = null;
		}
	}

	public BigDecimal getRetailPrice()
	{
		return retailPrice;
	}

	public void setRetailPrice(BigDecimal retailPrice)
	{
		this.retailPrice = retailPrice;
	}

	public BigDecimal getVatRate()
	{
		return vatRate;
	}

	public void setVatRate(BigDecimal vatRate)
	{
		this.vatRate = vatRate;
	}

	public boolean isTaxIncluded()
	{
		return taxInculded;
	}

	public void setTaxIncluded(boolean taxInculuded)
	{
		this.taxInculded = taxInculuded;
	}

	public BigDecimal getMargin()
	{
		return margin;
	}

	public void setMargin(BigDecimal margin)
	{
		this.margin = margin;
	}

	/**
	 * Appends the price fields to the container's own description; unset values print as "null".
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer();
		s = s.append(super.toString());
		s = s.append(
			" Price is : "
				+ getCostPrice()
				+ " tax included: "
				+ isTaxIncluded()
				+ " vat: "
				+ getVatRate()
				+ " retail: "
				+ getRetailPrice()
				+ " margin: "
				+ getMargin());
		return s.toString();
	} // end of toString

} // end of class CaseSizePrice
