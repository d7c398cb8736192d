/*
 * Holds one row of product-group sales as five string properties, each paired with an old_ copy.
 * Setters for the current values report the change to the inherited setModified before they
 * assign, while setters for the old copies just store the value. equals and hashCode use only the
 * five current values, so the old copies and the inherited action and persisted state never affect
 * equality. toString shows each current value next to its old copy, followed by that inherited
 * state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Base Value Object for Daily Sales product group sales entities
 */
 public class DailySalesProductGroupSalesDTO extends PersistenceEntityImpl
 {
	 
	/**
	 * The constructor is package-private, so code outside this package has to obtain instances
	 * through DailySalesProductGroupSalesDTOHome.create. That method builds the object
	 * reflectively from the class DTOHome reports for this type.
	 */
	DailySalesProductGroupSalesDTO()
			throws BOException
		{
			super();
		}
	
	
	
	/**
	 * instance variable for field
	 */
	protected String prodGroupId, old_prodGroupId;
	
	/**
	 * instance variable for field
	 */
	protected String prodGroupName, old_prodGroupName;
	
	/**
	 * instance variable for field
	 */
	protected String prodGroupCode, old_prodGroupCode;
	
	/**
	 * instance variable for field
	 */
	protected String quantity, old_quantity;

	/**
	 * instance variable for field
	 */
	protected String totalValue, old_totalValue;

	/**
	 * getter
	 */
	public String getProdGroupId()
	{
		return (this.prodGroupId);
	}
	
	/**
	 * setter
	 */
	public void setProdGroupId( String prodGroupId )
	{
		// setModified must run before the assignment because it receives the value the field still
		// holds. If the two lines were swapped, it would be passed the new value twice.
		setModified(this.prodGroupId, prodGroupId);
		this.prodGroupId = prodGroupId;
	}
	
	/**
	 * getter
	 */
	public String getOldProdGroupId()
	{
		return (this.old_prodGroupId);
	}

	/**
	 * setter
	 */
	public void setOldProdGroupId( String prodGroupId )
	{
		// No setModified call is made here, so recording an old value never marks the entity as
		// modified.
		this.old_prodGroupId = prodGroupId;
	}
	
	/**
	 * getter
	 */
	public String getProdGroupName()
	{
		return (this.prodGroupName);
	}
	
	/**
	 * setter
	 */
	public void setProdGroupName( String prodGroupName )
	{
		setModified(this.prodGroupName, prodGroupName);
		this.prodGroupName = prodGroupName;
	}
	
	/**
	 * getter
	 */
	public String getOldProdGroupName()
	{
		return (this.old_prodGroupName);
	}

	/**
	 * setter
	 */
	public void setOldProdGroupName( String prodGroupName )
	{
		this.old_prodGroupName = prodGroupName;
	}
	
	
	/**
	 * getter
	 */
	public String getProdGroupCode()
	{
		return (this.prodGroupCode);
	}
	
	/**
	 * setter
	 */
	public void setProdGroupCode( String prodGroupCode )
	{
		setModified(this.prodGroupCode, prodGroupCode);
		this.prodGroupCode = prodGroupCode;
	}
	
	/**
	 * getter
	 */
	public String getOldProdGroupCode()
	{
		return (this.old_prodGroupCode);
	}

	/**
	 * setter
	 */
	public void setOldProdGroupCode( String prodGroupCode )
	{
		this.old_prodGroupCode = prodGroupCode;
	}
	
	
	/**
	 * getter
	 */
	public String getQuantity()
	{
		return (this.quantity);
	}
	
	/**
	 * setter
	 */
	public void setQuantity( String quantity)
	{
		setModified(this.quantity, quantity);
		this.quantity = quantity;
	}
	
	/**
	 * getter
	 */
	public String getOldQuantity()
	{
		return (this.old_quantity);
	}

	/**
	 * setter
	 */
	public void setOldQuantity( String quantity )
	{
		this.old_quantity = quantity;
	}
	


	/**
	 * getter
	 */
	public String getTotalValue()
	{
		return (this.totalValue);
	}
	
	/**
	 * setter
	 */
	public void setTotalValue( String totalValue )
	{
		setModified(this.totalValue, totalValue);
		this.totalValue = totalValue;
	}
	
	/**
	 * getter
	 */
	public String getOldTotalValue()
	{
		return (this.old_totalValue);
	}

	/**
	 * setter
	 */
	public void setOldTotalValue( String totalValue )
	{
		this.old_totalValue = totalValue;
	}	
	
	/**
	 * returns a string representation of this DTO useful for displaying in logging messages.
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer("DailySalesProductGroupSalesDTO");
		// Each property prints as name=current (old), for example quantity=3 (2). A null prints as
		// the text null.
		s.append(" prodGroupId=").append(getProdGroupId()).append(" (").append(getOldProdGroupId()).append(")");
		s.append(" prodGroupName=").append(getProdGroupName()).append(" (").append(getOldProdGroupName()).append(")");
		s.append(" prodGroupCode=").append(getProdGroupCode()).append(" (").append(getOldProdGroupCode()).append(")");
		s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
		s.append(" totalValue=").append(getTotalValue()).append(" (").append(getOldTotalValue()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}
	
	/**
	 * hashCode over the current field values
	 */
	public int hashCode()
	{
		int result = 1;

		// Each step multiplies by 29 and adds the field's hash, with null counting as 0 and
		// overflow wrapping silently. With all five fields null, the result goes 29, 841, 24389,
		// 707281, 20511149.
		result = 29 * result + (prodGroupId != null ? prodGroupId.hashCode() : 0);
		result = 29 * result + (prodGroupName != null ? prodGroupName.hashCode() : 0);
		result = 29 * result + (prodGroupCode != null ? prodGroupCode.hashCode() : 0);
		result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
		result = 29 * result + (totalValue != null ? totalValue.hashCode() : 0);
		
		return result;
	}
	
	/**
	 * equals over the current field values
	 */
	public boolean equals(Object o)
	{
		if ( this == o )
		{
			return true;
		}

		// instanceof also accepts subclasses, so an extension instance can equal a base instance
		// that has the same current values.
		if ( !(o instanceof DailySalesProductGroupSalesDTO) )
		{
			return false;
		}

		DailySalesProductGroupSalesDTO dailySalesProductGroupSalesDTO = (DailySalesProductGroupSalesDTO) o;

		// Each test is null-safe: two nulls count as equal, and a null against a non-null counts
		// as a mismatch.
		if ( prodGroupId != null ? !prodGroupId.equals( dailySalesProductGroupSalesDTO.prodGroupId ) : dailySalesProductGroupSalesDTO.prodGroupId != null )
		{
			return false;
		}
	
		if ( prodGroupName != null ? !prodGroupName.equals( dailySalesProductGroupSalesDTO.prodGroupName ) : dailySalesProductGroupSalesDTO.prodGroupName != null )
		{
			return false;
		}

		if ( prodGroupCode != null ? !prodGroupCode.equals( dailySalesProductGroupSalesDTO.prodGroupCode ) : dailySalesProductGroupSalesDTO.prodGroupCode != null )
		{
			return false;
		}

		if ( quantity != null ? !quantity.equals( dailySalesProductGroupSalesDTO.quantity ) : dailySalesProductGroupSalesDTO.quantity != null )
		{
			return false;
		}


		if ( totalValue != null ? !totalValue.equals( dailySalesProductGroupSalesDTO.totalValue ) : dailySalesProductGroupSalesDTO.totalValue != null )
		{
			return false;
		}

		// Only when all five current values match is the result true; differing old_ values or
		// modified flags do not matter, which keeps equals consistent with hashCode.
		return true;
	}
}
