/*
 * Describes a packaging unit as an outer unit of measure holding a quantity (contents) of an inner
 * unit, plus flags marking it as the default for purchasing, selling or reporting. Units can be
 * set directly or looked up by primary key through UnitOfMeasureManagerHome, with RemoteException
 * rethrown as BOException. getFullCommaDelimitedKey builds the identity string that equals,
 * hashCode and isSameCaseSize all compare, so the three stay consistent and the flags play no part
 * in identity. getExtendedDescription builds a readable form from the same parts.
 */
package com.cytelin.v21.star.maintenance.application.common;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.rmi.RemoteException;

public class UnitContainer
	implements Serializable
{
	BigDecimal contents;
	IUnitOfMeasure outerUnitOfMeasure;
	IUnitOfMeasure innerUnitOfMeasure;
	boolean defaultPurchaseUOM = false;
	boolean defaultSellingUOM = false;
	boolean defaultReportingUOM = false;
	private static ILog log = LogFactory.getLog(UnitContainer.class);

	public UnitContainer(
	)
	{
	} // end of constructor
	
	public UnitContainer(
			PrimaryKey outerUnitOfMeasure,
			BigDecimal contents,
			PrimaryKey innerUnitOfMeasure) throws BOException
		{
				this.setOuterUnitOfMeasureByKey(outerUnitOfMeasure);
				this.setInnerUnitOfMeasureByKey(innerUnitOfMeasure);
				this.setContents(contents);
		} // end of constructor	

	/**
	 * A null key clears the outer unit instead of looking it up; a RemoteException from the
	 * manager is rethrown wrapped in BOException.
	 */
	public void setOuterUnitOfMeasureByKey(PrimaryKey pk) throws BOException{
		try
		{
			if (pk != null)
			{
				setOuterUnitOfMeasure(UnitOfMeasureManagerHome.create().fetchByPrimaryKey(pk));
			}  else  {
				setOuterUnitOfMeasure(null);
			}
		}catch(RemoteException re){
			throw new BOException(re);
		}
	}
	
	/**
	 * Same rules as the outer lookup: null clears the inner unit and remote failures become
	 * BOException.
	 */
	public void setInnerUnitOfMeasureByKey(PrimaryKey pk) throws BOException{
		try
		{
			if (pk != null)
			{
				setInnerUnitOfMeasure(UnitOfMeasureManagerHome.create().fetchByPrimaryKey(pk));
			}  else  {
				setInnerUnitOfMeasure(null);
			}
		}catch(RemoteException re){
			throw new BOException(re);
		}
	}

	public UnitContainer(
		IUnitOfMeasure outerUnitOfMeasure,
		BigDecimal contents,
		IUnitOfMeasure innerUnitOfMeasure)
	{
		this.setOuterUnitOfMeasure(outerUnitOfMeasure);
		this.setInnerUnitOfMeasure(innerUnitOfMeasure);
		this.setContents(contents);
	} // end of constructor

	public BigDecimal getContents()
	{
		return contents;
	}

	public void setContents(BigDecimal contents)
	{
		this.contents = contents;
	}

	public IUnitOfMeasure getOuterUnitOfMeasure()
	{
		return outerUnitOfMeasure;
	}

	public void setOuterUnitOfMeasure(IUnitOfMeasure outerUnitOfMeasure)
	{
		this.outerUnitOfMeasure = outerUnitOfMeasure;
	}

	public IUnitOfMeasure getInnerUnitOfMeasure()
	{
		return innerUnitOfMeasure;
	}

	public void setInnerUnitOfMeasure(IUnitOfMeasure innerUnitOfMeasure)
	{
		this.innerUnitOfMeasure = innerUnitOfMeasure;
	}

	/**
	 * With outer "Case", contents 12 and inner "Each" the result is "Case 12*Each"; without an
	 * inner unit it is "Case 12"; with null contents only "Case" is returned and the inner unit is
	 * ignored. A null outer unit gives "".
	 */
	public String getExtendedDescription()
	{
		if (getOuterUnitOfMeasure() == null)
		{
			return "";
		}
			String uomDescription = getOuterUnitOfMeasure().getDescription().trim();
		if (getContents() != null) {
			uomDescription = uomDescription.concat(" " + getContents());
		
			if(getInnerUnitOfMeasure() != null ){
				uomDescription = uomDescription.concat("*" + getInnerUnitOfMeasure().getDescription().trim());
			}	
		}
		return uomDescription;
	}
	
	/** 
	 * same as above but code rather than description with all values delimited by commas;
	 * UnitContainer.equals compares on this value
	 */
	public String getFullCommaDelimitedKey()
	{
		if (getOuterUnitOfMeasure() == null)
		{
			return "";
		}
		// Example: codes CS and EA with contents 12 give "CS,12,EA". Contents print through
		// BigDecimal.toString, so 12 and 12.0 give different keys and the containers are not
		// equal.
		String fullKey = getOuterUnitOfMeasure().getCode();
		if (getContents() != null) {
			fullKey = fullKey.concat("," + getContents());
		
			if(getInnerUnitOfMeasure() != null ){
				fullKey = fullKey.concat( ","+ getInnerUnitOfMeasure().getCode() );
			}	
		}
		return fullKey;
	}
	
	
	public boolean isDefaultPurchaseUOM()
	{
		return defaultPurchaseUOM;
	}

	public void setDefaultPurchaseUOM(boolean defaultPurchaseUOM)
	{
		this.defaultPurchaseUOM = defaultPurchaseUOM;
	}

	public boolean isDefaultSellingUOM()
	{
		return defaultSellingUOM;
	}

	public void setDefaultSellingUOM(boolean defaultSellingUOM)
	{
		this.defaultSellingUOM = defaultSellingUOM;
	}

	public boolean isDefaultReportingUOM()
	{
		return defaultReportingUOM;
	}

	public void setDefaultReportingUOM(boolean defaultReportingUOM)
	{
		this.defaultReportingUOM = defaultReportingUOM;
	}

	public String toString()
	{
		StringBuffer s = new StringBuffer();
		// Contents are shown only when an inner unit is present.
		s = s.append("outerUnitOfMeasure: " + (getOuterUnitOfMeasure() == null ? "null" : getOuterUnitOfMeasure().getCode()) );
		if( getInnerUnitOfMeasure() != null ){
			s = s.append(" Contents: " + getContents() + " Inner UOM: " + getInnerUnitOfMeasure().getCode() );
		}
		s = s.append(" default Purchase  UOM: " + this.isDefaultPurchaseUOM());
		s = s.append(" default selling   UOM: " + this.isDefaultSellingUOM());
		s = s.append(" default Reporting UOM: " + this.isDefaultReportingUOM());
		return s.toString();
	} // end of toString
	
	/**
	 * Null and non-UnitContainer arguments are unequal; otherwise the two full keys are compared,
	 * so any two containers with a null outer unit are equal.
	 */
	public boolean equals(Object o){
		if(o != null){
			if(o instanceof UnitContainer){
				return this.getFullCommaDelimitedKey().equals( ((UnitContainer)o).getFullCommaDelimitedKey() );
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	/**
	 * Hashes the same key that equals compares, so equal containers always share a hash code.
	 */
	public int hashCode(){
		return this.getFullCommaDelimitedKey().hashCode();
	}

//	same comparison as equals, on the full comma delimited key
	public boolean isSameCaseSize(UnitContainer uc){
		// A null argument returns false rather than throwing.
		if(uc == null){
			return false;
		}
		return this.getFullCommaDelimitedKey().equals( uc.getFullCommaDelimitedKey() );
	}
	
} // end of class UnitContainer
