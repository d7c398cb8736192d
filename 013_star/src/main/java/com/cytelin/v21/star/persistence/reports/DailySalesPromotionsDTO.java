/*
 * Holds one product group's promotion sales figures, each field paired with an old_ copy of its
 * earlier value. Setters of current values report the change to the inherited setModified before
 * storing. The old setters only store, so a loader can seed old values without going through
 * setModified. equals and hashCode use only the five current values, and toString prints each
 * current value with its old one in parentheses, plus the entity's action and status flags.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class DailySalesPromotionsDTO extends PersistenceEntityImpl {

    //
    // DTO fields
    //
    protected String prodGroupId;
    /**
     * Each old_ field keeps the earlier value of its partner field; it is written only through its
     * setOld method and is ignored by equals and hashCode.
     */
    protected String old_prodGroupId;
    protected String prodGroupName;
    protected String old_prodGroupName;
    protected String prodGroupCode;
    protected String old_prodGroupCode;
    protected String quantity;
    protected String old_quantity;
    protected String totalValue;
    protected String old_totalValue;

    //
    // Constructor(s)
    //
    DailySalesPromotionsDTO() throws BOException {

        // The constructor is package-private, so code outside this package can't create the class
        // with new.
        super();
    }

    public String getProdGroupId() {

        return prodGroupId;
    }

    public void setProdGroupId(String prodGroupId) {

        // setModified receives the previous value before the field is overwritten; swapping these
        // two lines would pass the new value twice.
        setModified(this.prodGroupId, prodGroupId);
        this.prodGroupId = prodGroupId;
    }

    public String getOldProdGroupId() {

        return this.old_prodGroupId;
    }

    /**
     * Only stores the value and never calls setModified, so seeding the old copy does not go
     * through change tracking.
     */
    public void setOldProdGroupId(String prodGroupId) {

        this.old_prodGroupId = prodGroupId;
    }

    public String getProdGroupName() {

        return prodGroupName;
    }

    public void setProdGroupName(String prodGroupName) {

        setModified(this.prodGroupName, prodGroupName);
        this.prodGroupName = prodGroupName;
    }

    public String getOldProdGroupName() {

        return this.old_prodGroupName;
    }

    public void setOldProdGroupName(String prodGroupName) {

        this.old_prodGroupName = prodGroupName;
    }

    public String getProdGroupCode() {

        return prodGroupCode;
    }

    public void setProdGroupCode(String prodGroupCode) {

        setModified(this.prodGroupCode, prodGroupCode);
        this.prodGroupCode = prodGroupCode;
    }

    public String getOldProdGroupCode() {

        return this.old_prodGroupCode;
    }

    public void setOldProdGroupCode(String prodGroupCode) {

        this.old_prodGroupCode = prodGroupCode;
    }

    public String getQuantity() {

        return quantity;
    }

    public void setQuantity(String quantity) {

        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public String getOldQuantity() {

        return this.old_quantity;
    }

    public void setOldQuantity(String quantity) {

        this.old_quantity = quantity;
    }

    public String getTotalValue() {

        return totalValue;
    }

    public void setTotalValue(String totalValue) {

        setModified(this.totalValue, totalValue);
        this.totalValue = totalValue;
    }

    public String getOldTotalValue() {

        return this.old_totalValue;
    }

    public void setOldTotalValue(String totalValue) {

        this.old_totalValue = totalValue;
    }


    /**
     * Textual representation of the object.
     *
     * @return String textual representation of the object.
     */
    public String toString() {

        StringBuffer s = new StringBuffer("DailySalesPromotionsDTO");
        // A null value prints as the text null, e.g. an id of 5 with no old id prints
        // prodGroupId=5 (null).
        s.append(" prodGroupId=").append(this.getProdGroupId()).append(" (").append(this.getOldProdGroupId()).append(")");
        s.append(" prodGroupName=").append(this.getProdGroupName()).append(" (").append(this.getOldProdGroupName()).append(")");
        s.append(" prodGroupCode=").append(this.getProdGroupCode()).append(" (").append(this.getOldProdGroupCode()).append(")");
        s.append(" quantity=").append(this.getQuantity()).append(" (").append(this.getOldQuantity()).append(")");
        s.append(" totalValue=").append(this.getTotalValue()).append(" (").append(this.getOldTotalValue()).append(")");
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());

        return s.toString();
    }


    /**
     * Generate the hashcode for the object.
     *
     * @return int representation of hashcode.
     */
    public int hashCode() {

        int result;

        result = 1;

        // Each step multiplies by 29 and adds the field's hash, with null counting as 0; with all
        // five fields null the result goes 29, 841, 24389, 707281, 20511149. Larger values wrap on
        // int overflow. The same five fields as equals are used, so equal objects hash alike.
        result = (29 * result) + ((this.prodGroupId != null) ? this.prodGroupId.hashCode() : 0);
        result = (29 * result) + ((this.prodGroupName != null) ? this.prodGroupName.hashCode() : 0);
        result = (29 * result) + ((this.prodGroupCode != null) ? this.prodGroupCode.hashCode() : 0);
        result = (29 * result) + ((this.quantity != null) ? this.quantity.hashCode() : 0);
        result = (29 * result) + ((this.totalValue != null) ? this.totalValue.hashCode() : 0);

        return result;
    }

    /**
     * Test another object for equality with this one.
     *
     * @param o any object
     * @return boolean true if the specified object is equal to this.
     */
    public boolean equals(Object o) {

        // Check for object identity.
        if (this == o) {
            return true;
        }

        // Ensure that other object is of the same class.
        if (!(o instanceof DailySalesPromotionsDTO)) {
            // instanceof also accepts subclasses, such as an extension class registered through
            // DailySalesPromotionsDTOHome, so a base instance and a subclass instance with the
            // same values compare equal.
            return false;
        }

        // Check (business) content of other object.
        DailySalesPromotionsDTO dailySalesPromotionsDTO = (DailySalesPromotionsDTO) o;

        // Each field is compared null-safely: two nulls match, a null and a non-null don't. Old
        // values, action and status flags are not compared.
        return ((this.prodGroupId != null) ? this.prodGroupId.equals(dailySalesPromotionsDTO.prodGroupId) : dailySalesPromotionsDTO.prodGroupId == null) &&
                ((this.prodGroupName != null) ? this.prodGroupName.equals(dailySalesPromotionsDTO.prodGroupName) : dailySalesPromotionsDTO.prodGroupName == null) &&
                ((this.prodGroupCode != null) ? this.prodGroupCode.equals(dailySalesPromotionsDTO.prodGroupCode) : dailySalesPromotionsDTO.prodGroupCode == null) &&
                ((this.quantity != null) ? this.quantity.equals(dailySalesPromotionsDTO.quantity) : dailySalesPromotionsDTO.quantity == null) &&
                ((this.totalValue != null) ? this.totalValue.equals(dailySalesPromotionsDTO.totalValue) : dailySalesPromotionsDTO.totalValue == null);
    }
}
