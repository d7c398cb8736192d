/*
 * Holds one product row as a set of current values plus a parallel set of old_ values. Every
 * current-value setter passes the outgoing and incoming value to the inherited setModified before
 * overwriting the field. The old-value setters assign directly and never call setModified.
 * ProductReadOnlyDTOHome.create builds instances reflectively, and the package-private constructor
 * keeps direct construction inside this package. equals and hashCode look only at the twelve
 * current fields, while toString prints each current value beside its old one, then the inherited
 * action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class ProductReadOnlyDTO extends PersistenceEntityImpl {

    // fields
    protected SimplePrimaryKey primaryKey;
    /**
     * Typed as SimplePrimaryKey although the accessors take and return PrimaryKey; both setters
     * cast on the way in.
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * Each business field below is paired with an old_ field of the same type. equals, hashCode
     * and setModified see only the plain field; the old_ one appears only in toString and its own
     * accessors.
     */
    protected String sku;
    protected String old_sku;
    protected String name;
    protected String old_name;
    protected BigDecimal quantity;
    protected BigDecimal old_quantity;
    protected BigDecimal volume;
    protected BigDecimal old_volume;
    protected String volumeUnom;
    protected String old_volumeUnom;
    protected BigDecimal weight;
    protected BigDecimal old_weight;
    protected String weightUnom;
    protected String old_weightUnom;
    protected BigDecimal length;
    protected BigDecimal old_length;
    protected String lengthUnom;
    protected String old_lengthUnom;
    protected String unitUnom;
    protected String old_unitUnom;
    protected String status;
    protected String old_status;

    // ////////////////////////////////////////////////
    // Constructor
    // ////////////////////////////////////////////////
    /**
     * package-private constructor
     * 
     * @throws BOException
     */
    ProductReadOnlyDTO() throws BOException {
    }

    // ////////////////////////////////////////////////
    // Getter and Setter methods
    // ////////////////////////////////////////////////

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified receives this.primaryKey before the assignment, so it sees the value being
     * replaced; swapping the two lines would hand it the new key twice. The argument must be a
     * SimplePrimaryKey or null, otherwise the cast throws ClassCastException.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Same cast as setPrimaryKey but without setModified, so recording the old key does not go
     * through change tracking.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Like every current-value setter in this class, calls setModified with the outgoing value
     * first and the incoming value second, then stores.
     */
    public void setSku(String sku) {
        setModified(this.sku, sku);
        this.sku = sku;
    }

    public String getOldSku() {
        return old_sku;
    }

    /**
     * Old-value setters such as this one skip setModified and simply overwrite.
     */
    public void setOldSku(String sku) {
        this.old_sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return old_name;
    }

    public void setOldName(String name) {
        this.old_name = name;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    /**
     * The BigDecimal is stored as given, scale included, so a quantity set to 5 and one set to
     * 5.00 later count as different in equals.
     */
    public void setQuantity(BigDecimal quantity) {
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public BigDecimal getOldQuantity() {
        return old_quantity;
    }

    public void setOldQuantity(BigDecimal quantity) {
        this.old_quantity = quantity;
    }
    
    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        setModified(this.volume, volume);
        this.volume = volume;
    }

    public BigDecimal getOldVolume() {
        return old_volume;
    }

    public void setOldVolume(BigDecimal volume) {
        this.old_volume = volume;
    }
    
    public String getVolumeUnom() {
        return volumeUnom;
    }

    public void setVolumeUnom(String volumeUnom) {
        setModified(this.volumeUnom, volumeUnom);
        this.volumeUnom = volumeUnom;
    }

    public String getOldVolumeUnom() {
        return old_volumeUnom;
    }

    public void setOldVolumeUnom(String volumeUnom) {
        this.old_volumeUnom = volumeUnom;
    }
    
    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        setModified(this.weight, weight);
        this.weight = weight;
    }

    public BigDecimal getOldWeight() {
        return old_weight;
    }

    public void setOldWeight(BigDecimal weight) {
        this.old_weight = weight;
    }
    
    public String getWeightUnom() {
        return weightUnom;
    }

    public void setWeightUnom(String weightUnom) {
        setModified(this.weightUnom, weightUnom);
        this.weightUnom = weightUnom;
    }

    public String getOldWeightUnom() {
        return old_weightUnom;
    }

    public void setOldWeightUnom(String weightUnom) {
        this.old_weightUnom = weightUnom;
    }
    
    public BigDecimal getLength() {
        return length;
    }

    public void setLength(BigDecimal length) {
        setModified(this.length, length);
        this.length = length;
    }

    public BigDecimal getOldLength() {
        return old_length;
    }

    public void setOldLength(BigDecimal length) {
        this.old_length = length;
    }
    
    public String getLengthUnom() {
        return lengthUnom;
    }

    public void setLengthUnom(String lengthUnom) {
        setModified(this.lengthUnom, lengthUnom);
        this.lengthUnom = lengthUnom;
    }

    public String getOldLengthUnom() {
        return old_lengthUnom;
    }

    public void setOldLengthUnom(String lengthUnom) {
        this.old_lengthUnom = lengthUnom;
    }
    
    public String getUnitUnom() {
        return unitUnom;
    }

    public void setUnitUnom(String unitUnom) {
        setModified(this.unitUnom, unitUnom);
        this.unitUnom = unitUnom;
    }

    public String getOldUnitUnom() {
        return old_unitUnom;
    }

    public void setOldUnitUnom(String unitUnom) {
        this.old_unitUnom = unitUnom;
    }
    
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        setModified(this.status, status);
        this.status = status;
    }

    public String getOldStatus() {
        return old_status;
    }

    public void setOldStatus(String status) {
        this.old_status = status;
    }
    
    // //////////////////////////////////////////////////////
    // toString(), equals() & hashCode() methods
    // //////////////////////////////////////////////////////
    @Override
    public String toString() {
        // Null fields are appended as the text null, so a new instance prints, for example,
        // sku=null (null) for every pair.
        StringBuffer s = new StringBuffer("ProductReadOnlyDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" sku=").append(getSku()).append(" (").append(getOldSku()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" volume=").append(getVolume()).append(" (").append(getOldVolume()).append(")");
        s.append(" volumeUnom=").append(getVolumeUnom()).append(" (").append(getOldVolumeUnom()).append(")");
        s.append(" weight=").append(getWeight()).append(" (").append(getOldWeight()).append(")");
        s.append(" weightUnom=").append(getWeightUnom()).append(" (").append(getOldWeightUnom()).append(")");
        s.append(" length=").append(getLength()).append(" (").append(getOldLength()).append(")");
        s.append(" lengthUnom=").append(getLengthUnom()).append(" (").append(getOldLengthUnom()).append(")");
        s.append(" unitUnom=").append(getUnitUnom()).append(" (").append(getOldUnitUnom()).append(")");
        s.append(" status=").append(getStatus()).append(" (").append(getOldStatus()).append(")");
        // - persistence entity
        s.append(" dtoAction=").append(getAction());
        // These three values come from PersistenceEntityImpl and take no part in equals or
        // hashCode.
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        // Folds the twelve current fields in declaration order, multiplying by 29 at each step and
        // adding 0 for a null field. The old_ fields and persistence state are left out, so the
        // hash agrees with equals. With every field null the result is 29 multiplied twelve times,
        // which overflows and wraps in int arithmetic.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (sku != null ? sku.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        // BigDecimal.hashCode depends on scale, matching BigDecimal.equals, so 1.0 and 1.00
        // generally hash differently.
        result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 29 * result + (volume != null ? volume.hashCode() : 0);
        result = 29 * result + (volumeUnom != null ? volumeUnom.hashCode() : 0);
        result = 29 * result + (weight != null ? weight.hashCode() : 0);
        result = 29 * result + (weightUnom != null ? weightUnom.hashCode() : 0);
        result = 29 * result + (length != null ? length.hashCode() : 0);
        result = 29 * result + (lengthUnom != null ? lengthUnom.hashCode() : 0);
        result = 29 * result + (unitUnom != null ? unitUnom.hashCode() : 0);
        result = 29 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof accepts subclasses, so an extension class created through
        // ProductReadOnlyDTOHome can equal a plain ProductReadOnlyDTO with the same field values,
        // as long as the subclass does not override equals.
        if (!(o instanceof ProductReadOnlyDTO))
            return false;

        final ProductReadOnlyDTO productReadOnlyDTO = (ProductReadOnlyDTO) o;

        // Each check treats two nulls as equal and a null against a non-null as unequal. The first
        // mismatch returns false.
        if (primaryKey != null ? !primaryKey.equals(productReadOnlyDTO.primaryKey)
                : productReadOnlyDTO.primaryKey != null)
            return false;
        if (sku != null ? !sku.equals(productReadOnlyDTO.sku)
                : productReadOnlyDTO.sku != null)
            return false;
        if (name != null ? !name.equals(productReadOnlyDTO.name)
                : productReadOnlyDTO.name != null)
            return false;
        // BigDecimal.equals compares scale as well as value, so a quantity of 2.0 against 2.00
        // returns false here.
        if (quantity != null ? !quantity.equals(productReadOnlyDTO.quantity)
                : productReadOnlyDTO.quantity != null)
            return false;
        if (volume != null ? !volume.equals(productReadOnlyDTO.volume)
                : productReadOnlyDTO.volume != null)
            return false;
        if (volumeUnom != null ? !volumeUnom.equals(productReadOnlyDTO.volumeUnom)
                : productReadOnlyDTO.volumeUnom != null)
            return false;
        if (weight != null ? !weight.equals(productReadOnlyDTO.weight)
                : productReadOnlyDTO.weight != null)
            return false;
        if (weightUnom != null ? !weightUnom.equals(productReadOnlyDTO.weightUnom)
                : productReadOnlyDTO.weightUnom != null)
            return false;
        if (length != null ? !length.equals(productReadOnlyDTO.length)
                : productReadOnlyDTO.length != null)
            return false;
        if (lengthUnom != null ? !lengthUnom.equals(productReadOnlyDTO.lengthUnom)
                : productReadOnlyDTO.lengthUnom != null)
            return false;
        if (unitUnom != null ? !unitUnom.equals(productReadOnlyDTO.unitUnom)
                : productReadOnlyDTO.unitUnom != null)
            return false;
        if (status != null ? !status.equals(productReadOnlyDTO.status)
                : productReadOnlyDTO.status != null)
            return false;

        // Reached only when all twelve current fields match; the old_ values may still differ.
        return true;
    }
}
