/*
 * Holds one row of six string values (price id, from date, to date, price, product id and selling
 * code id), each paired with an old_ copy of the value. The plain setters report every change to
 * the base entity through setModified before overwriting the field, while the old_ setters store
 * silently, so each pair can carry both the loaded value and the current one. The DbDAO in this
 * package fills both copies from a result set and writes both into change XML. equals and hashCode
 * look only at the current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * This DTO holds a selling code price row as found on the promotion detail screen of Star.
 *
 * Instances are populated by PromotionDetailRetailPriceSellingCodeDbDAO.
 */
public class PromotionDetailRetailPriceSellingCodeDTO extends PersistenceEntityImpl {

	/**
	 * Package-private, so code outside this package cannot build the DTO with new.
	 */
	PromotionDetailRetailPriceSellingCodeDTO() throws BOException {
 		super();
    }

 	/**
 	 * Each value field is paired with an old_ field, which the plain setter never touches and
 	 * which equals and hashCode leave out.
 	 */
 	protected String priceId;
    protected String old_priceId;

    protected String fromDate;
    protected String old_fromDate;

    protected String toDate;
    protected String old_toDate;

    protected String price;
    protected String old_price;

    protected String productId;
    protected String old_productId;

    protected String sellingCodeId;
    protected String old_sellingCodeId;


	public String getPriceId() {
		return this.priceId;
 	}

 	public void setPriceId(String p_priceId) {
    	// setModified receives the value still held and the incoming one, so this call must stay
    	// before the assignment; swapped, it would compare the new value with itself. Every plain
    	// setter below keeps the same order.
    	this.setModified(this.priceId, p_priceId);
        this.priceId = p_priceId;
    }

   	public String getOldPriceId() {
		return this.old_priceId;
 	}

 	/**
 	 * Stores the snapshot without calling setModified, so filling an old_ field does not go
 	 * through the change-tracking call.
 	 */
 	public void setOldPriceId(String p_priceId) {
        this.old_priceId = p_priceId;
     }

 	public String getFromDate() {
		return this.fromDate;
 	}

 	public void setFromDate(String p_fromDate) {
    	this.setModified(this.fromDate, p_fromDate);
        this.fromDate = p_fromDate;
    }

   	public String getOldFromDate() {
		return this.old_fromDate;
 	}

 	public void setOldFromDate(String p_fromDate) {
        this.old_fromDate = p_fromDate;
     }

 	public String getToDate() {
		return this.toDate;
 	}

 	public void setToDate(String p_toDate) {
    	this.setModified(this.toDate, p_toDate);
        this.toDate = p_toDate;
    }

   	public String getOldToDate() {
		return this.old_toDate;
 	}

 	public void setOldToDate(String p_toDate) {
        this.old_toDate = p_toDate;
     }

 	public String getPrice() {
		return this.price;
 	}

 	public void setPrice(String p_price) {
    	this.setModified(this.price, p_price);
        this.price = p_price;
    }

   	public String getOldPrice() {
		return this.old_price;
 	}

 	public void setOldPrice(String p_price) {
        this.old_price = p_price;
     }

 	public String getProductId() {
		return this.productId;
 	}

 	public void setProductId(String p_productId) {
    	this.setModified(this.productId, p_productId);
        this.productId = p_productId;
    }

   	public String getOldProductId() {
		return this.old_productId;
 	}

 	public void setOldProductId(String p_productId) {
        this.old_productId = p_productId;
     }

 	public String getSellingCodeId() {
		return this.sellingCodeId;
 	}

 	public void setSellingCodeId(String p_sellingCodeId) {
    	this.setModified(this.sellingCodeId, p_sellingCodeId);
        this.sellingCodeId = p_sellingCodeId;
    }

   	public String getOldSellingCodeId() {
		return this.old_sellingCodeId;
 	}

 	public void setOldSellingCodeId(String p_sellingCodeId) {
        this.old_sellingCodeId = p_sellingCodeId;
     }


   	/**
     * Returns a string representation of this object, for debugging purposes.
     */
   	public String toString() {
        StringBuffer s = new StringBuffer(PromotionDetailRetailPriceSellingCodeDTO.class.getSimpleName());
            // Each field prints as name=current (old); for a price changed from 10.00 to 12.50
            // this gives " price=12.50 (10.00)", and a null value prints as null.
            s.append(" priceId=").append(this.getPriceId()).append(" (").append(this.getOldPriceId()).append(")");
            s.append(" fromDate=").append(this.getFromDate()).append(" (").append(this.getOldFromDate()).append(")");
            s.append(" toDate=").append(this.getToDate()).append(" (").append(this.getOldToDate()).append(")");
            s.append(" price=").append(this.getPrice()).append(" (").append(this.getOldPrice()).append(")");
            s.append(" productId=").append(this.getProductId()).append(" (").append(this.getOldProductId()).append(")");
            s.append(" sellingCodeId=").append(this.getSellingCodeId()).append(" (").append(this.getOldSellingCodeId()).append(")");
        // The last three entries come from the base entity: the action, the modified flag and the
        // persisted flag.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }

    public int hashCode() {
        int result = 1;
        // Folds the six current fields in declaration order with multiplier 29, a null field
        // counting 0; with all six null the result is 29^6 = 594823321, and larger values wrap
        // around in int arithmetic. It uses the same fields as equals, so equal DTOs share a hash.
        result = 29 * result + ((priceId != null) ? priceId.hashCode() : 0) ;
        result = 29 * result + ((fromDate != null) ? fromDate.hashCode() : 0) ;
        result = 29 * result + ((toDate != null) ? toDate.hashCode() : 0) ;
        result = 29 * result + ((price != null) ? price.hashCode() : 0) ;
        result = 29 * result + ((productId != null) ? productId.hashCode() : 0) ;
        result = 29 * result + ((sellingCodeId != null) ? sellingCodeId.hashCode() : 0) ;
        return result;
	}

    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, such as an extension class set through the DTO home,
        // so a base instance and a subclass instance with the same six values compare equal.
        if (!(o instanceof PromotionDetailRetailPriceSellingCodeDTO)) return false;

        final PromotionDetailRetailPriceSellingCodeDTO promotionDetailRetailPriceSellingCodeDTO = (PromotionDetailRetailPriceSellingCodeDTO) o;


        // Null-safe comparison: two nulls match, and a null against a value does not. Old_ values
        // and base-entity flags are not compared, so rows that differ only there are equal.
        if (priceId != null ? !priceId.equals(promotionDetailRetailPriceSellingCodeDTO.priceId) : promotionDetailRetailPriceSellingCodeDTO.priceId != null) return false;
        if (fromDate != null ? !fromDate.equals(promotionDetailRetailPriceSellingCodeDTO.fromDate) : promotionDetailRetailPriceSellingCodeDTO.fromDate != null) return false;
        if (toDate != null ? !toDate.equals(promotionDetailRetailPriceSellingCodeDTO.toDate) : promotionDetailRetailPriceSellingCodeDTO.toDate != null) return false;
        if (price != null ? !price.equals(promotionDetailRetailPriceSellingCodeDTO.price) : promotionDetailRetailPriceSellingCodeDTO.price != null) return false;
        if (productId != null ? !productId.equals(promotionDetailRetailPriceSellingCodeDTO.productId) : promotionDetailRetailPriceSellingCodeDTO.productId != null) return false;
        if (sellingCodeId != null ? !sellingCodeId.equals(promotionDetailRetailPriceSellingCodeDTO.sellingCodeId) : promotionDetailRetailPriceSellingCodeDTO.sellingCodeId != null) return false;
        return true;
    }


}
