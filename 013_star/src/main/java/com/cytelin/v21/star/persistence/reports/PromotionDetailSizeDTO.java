/*
 * Holds one row of five string values (prodMetricId, quantity, unom, unomCode and unomPuosCode),
 * each paired with an old_ copy. Plain setters pass the prior and new value to the base entity's
 * setModified before assigning, while the old_ setters store silently. equals and hashCode use
 * only the five current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * This DTO holds a size row as found on the promotion detail screen of Star.
 */
public class PromotionDetailSizeDTO extends PersistenceEntityImpl {

	/**
	 * Package-private: outside this package the class cannot be built with new; the DTO home in
	 * this package creates instances by reflection.
	 */
	PromotionDetailSizeDTO() throws BOException {
 		super();
    }

 	/**
 	 * Each old_ twin is read and written only through its own getter and setter here, and equals
 	 * and hashCode ignore it.
 	 */
 	protected String prodMetricId;
    protected String old_prodMetricId;

    protected String quantity;
    protected String old_quantity;

    protected String unom;
    protected String old_unom;

    protected String unomCode;
    protected String old_unomCode;

    protected String unomPuosCode;
    protected String old_unomPuosCode;


	public String getProdMetricId() {
		return this.prodMetricId;
 	}

 	public void setProdMetricId(String p_prodMetricId) {
    	// The current value must still be in the field when setModified runs, since it receives
    	// old and new together; the four other plain setters keep the same order.
    	this.setModified(this.prodMetricId, p_prodMetricId);
        this.prodMetricId = p_prodMetricId;
    }

   	public String getOldProdMetricId() {
		return this.old_prodMetricId;
 	}

 	public void setOldProdMetricId(String p_prodMetricId) {
        // No setModified call here, so recording the snapshot does not pass through change
        // tracking.
        this.old_prodMetricId = p_prodMetricId;
     }

 	public String getQuantity() {
		return this.quantity;
 	}

 	public void setQuantity(String p_quantity) {
    	this.setModified(this.quantity, p_quantity);
        this.quantity = p_quantity;
    }

   	public String getOldQuantity() {
		return this.old_quantity;
 	}

 	public void setOldQuantity(String p_quantity) {
        this.old_quantity = p_quantity;
     }

 	public String getUnom() {
		return this.unom;
 	}

 	public void setUnom(String p_unom) {
    	this.setModified(this.unom, p_unom);
        this.unom = p_unom;
    }

   	public String getOldUnom() {
		return this.old_unom;
 	}

 	public void setOldUnom(String p_unom) {
        this.old_unom = p_unom;
     }

 	public String getUnomCode() {
		return this.unomCode;
 	}

 	public void setUnomCode(String p_unomCode) {
    	this.setModified(this.unomCode, p_unomCode);
        this.unomCode = p_unomCode;
    }

   	public String getOldUnomCode() {
		return this.old_unomCode;
 	}

 	public void setOldUnomCode(String p_unomCode) {
        this.old_unomCode = p_unomCode;
     }

 	public String getUnomPuosCode() {
		return this.unomPuosCode;
 	}

 	public void setUnomPuosCode(String p_unomPuosCode) {
    	this.setModified(this.unomPuosCode, p_unomPuosCode);
        this.unomPuosCode = p_unomPuosCode;
    }

   	public String getOldUnomPuosCode() {
		return this.old_unomPuosCode;
 	}

 	public void setOldUnomPuosCode(String p_unomPuosCode) {
        this.old_unomPuosCode = p_unomPuosCode;
     }


   	/**
     * Returns a string representation of this object, for debugging purposes.
     */
   	public String toString() {
        StringBuffer s = new StringBuffer(PromotionDetailSizeDTO.class.getSimpleName());
            // Prints the current value, then the old one; for example, " quantity=3 (2)" after
            // quantity moved from 2 to 3.
            s.append(" prodMetricId=").append(this.getProdMetricId()).append(" (").append(this.getOldProdMetricId()).append(")");
            s.append(" quantity=").append(this.getQuantity()).append(" (").append(this.getOldQuantity()).append(")");
            s.append(" unom=").append(this.getUnom()).append(" (").append(this.getOldUnom()).append(")");
            s.append(" unomCode=").append(this.getUnomCode()).append(" (").append(this.getOldUnomCode()).append(")");
            s.append(" unomPuosCode=").append(this.getUnomPuosCode()).append(" (").append(this.getOldUnomPuosCode()).append(")");
        // Base-entity state closes the line: the action, the modified flag and the persisted flag.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }

    public int hashCode() {
        int result = 1;
        // Five steps with multiplier 29 in field order, a null counting 0. With all five null the
        // result is 29^5 = 20511149, and other inputs may wrap around in int arithmetic.
        result = 29 * result + ((prodMetricId != null) ? prodMetricId.hashCode() : 0) ;
        result = 29 * result + ((quantity != null) ? quantity.hashCode() : 0) ;
        result = 29 * result + ((unom != null) ? unom.hashCode() : 0) ;
        result = 29 * result + ((unomCode != null) ? unomCode.hashCode() : 0) ;
        result = 29 * result + ((unomPuosCode != null) ? unomPuosCode.hashCode() : 0) ;
        return result;
	}

    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets an extension subclass equal a base instance that holds the same five
        // values.
        if (!(o instanceof PromotionDetailSizeDTO)) return false;

        final PromotionDetailSizeDTO promotionDetailSizeDTO = (PromotionDetailSizeDTO) o;


        // Two nulls match and a null against a value does not; old_ copies and base flags play no
        // part.
        if (prodMetricId != null ? !prodMetricId.equals(promotionDetailSizeDTO.prodMetricId) : promotionDetailSizeDTO.prodMetricId != null) return false;
        if (quantity != null ? !quantity.equals(promotionDetailSizeDTO.quantity) : promotionDetailSizeDTO.quantity != null) return false;
        if (unom != null ? !unom.equals(promotionDetailSizeDTO.unom) : promotionDetailSizeDTO.unom != null) return false;
        if (unomCode != null ? !unomCode.equals(promotionDetailSizeDTO.unomCode) : promotionDetailSizeDTO.unomCode != null) return false;
        if (unomPuosCode != null ? !unomPuosCode.equals(promotionDetailSizeDTO.unomPuosCode) : promotionDetailSizeDTO.unomPuosCode != null) return false;
        return true;
    }


}
