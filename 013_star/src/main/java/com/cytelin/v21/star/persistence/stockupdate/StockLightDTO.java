/*
 * Holds one stock row as fourteen current values plus a parallel set of previous values, with
 * instances obtained from StockLightDTOHome.create. Each setter for a current value first hands
 * the field's existing and incoming values to the inherited setModified and only then stores the
 * new one, while the setters for previous values just store. Identifier fields are exposed as
 * PrimaryKey but kept as SimplePrimaryKey, and quantity, ownerType and lCount are BigDecimal.
 * Equality and hashing look only at the current values, whereas toString shows both sets together
 * with the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class StockLightDTO extends PersistenceEntityImpl {

	/**
	 * Every current field is paired with an old_ field of the same type; only the current one goes
	 * through setModified and counts in equals and hashCode.
	 */
	protected SimplePrimaryKey primaryKey ;
	/**
	 * The old_ twins hold the earlier value of each field and are written only by their own
	 * setters, which make no setModified call.
	 */
	protected SimplePrimaryKey old_primaryKey ;
	protected SimplePrimaryKey productID ;
	protected SimplePrimaryKey old_productID ;
	protected SimplePrimaryKey locationOrgUnitID ;
	protected SimplePrimaryKey old_locationOrgUnitID ;
	protected SimplePrimaryKey locationID ;
	protected SimplePrimaryKey old_locationID ;
	/**
	 * quantity, ownerType and lCount compare with BigDecimal.equals, which also compares scale, so
	 * a quantity of 5 in one DTO and 5.00 in another makes them unequal and usually gives
	 * different hash codes.
	 */
	protected BigDecimal quantity ;
	protected BigDecimal old_quantity ;
	protected SimplePrimaryKey unitOfMeasureID ;
	protected SimplePrimaryKey old_unitOfMeasureID ;
	protected SimplePrimaryKey stockConditionID ;
	protected SimplePrimaryKey old_stockConditionID ;
	protected SimplePrimaryKey stockCategoryID ;
	protected SimplePrimaryKey old_stockCategoryID ;
	protected SimplePrimaryKey responsibleOrgUnitID ;
	protected SimplePrimaryKey old_responsibleOrgUnitID ;
	protected SimplePrimaryKey accountingMethodID ;
	protected SimplePrimaryKey old_accountingMethodID ;
	/**
	 * ownerType is a number rather than a key, so its setter stores the value as given with no
	 * cast.
	 */
	protected BigDecimal ownerType ;
	protected BigDecimal old_ownerType ;
	protected SimplePrimaryKey ownerID ;
	protected SimplePrimaryKey old_ownerID ;
	protected SimplePrimaryKey consignmentID ;
	protected SimplePrimaryKey old_consignmentID ;
	protected BigDecimal lCount ;
	protected BigDecimal old_lCount ;

	// Default constructor has package access to prevent use of the new operator outside this package.
	StockLightDTO() throws BOException {
    }
    
    //Primary Key
    @Override
    public PrimaryKey getPrimaryKey() { 
        // Null on a new instance, since the constructor sets no field.
        return primaryKey ; 
    }

    public void setPrimaryKey(PrimaryKey value) { 
        // setModified must see the value still in the field, so it runs before the assignment;
        // swapping the two lines would pass the new value twice.
        setModified(this.primaryKey, value) ; 
        // Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
        // setModified has already run; null passes the cast.
        this.primaryKey = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldPrimaryKey() { 
        return old_primaryKey ; 
    }

    public void setOldPrimaryKey(PrimaryKey value) { 
        // The old_ setters cast the same way but skip setModified, so recording a previous value
        // leaves no trace beyond the field itself.
        this.old_primaryKey = (SimplePrimaryKey)value ; 
    }
	
    public PrimaryKey getProductID() { 
        return productID; 
    }

    public void setProductID(PrimaryKey value) { 
        setModified(this.productID, value) ; 
        this.productID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldProductID() { 
        return old_productID; 
    }

    public void setOldProductID(PrimaryKey value) { 
        this.old_productID = (SimplePrimaryKey)value ;
    }
	
    public PrimaryKey getLocationOrgUnitID() { 
        return locationOrgUnitID; 
    }

    public void setLocationOrgUnitID(PrimaryKey value) { 
        setModified(this.locationOrgUnitID, value) ; 
        this.locationOrgUnitID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldLocationOrgUnitID() { 
        return old_locationOrgUnitID; 
    }

    public void setOldLocationOrgUnitID(PrimaryKey value) { 
        this.old_locationOrgUnitID = (SimplePrimaryKey)value ;
    }
	
    public PrimaryKey getLocationID() { 
        return locationID; 
    }

    public void setLocationID(PrimaryKey value) { 
        setModified(this.locationID, value) ; 
        this.locationID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldLocationID() { 
        return old_locationID; 
    }

    public void setOldLocationID(PrimaryKey value) { 
        this.old_locationID = (SimplePrimaryKey)value ;
    }
	
    public BigDecimal getQuantity() { 
        return quantity; 
    }

    /**
     * Same order as setPrimaryKey, without a cast because the parameter is already a BigDecimal.
     */
    public void setQuantity(BigDecimal value) { 
        setModified(this.quantity, value) ; 
        this.quantity = value ; 
    }
    
    public BigDecimal getOldQuantity() { 
        return old_quantity; 
    }

    public void setOldQuantity(BigDecimal value) { 
        this.old_quantity = value ;
    }
	
    public PrimaryKey getUnitOfMeasureID() { 
        return unitOfMeasureID; 
    }

    public void setUnitOfMeasureID(PrimaryKey value) { 
        setModified(this.unitOfMeasureID, value) ; 
        this.unitOfMeasureID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldUnitOfMeasureID() { 
        return old_unitOfMeasureID; 
    }

    public void setOldUnitOfMeasureID(PrimaryKey value) { 
        this.old_unitOfMeasureID = (SimplePrimaryKey)value ;
    }
	
    public PrimaryKey getStockConditionID() { 
        return stockConditionID; 
    }

    public void setStockConditionID(PrimaryKey value) { 
        setModified(this.stockConditionID, value) ; 
        this.stockConditionID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldStockConditionID() { 
        return old_stockConditionID; 
    }

    public void setOldStockConditionID(PrimaryKey value) { 
        this.old_stockConditionID = (SimplePrimaryKey)value ;
    }
	
    public PrimaryKey getStockCategoryID() { 
        return stockCategoryID; 
    }

    public void setStockCategoryID(PrimaryKey value) { 
        setModified(this.stockCategoryID, value) ; 
        this.stockCategoryID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldStockCategoryID() { 
        return old_stockCategoryID; 
    }

    public void setOldStockCategoryID(PrimaryKey value) { 
        this.old_stockCategoryID = (SimplePrimaryKey)value ;
    }
	
    public PrimaryKey getResponsibleOrgUnitID() { 
        return responsibleOrgUnitID; 
    }

    public void setResponsibleOrgUnitID(PrimaryKey value) { 
        setModified(this.responsibleOrgUnitID, value) ; 
        this.responsibleOrgUnitID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldResponsibleOrgUnitID() { 
        return old_responsibleOrgUnitID; 
    }

    public void setOldResponsibleOrgUnitID(PrimaryKey value) { 
        this.old_responsibleOrgUnitID = (SimplePrimaryKey)value ;
    }
	
    public PrimaryKey getAccountingMethodID() { 
        return accountingMethodID; 
    }

    public void setAccountingMethodID(PrimaryKey value) { 
        setModified(this.accountingMethodID, value) ; 
        this.accountingMethodID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldAccountingMethodID() { 
        return old_accountingMethodID; 
    }

    public void setOldAccountingMethodID(PrimaryKey value) { 
        this.old_accountingMethodID = (SimplePrimaryKey)value ;
    }
	
    public BigDecimal getOwnerType() { 
        return ownerType; 
    }

    public void setOwnerType(BigDecimal value) { 
        setModified(this.ownerType, value) ; 
        this.ownerType = value ; 
    }
    
    public BigDecimal getOldOwnerType() { 
        return old_ownerType; 
    }

    public void setOldOwnerType(BigDecimal value) { 
        this.old_ownerType = value ;
    }
	
    public PrimaryKey getOwnerID() { 
        return ownerID; 
    }

    public void setOwnerID(PrimaryKey value) { 
        setModified(this.ownerID, value) ; 
        this.ownerID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldOwnerID() { 
        return old_ownerID; 
    }

    public void setOldOwnerID(PrimaryKey value) { 
        this.old_ownerID = (SimplePrimaryKey)value ;
    }
	
    public PrimaryKey getConsignmentID() { 
        return consignmentID; 
    }

    public void setConsignmentID(PrimaryKey value) { 
        setModified(this.consignmentID, value) ; 
        this.consignmentID = (SimplePrimaryKey)value ; 
    }
    
    public PrimaryKey getOldConsignmentID() { 
        return old_consignmentID; 
    }

    public void setOldConsignmentID(PrimaryKey value) { 
        this.old_consignmentID = (SimplePrimaryKey)value ;
    }
	
    public BigDecimal getLCount() { 
        return lCount; 
    }

    @Override
    public void setLCount(BigDecimal value) { 
        setModified(this.lCount, value) ; 
        this.lCount = value ; 
    }
    
    public BigDecimal getOldLCount() { 
        return old_lCount; 
    }

    public void setOldLCount(BigDecimal value) { 
        this.old_lCount = value ;
    }

	@Override
	public String toString() {

	    // toString reads through the getters, unlike equals and hashCode, so a subclass overriding
	    // a getter changes what is printed but not equality.
	    StringBuffer s = new StringBuffer();
	    s.append("StockLightDTO") ;
	    
	    // Each current value is followed by its old value in parentheses, and null prints as null;
	    // a quantity of 5 with an old quantity of 3 appears as " quantity=5 (3)".
	    s.append(" primaryKey" + "=" + getPrimaryKey()) ;
	    s.append(" (" + getOldPrimaryKey() + ")" ) ;
	    s.append(" productID" + "=" + getProductID()) ;
	    s.append(" (" + getOldProductID() + ")" ) ;
	    s.append(" locationOrgUnitID" + "=" + getLocationOrgUnitID()) ;
	    s.append(" (" + getOldLocationOrgUnitID() + ")" ) ;
	    s.append(" locationID" + "=" + getLocationID()) ;
	    s.append(" (" + getOldLocationID() + ")" ) ;
	    s.append(" quantity" + "=" + getQuantity()) ;
	    s.append(" (" + getOldQuantity() + ")" ) ;
	    s.append(" unitOfMeasureID" + "=" + getUnitOfMeasureID()) ;
	    s.append(" (" + getOldUnitOfMeasureID() + ")" ) ;
	    s.append(" stockConditionID" + "=" + getStockConditionID()) ;
	    s.append(" (" + getOldStockConditionID() + ")" ) ;
	    s.append(" stockCategoryID" + "=" + getStockCategoryID()) ;
	    s.append(" (" + getOldStockCategoryID() + ")" ) ;
	    s.append(" responsibleOrgUnitID" + "=" + getResponsibleOrgUnitID()) ;
	    s.append(" (" + getOldResponsibleOrgUnitID() + ")" ) ;
	    s.append(" accountingMethodID" + "=" + getAccountingMethodID()) ;
	    s.append(" (" + getOldAccountingMethodID() + ")" ) ;
	    s.append(" ownerType" + "=" + getOwnerType()) ;
	    s.append(" (" + getOldOwnerType() + ")" ) ;
	    s.append(" ownerID" + "=" + getOwnerID()) ;
	    s.append(" (" + getOldOwnerID() + ")" ) ;
	    s.append(" consignmentID" + "=" + getConsignmentID()) ;
	    s.append(" (" + getOldConsignmentID() + ")" ) ;
	    s.append(" lCount" + "=" + getLCount()) ;
	    s.append(" (" + getOldLCount() + ")" ) ;
			
		// These three values come from the inherited entity state, not from fields declared in
		// this class.
		s.append(" dtoAction" + "=" + this.getAction()) ;
		s.append(" dtoModified" + "=" + isModified()) ;
		s.append(" dtoPersisted" + "=" + isPersisted()) ;

		return s.toString() ;

	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds the fourteen current fields in declaration order with multiplier 29, counting null
		// as 0; old_ values and entity state are left out so the result agrees with equals.
		int result = 1 ;

		// Trace: a primaryKey hashing to 5 gives 29*1+5=34, then a null productID gives
		// 29*34+0=986; later steps keep multiplying and wrap around on int overflow.
		result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 ) ;
		result = 29 * result + ( productID != null ? productID.hashCode() : 0 ) ;
		result = 29 * result + ( locationOrgUnitID != null ? locationOrgUnitID.hashCode() : 0 ) ;
		result = 29 * result + ( locationID != null ? locationID.hashCode() : 0 ) ;
		result = 29 * result + ( quantity != null ? quantity.hashCode() : 0 ) ;
		result = 29 * result + ( unitOfMeasureID != null ? unitOfMeasureID.hashCode() : 0 ) ;
		result = 29 * result + ( stockConditionID != null ? stockConditionID.hashCode() : 0 ) ;
		result = 29 * result + ( stockCategoryID != null ? stockCategoryID.hashCode() : 0 ) ;
		result = 29 * result + ( responsibleOrgUnitID != null ? responsibleOrgUnitID.hashCode() : 0 ) ;
		result = 29 * result + ( accountingMethodID != null ? accountingMethodID.hashCode() : 0 ) ;
		result = 29 * result + ( ownerType != null ? ownerType.hashCode() : 0 ) ;
		result = 29 * result + ( ownerID != null ? ownerID.hashCode() : 0 ) ;
		result = 29 * result + ( consignmentID != null ? consignmentID.hashCode() : 0 ) ;
		result = 29 * result + ( lCount != null ? lCount.hashCode() : 0 ) ;
		
		return result ;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object o ) {
		if( this == o ) return true ;
		// instanceof accepts subclasses, so a subclass instance equals a plain StockLightDTO
		// holding the same current values, and a null argument returns false.
		if( !( o instanceof StockLightDTO ) ) return false ;

		// Cannot fail after the instanceof check; fields are read directly, not through getters,
		// so overridden getters in a subclass do not affect the comparison.
		final StockLightDTO stockLightDTO = (StockLightDTO) o ;

		// Each line is a null-aware comparison: two nulls match, one null against a value does
		// not, and otherwise the field's equals decides; the first mismatch returns false.
		if( primaryKey != null ? !primaryKey.equals( stockLightDTO.primaryKey ) : stockLightDTO.primaryKey != null ) return false ;
		if( productID != null ? !productID.equals( stockLightDTO.productID ) : stockLightDTO.productID != null ) return false ;
		if( locationOrgUnitID != null ? !locationOrgUnitID.equals( stockLightDTO.locationOrgUnitID ) : stockLightDTO.locationOrgUnitID != null ) return false ;
		if( locationID != null ? !locationID.equals( stockLightDTO.locationID ) : stockLightDTO.locationID != null ) return false ;
		if( quantity != null ? !quantity.equals( stockLightDTO.quantity ) : stockLightDTO.quantity != null ) return false ;
		if( unitOfMeasureID != null ? !unitOfMeasureID.equals( stockLightDTO.unitOfMeasureID ) : stockLightDTO.unitOfMeasureID != null ) return false ;
		if( stockConditionID != null ? !stockConditionID.equals( stockLightDTO.stockConditionID ) : stockLightDTO.stockConditionID != null ) return false ;
		if( stockCategoryID != null ? !stockCategoryID.equals( stockLightDTO.stockCategoryID ) : stockLightDTO.stockCategoryID != null ) return false ;
		if( responsibleOrgUnitID != null ? !responsibleOrgUnitID.equals( stockLightDTO.responsibleOrgUnitID ) : stockLightDTO.responsibleOrgUnitID != null ) return false ;
		if( accountingMethodID != null ? !accountingMethodID.equals( stockLightDTO.accountingMethodID ) : stockLightDTO.accountingMethodID != null ) return false ;
		if( ownerType != null ? !ownerType.equals( stockLightDTO.ownerType ) : stockLightDTO.ownerType != null ) return false ;
		if( ownerID != null ? !ownerID.equals( stockLightDTO.ownerID ) : stockLightDTO.ownerID != null ) return false ;
		if( consignmentID != null ? !consignmentID.equals( stockLightDTO.consignmentID ) : stockLightDTO.consignmentID != null ) return false ;
		if( lCount != null ? !lCount.equals( stockLightDTO.lCount ) : stockLightDTO.lCount != null ) return false ;
		
		// Reached only when all fourteen current fields match; differing old_ values, action or
		// persisted state do not matter.
		return true ;
	}
	
}
