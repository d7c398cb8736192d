/*
 * Holds one stock record as a plain bean in which each private field has a matching getter and
 * setter. The setters do no checks or conversions, so nulls and any values pass straight through.
 * Product and organisation are kept as persistence types, while location, unit of measure, codes
 * and currency are kept as domain types. getTableName reports the fixed table name STOCK.
 */
package com.cytelin.v21.star2.persistence.stock;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implementation of the IStockDTO. This defines the Stock object in the database.
 */
public class StockDTO extends PersistenceEntity implements IStockPI
{

	/**
	 * Fixed table name returned by getTableName, so every instance reports the same value whatever
	 * its fields hold.
	 */
	private static final String TABLE_NAME = "STOCK";

	/**
	 * StockDbDao.insertStock sets this together with organisation just before an insert; on update
	 * it keeps whatever the object already held.
	 */
	private IProductPI product;

	private IOrganisationalUnitPI organisation;

	/**
	 * Quantity and value are BigDecimal so amounts keep their exact scale; both stay null until
	 * set.
	 */
	private BigDecimal quantity;

	private BigDecimal value;

	private ILocation location;

	private IUnitOfMeasure unitOfMeasure;

	private IValidationCode category;

	private IValidationCode condition;

	private IValidationCode accountingMethod;

	/**
	 * Primitive int, so an unset owner type reads as 0, unlike ownerKey, which stays null until
	 * set.
	 */
	private int ownerType;

	private PrimaryKey ownerKey;

	private Date lastVerified;

	private ICurrency currency;

	/**
	 * {@inheritDoc}
	 */
	public IProductPI getProduct()
	{
		return product;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setProduct(IProductPI product)
	{
		// Stores the reference as given, so later changes to the passed object show through this
		// record.
		this.product = product;
	}

	/**
	 * {@inheritDoc}
	 */
	public IOrganisationalUnitPI getOrganisation()
	{
		return organisation;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setOrganisation(IOrganisationalUnitPI organisation)
	{
		this.organisation = organisation;
	}

	/**
	 * {@inheritDoc}
	 */
	public BigDecimal getValue()
	{
		return value;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setValue(BigDecimal value)
	{
		this.value = value;
	}

	/**
	 * {@inheritDoc}
	 */
	public IValidationCode getAccountingMethod()
	{
		return accountingMethod;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setAccountingMethod(IValidationCode accountingMethod)
	{
		this.accountingMethod = accountingMethod;
	}

	/**
	 * {@inheritDoc}
	 */
	public Date getLastVerified()
	{
		return lastVerified;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLastVerified(Date lastVerified)
	{
		this.lastVerified = lastVerified;
	}

	/**
	 * {@inheritDoc}
	 */
	public ICurrency getCurrency()
	{
		return currency;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCurrency(ICurrency currency)
	{
		this.currency = currency;
	}

	/**
	 * {@inheritDoc}
	 */
	public BigDecimal getQuantity()
	{
		return quantity;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setQuantity(BigDecimal quantity)
	{
		this.quantity = quantity;
	}

	/**
	 * {@inheritDoc}
	 */
	public ILocation getLocation()
	{
		return location;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLocation(ILocation location)
	{
		this.location = location;
	}

	/**
	 * {@inheritDoc}
	 */
	public IUnitOfMeasure getUnitOfMeasure()
	{
		return unitOfMeasure;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure)
	{
		this.unitOfMeasure = unitOfMeasure;
	}

	/**
	 * {@inheritDoc}
	 */
	public IValidationCode getCategory()
	{
		return category;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCategory(IValidationCode category)
	{
		this.category = category;
	}

	/**
	 * {@inheritDoc}
	 */
	public IValidationCode getCondition()
	{
		return condition;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCondition(IValidationCode condition)
	{
		this.condition = condition;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getOwnerType()
	{
		return ownerType;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setOwnerType(int ownerType)
	{
		this.ownerType = ownerType;
	}

	/**
	 * {@inheritDoc}
	 */
	public PrimaryKey getOwnerKey()
	{
		return ownerKey;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setOwnerKey(PrimaryKey ownerKey)
	{
		this.ownerKey = ownerKey;
	}

	/**
	 * Returns the constant rather than anything derived from the fields, so it works even before
	 * any setter is called.
	 */
	public String getTableName()
	{
		return TABLE_NAME;
	}
}
