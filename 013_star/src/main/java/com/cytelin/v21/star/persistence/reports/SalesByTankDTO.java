package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * This class is used to store the data of the Report Sales By Tank.
 *  
 */
public class SalesByTankDTO extends PersistenceEntityImpl {


    /**
     * Package-private constructor of the DTO.
     * 
     * @throws BOException not thrown
     */
    SalesByTankDTO() throws BOException {
    }

    /**
     * Every value, numbers included, is kept as text, so equals compares strings: "1.0" and "1"
     * differ. Each field has an old_ counterpart holding a second copy of the value.
     */
    protected String reference;
    protected String old_reference;
    
    protected String prodSku;
    protected String old_prodSku;
    
    protected String prodName;
    protected String old_prodName;
    
    protected String quantity;
    protected String old_quantity;

    protected String salesValue;
    protected String old_salesValue;

    protected String unitPrice;
    protected String old_unitPrice;

      

	/**
	 * @return String
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param reference The reference to set.
	 */
	public void setReference(String reference) {
	    // setModified receives the previous value, so it must run before the field is overwritten.
	    setModified(this.reference, reference);
		this.reference = reference;
	}

    
    /**
	 * @return String
	 */
	public String getOldReference() {
    	return old_reference;
    }
    
    /**
     * @param aReference
     */
    public void setOldReference(String aReference) {
        // Setting an old value never touches the modified state, unlike the main setters.
        old_reference = aReference;
    }

	/**
	 * @return String
	 */
	public String getProdSku() {
		return prodSku;
	}

	/**
	 * @param prodSku The prodSku to set.
	 */
	public void setProdSku(String prodSku) {
	    setModified(this.prodSku, prodSku);
		this.prodSku = prodSku;
	}

    
    /**
	 * @return String
	 */
	public String getOldProdSku() {
    	return old_prodSku;
    }
    
    /**
     * @param prodSku
     */
    public void setOldProdSku(String prodSku) {
        old_prodSku = prodSku;
    }
    /**
	 * @return String
	 */
	public String getProdName() {
		return prodName;
	}

	/**
	 * @param prodName The prodName to set.
	 */
	public void setProdName(String prodName) {
	    setModified(this.prodName, prodName);
		this.prodName = prodName;
	}

    
    /**
	 * @return String
	 */
	public String getOldProdName() {
    	return old_prodName;
    }
    
    /**
     * @param prodName
     */
    public void setOldProdName(String prodName) {
        old_prodName = prodName;
    }
    
    /**
     * @return String
     */
    public String getQuantity() {
		return quantity;
	}
    /**
     * @param quantity The quantity to set. 
     */
	public void setQuantity(String quantity) {
	    setModified(this.quantity, quantity);
		this.quantity = quantity;
	}
    
    /**
	 * @return String
	 */
	public String getOldQuantity() {
    	return old_quantity;
    }

    /**
     * @param aQuantity
     */
    public void setOldQuantity(String aQuantity) {
        old_quantity = aQuantity;
    }
    

    /**
     * @return String
     */
    public String getSalesValue() {
		return salesValue;
	}
    /**
     * @param salesValue The salesValue to set. 
     */
	public void setSalesValue(String salesValue) {
	    setModified(this.salesValue, salesValue);
		this.salesValue = salesValue;
	}
    
    /**
	 * @return String
	 */
	public String getOldSalesValue() {
    	return old_salesValue;
    }

    /**
     * @param aSalesValue
     */
    public void setOldSalesValue(String aSalesValue) {
        old_salesValue = aSalesValue;
    }
    
    /**
     * @return String
     */
    public String getUnitPrice() {
		return unitPrice;
	}
    /**
     * @param unitPrice The unitPrice to set. 
     */
	public void setUnitPrice(String unitPrice) {
	    setModified(this.unitPrice, unitPrice);
		this.unitPrice = unitPrice;
	}
    
    /**
	 * @return String
	 */
	public String getOldUnitPrice() {
    	return old_unitPrice;
    }

    /**
     * @param aUnitPrice
     */
    public void setOldUnitPrice(String aUnitPrice) {
        old_unitPrice = aUnitPrice;
    }
   
  
    /**
     * Provides a string representation of the DTO contents.
     * 
     * @return String A DTO representation as a string
     */
    public String toString() {
        // Each current value is followed by its old value in parentheses. Null values print as
        // "null".
        StringBuffer s = new StringBuffer("SalesByTankDTO");

        // DTO fields
        s.append(" reference=").append(getReference()).append(" (").append(getOldReference()).append(")");
        s.append(" prodSku=").append(getProdSku()).append(" (").append(getOldProdSku()).append(")");
        s.append(" prodName=").append(getProdName()).append(" (").append(getOldProdName()).append(")");
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" salesValue=").append(getSalesValue()).append(" (").append(getOldSalesValue()).append(")");
        s.append(" unitPrice=").append(getUnitPrice()).append(" (").append(getOldUnitPrice()).append(")");


        // Action
        s.append(" dtoAction=").append(getAction());

        // Modified and persisted
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }
    
    
    /**
     * @return int Hash code for the DTO
     */
    public int hashCode() {
        // Uses the same six current fields as equals, so equal DTOs hash alike. Old values, action
        // and status flags are left out. A null field counts as 0.
        int result = 1;

        // Other fields
        result = 29 * result + ((reference == null) ? 0 : reference.hashCode());
        result = 29 * result + ((prodSku == null) ? 0 : prodSku.hashCode());
        result = 29 * result + ((prodName == null) ? 0 : prodName.hashCode());
        result = 29 * result + ((quantity == null) ? 0 : quantity.hashCode());
        result = 29 * result + ((salesValue == null) ? 0 : salesValue.hashCode());
        result = 29 * result + ((unitPrice  == null) ? 0 : unitPrice .hashCode());

        return result;
    }

    /**
     * @param o Other object to be compared with this
     * @return boolean True if the object is a SalesByTankDTO where all attributes (except the fixed DTO ones) are the same
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument returns false here. Subclass instances can compare equal.
        if (!(o instanceof SalesByTankDTO)) {
            return false;
        }

        SalesByTankDTO salesByTankDTO = (SalesByTankDTO) o;

        // Null-safe comparison: two null values count as equal.
        if (reference != null ? !reference.equals(salesByTankDTO.reference) : salesByTankDTO.reference != null) {
            return false;
        }
        if (prodSku != null ? !prodSku.equals(salesByTankDTO.prodSku) : salesByTankDTO.prodSku != null) {
            return false;
        }
        if (prodName != null ? !prodName.equals(salesByTankDTO.prodName) : salesByTankDTO.prodName != null) {
            return false;
        }
        if (quantity != null ? !quantity.equals(salesByTankDTO.quantity) : salesByTankDTO.quantity != null) {
            return false;
        }
        if (salesValue != null ? !salesValue.equals(salesByTankDTO.salesValue) : salesByTankDTO.salesValue != null) {
            return false;
        }
        if (unitPrice  != null ? !unitPrice .equals(salesByTankDTO.unitPrice ) : salesByTankDTO.unitPrice  != null) {
            return false;
        }

        return true;
    }

}
