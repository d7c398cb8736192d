package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Entity keyed only by prodOrguId. It also keeps an old copy of the key, separate from the current
 * value.
 */
public class PromotionDetailProdOrguIdDTO extends PersistenceEntityImpl {

    protected String prodOrguId;
    protected String old_prodOrguId;

/** 
 * Create a <code>PromotionDetailProdOrguIdDTO</code>.
 *
 * @throws BOException creation failed for some reason.
 * @see PromotionDetailProdOrguIdDTOHome
 */
    PromotionDetailProdOrguIdDTO() throws BOException {
    }

    /**
     * Gets the prodOrguId attribute of the PromotionDetailProdOrguIdDTO object
     * @return The prodOrguId value
     */
    public String getProdOrguId() {
        return prodOrguId;
    }

    /**
     * Sets the prodOrguId attribute of the PromotionDetailProdOrguIdDTO object
     * @param prodOrguId The new prodOrguId value
     */
    public void setProdOrguId(String prodOrguId) {
        // setModified is called before the assignment so it still sees the previous value next to
        // the new one. Swapping the two lines would pass the new value twice.
        setModified(this.prodOrguId, prodOrguId);
        this.prodOrguId = prodOrguId;
    }

    /**
     * Gets the oldProdOrguId attribute of the PromotionDetailProdOrguIdDTO object
     * @return The oldProdOrguId value
     */
    public String getOldProdOrguId() {
        return old_prodOrguId;
    }

    /**
     * Sets the oldProdOrguId attribute of the PromotionDetailProdOrguIdDTO object
     * @param prodOrguId The new oldProdOrguId value
     */
    public void setOldProdOrguId(String prodOrguId) {
        // Unlike setProdOrguId, this setter never calls setModified, so setting the old value
        // never marks the entity modified.
        this.old_prodOrguId = prodOrguId;
    }

    /**
     * Answers a human readable representation of this objects contents
     * @return contents of this object as a string
     */
    public String toString () {
        StringBuffer s = new StringBuffer("PromotionDetailProdOrguIdDTO");
        // Prints the current value with the old one in parentheses. For example, current "A" and
        // old "B" print as " prodOrguId=A (B)".
        s.append(" prodOrguId=").append(getProdOrguId()).append(" (").append(getOldProdOrguId()).append(")");
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }

    /**
     * The hashcode method for this entity - uses prodOrguId as primary key
     *
     * @return The hashCode
     */
    public int hashCode() {
        // The hash depends on prodOrguId alone, and a null key hashes to 29 (29 * 1 + 0). Changing
        // the key while the entity sits in a hash-based collection leaves it stored under the old
        // hash.
        int result = 1;
        result = 29 * result + (prodOrguId != null ? prodOrguId.hashCode() : 0);
        return result;
    }

    /**
     * equals method for this entity
     *
     * @param o_ The object to compare against
     * @return true if the objects are equal
     */
    public boolean equals(Object o_) {
        if (this == o_) {
            return true;
        }
        // instanceof lets an extension subclass equal a base instance with the same key.
        if (!(o_ instanceof PromotionDetailProdOrguIdDTO)) {
            return false;
        }

        final PromotionDetailProdOrguIdDTO promotionDetailProdOrguIdDTO = (PromotionDetailProdOrguIdDTO) o_;

        // Two null keys count as equal. So do two equal non-null keys.
        if (prodOrguId != null ? !prodOrguId.equals(promotionDetailProdOrguIdDTO.prodOrguId) : promotionDetailProdOrguIdDTO.prodOrguId != null) {
            return false;
        }

        return true;
    }

	}
