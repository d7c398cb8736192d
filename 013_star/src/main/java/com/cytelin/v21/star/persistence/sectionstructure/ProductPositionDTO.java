/*
 * Holds one product position record as pairs of values: a current value and an old_ copy for each
 * key reference, text and decimal field. Current-value setters report each change to the inherited
 * setModified before overwriting the field. Old-value setters store their argument without that
 * call, so the old_ copies can be filled and read without touching change tracking. toString
 * prints every current value beside its old copy, followed by the inherited action, modified and
 * persisted state. hashCode and equals look only at the current values and ignore both the old_
 * copies and the inherited state.
 */
package com.cytelin.v21.star.persistence.sectionstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Extends PersistenceEntityImpl, which supplies setModified, getAction, isModified and
 * isPersisted; this class stores only the field pairs and calls into that inherited state.
 */
public class ProductPositionDTO extends PersistenceEntityImpl {
    /**
     * Each key field is declared as SimplePrimaryKey while its accessors accept and return
     * PrimaryKey, so every key setter narrows its argument with a cast.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Every old_ field changes only through its setOld accessor, never as a side effect of the
     * matching current setter, and none of them take part in equals or hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String name;
    protected String old_name;
    protected String description;
    protected String old_description;
    protected SimplePrimaryKey productKey;
    protected SimplePrimaryKey old_productKey;
    protected SimplePrimaryKey sellingCodeKey;
    protected SimplePrimaryKey old_sellingCodeKey;
    protected SimplePrimaryKey displayFixtureKey;
    protected SimplePrimaryKey old_displayFixtureKey;
    protected SimplePrimaryKey orientationValidationCodeKey;
    protected SimplePrimaryKey old_orientationValidationCodeKey;
    protected BigDecimal xPosition;
    protected BigDecimal old_xPosition;
    protected BigDecimal yPosition;
    protected BigDecimal old_yPosition;
    protected BigDecimal zPosition;
    protected BigDecimal old_zPosition;
    protected BigDecimal xFacings;
    protected BigDecimal old_xFacings;
    protected BigDecimal yFacings;
    protected BigDecimal old_yFacings;
    protected BigDecimal zFacings;
    protected BigDecimal old_zFacings;
    protected BigDecimal xGaps;
    protected BigDecimal old_xGaps;
    protected BigDecimal yGaps;
    protected BigDecimal old_yGaps;
    protected BigDecimal zGaps;
    protected BigDecimal old_zGaps;
    protected BigDecimal xLayovers;
    protected BigDecimal old_xLayovers;
    protected BigDecimal yLayovers;
    protected BigDecimal old_yLayovers;
    protected BigDecimal zLayovers;
    protected BigDecimal old_zLayovers;
    protected BigDecimal xEndPosition;
    protected BigDecimal old_xEndPosition;
    /**
     * The accessors repeat this spelling exactly, so callers must use
     * getMerchMethodVialidationCodeKey and setMerchMethodVialidationCodeKey as named.
     */
    protected SimplePrimaryKey merchMethodVialidationCodeKey;
    protected SimplePrimaryKey old_merchMethodVialidationCodeKey;
    protected BigDecimal capacity;
    protected BigDecimal old_capacity;
    protected BigDecimal height;
    protected BigDecimal old_height;
    protected BigDecimal width;
    protected BigDecimal old_width;
    protected BigDecimal depth;
    protected BigDecimal old_depth;
    protected SimplePrimaryKey dimensionUNOMKey;
    protected SimplePrimaryKey old_dimensionUNOMKey;
    protected SimplePrimaryKey seltKey;
    protected SimplePrimaryKey old_seltKey;
    /**
     * Stored as a BigDecimal like the other numeric fields, so its equality in equals depends on
     * scale as well as value.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;

    /**
     * Package-private, so instances are created only by code in this package or by subclasses; the
     * body is empty and every field starts as null until a setter runs.
     */
    ProductPositionDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Passes the current key and the new key to setModified before the field is replaced; if the
     * assignment came first, both arguments would be the same object.
     */
    public void setPrimaryKey(PrimaryKey key) {
        setModified(this.primaryKey, key);
        // A null argument passes the cast and clears the key; a PrimaryKey of another type throws
        // ClassCastException here, after setModified has already been called.
        this.primaryKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Unlike setPrimaryKey, no setModified call is made, so filling the old copy does not count as
     * a change to the record.
     */
    public void setOldPrimaryKey(PrimaryKey key) {
        this.old_primaryKey = (SimplePrimaryKey)key;
    }

    public String getName() {
        return name;
    }

    public void setName(String _name) {
        // setModified receives the previous name and the new one in that order, before the field
        // is overwritten.
        setModified(this.name, _name);
        this.name = _name;
    }

    public String getOldName() {
        return old_name;
    }

    public void setOldName(String _name) {
        this.old_name = _name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String _description) {
        setModified(this.description, _description);
        this.description = _description;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String _description) {
        this.old_description = _description;
    }

    public PrimaryKey getProductKey() {
        return productKey;
    }

    /**
     * setModified sees the new key before the cast runs; if the cast fails, the field keeps its
     * previous key even though setModified has already been told of the new one.
     */
    public void setProductKey(PrimaryKey key) {
        setModified(this.productKey, key);
        this.productKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldProductKey() {
        return old_productKey;
    }

    /**
     * Stores the key only in old_productKey; productKey and the inherited state are left
     * untouched.
     */
    public void setOldProductKey(PrimaryKey key) {
        this.old_productKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getSellingCodeKey() {
        return sellingCodeKey;
    }

    public void setSellingCodeKey(PrimaryKey key) {
        setModified(this.sellingCodeKey, key);
        this.sellingCodeKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldSellingCodeKey() {
        return old_sellingCodeKey;
    }

    public void setOldSellingCodeKey(PrimaryKey key) {
        this.old_sellingCodeKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getDisplayFixtureKey() {
        return displayFixtureKey;
    }

    public void setDisplayFixtureKey(PrimaryKey key) {
        setModified(this.displayFixtureKey, key);
        this.displayFixtureKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldDisplayFixtureKey() {
        return old_displayFixtureKey;
    }

    public void setOldDisplayFixtureKey(PrimaryKey key) {
        this.old_displayFixtureKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOrientationValidationCodeKey() {
        return orientationValidationCodeKey;
    }

    public void setOrientationValidationCodeKey(PrimaryKey key) {
        setModified(this.orientationValidationCodeKey, key);
        this.orientationValidationCodeKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldOrientationValidationCodeKey() {
        return old_orientationValidationCodeKey;
    }

    public void setOldOrientationValidationCodeKey(PrimaryKey key) {
        this.old_orientationValidationCodeKey = (SimplePrimaryKey)key;
    }

    public BigDecimal getXPosition() {
        return xPosition;
    }

    public void setXPosition(BigDecimal _xPosition) {
        setModified(this.xPosition, _xPosition);
        this.xPosition = _xPosition;
    }

    public BigDecimal getOldXPosition() {
        return old_xPosition;
    }

    /**
     * Keeps the argument reference itself; BigDecimal is immutable, so the current and old fields
     * can share one instance without either one changing the other.
     */
    public void setOldXPosition(BigDecimal _xPosition) {
        this.old_xPosition = _xPosition;
    }

    public BigDecimal getYPosition() {
        return yPosition;
    }

    public void setYPosition(BigDecimal _yPosition) {
        setModified(this.yPosition, _yPosition);
        this.yPosition = _yPosition;
    }

    public BigDecimal getOldYPosition() {
        return old_yPosition;
    }

    public void setOldYPosition(BigDecimal _yPosition) {
        this.old_yPosition = _yPosition;
    }

    public BigDecimal getZPosition() {
        return zPosition;
    }

    public void setZPosition(BigDecimal _zPosition) {
        setModified(this.zPosition, _zPosition);
        this.zPosition = _zPosition;
    }

    public BigDecimal getOldZPosition() {
        return old_zPosition;
    }

    public void setOldZPosition(BigDecimal _zPosition) {
        this.old_zPosition = _zPosition;
    }

    public BigDecimal getXFacings() {
        return xFacings;
    }

    public void setXFacings(BigDecimal _xFacings) {
        setModified(this.xFacings, _xFacings);
        this.xFacings = _xFacings;
    }

    public BigDecimal getOldXFacings() {
        return old_xFacings;
    }

    public void setOldXFacings(BigDecimal _xFacings) {
        this.old_xFacings = _xFacings;
    }

    public BigDecimal getYFacings() {
        return yFacings;
    }

    public void setYFacings(BigDecimal _yFacings) {
        setModified(this.yFacings, _yFacings);
        this.yFacings = _yFacings;
    }

    public BigDecimal getOldYFacings() {
        return old_yFacings;
    }

    public void setOldYFacings(BigDecimal _yFacings) {
        this.old_yFacings = _yFacings;
    }

    public BigDecimal getZFacings() {
        return zFacings;
    }

    public void setZFacings(BigDecimal _zFacings) {
        setModified(this.zFacings, _zFacings);
        this.zFacings = _zFacings;
    }

    public BigDecimal getOldZFacings() {
        return old_zFacings;
    }

    public void setOldZFacings(BigDecimal _zFacings) {
        this.old_zFacings = _zFacings;
    }

    public BigDecimal getXGaps() {
        return xGaps;
    }

    public void setXGaps(BigDecimal _xGaps) {
        setModified(this.xGaps, _xGaps);
        this.xGaps = _xGaps;
    }

    public BigDecimal getOldXGaps() {
        return old_xGaps;
    }

    public void setOldXGaps(BigDecimal _xGaps) {
        this.old_xGaps = _xGaps;
    }

    public BigDecimal getYGaps() {
        return yGaps;
    }

    public void setYGaps(BigDecimal _yGaps) {
        setModified(this.yGaps, _yGaps);
        this.yGaps = _yGaps;
    }

    public BigDecimal getOldYGaps() {
        return old_yGaps;
    }

    public void setOldYGaps(BigDecimal _yGaps) {
        this.old_yGaps = _yGaps;
    }

    public BigDecimal getZGaps() {
        return zGaps;
    }

    public void setZGaps(BigDecimal _zGaps) {
        setModified(this.zGaps, _zGaps);
        this.zGaps = _zGaps;
    }

    public BigDecimal getOldZGaps() {
        return old_zGaps;
    }

    public void setOldZGaps(BigDecimal _zGaps) {
        this.old_zGaps = _zGaps;
    }

    public BigDecimal getXLayovers() {
        return xLayovers;
    }

    public void setXLayovers(BigDecimal _xLayovers) {
        setModified(this.xLayovers, _xLayovers);
        this.xLayovers = _xLayovers;
    }

    public BigDecimal getOldXLayovers() {
        return old_xLayovers;
    }

    public void setOldXLayovers(BigDecimal _xLayovers) {
        this.old_xLayovers = _xLayovers;
    }

    public BigDecimal getYLayovers() {
        return yLayovers;
    }

    public void setYLayovers(BigDecimal _yLayovers) {
        setModified(this.yLayovers, _yLayovers);
        this.yLayovers = _yLayovers;
    }

    public BigDecimal getOldYLayovers() {
        return old_yLayovers;
    }

    public void setOldYLayovers(BigDecimal _yLayovers) {
        this.old_yLayovers = _yLayovers;
    }

    public BigDecimal getZLayovers() {
        return zLayovers;
    }

    public void setZLayovers(BigDecimal _zLayovers) {
        setModified(this.zLayovers, _zLayovers);
        this.zLayovers = _zLayovers;
    }

    public BigDecimal getOldZLayovers() {
        return old_zLayovers;
    }

    public void setOldZLayovers(BigDecimal _zLayovers) {
        this.old_zLayovers = _zLayovers;
    }

    public BigDecimal getXEndPosition() {
        return xEndPosition;
    }

    /**
     * Stored exactly as given; no code here derives it from xPosition or width, so a caller that
     * changes those must set this value itself if it is to stay consistent with them.
     */
    public void setXEndPosition(BigDecimal _xEndPosition) {
        setModified(this.xEndPosition, _xEndPosition);
        this.xEndPosition = _xEndPosition;
    }

    public BigDecimal getOldXEndPosition() {
        return old_xEndPosition;
    }

    public void setOldXEndPosition(BigDecimal _xEndPosition) {
        this.old_xEndPosition = _xEndPosition;
    }

    public PrimaryKey getMerchMethodVialidationCodeKey() {
        return merchMethodVialidationCodeKey;
    }

    public void setMerchMethodVialidationCodeKey(PrimaryKey key) {
        setModified(this.merchMethodVialidationCodeKey, key);
        this.merchMethodVialidationCodeKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldMerchMethodVialidationCodeKey() {
        return old_merchMethodVialidationCodeKey;
    }

    public void setOldMerchMethodVialidationCodeKey(PrimaryKey key) {
        this.old_merchMethodVialidationCodeKey = (SimplePrimaryKey)key;
    }

    public BigDecimal getCapacity() {
        return capacity;
    }

    /**
     * Stored as given and not computed from the facings fields, so changing them leaves this value
     * unchanged.
     */
    public void setCapacity(BigDecimal _capacity) {
        setModified(this.capacity, _capacity);
        this.capacity = _capacity;
    }

    public BigDecimal getOldCapacity() {
        return old_capacity;
    }

    public void setOldCapacity(BigDecimal _capacity) {
        this.old_capacity = _capacity;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal _height) {
        setModified(this.height, _height);
        this.height = _height;
    }

    public BigDecimal getOldHeight() {
        return old_height;
    }

    public void setOldHeight(BigDecimal _height) {
        this.old_height = _height;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal _width) {
        setModified(this.width, _width);
        this.width = _width;
    }

    public BigDecimal getOldWidth() {
        return old_width;
    }

    public void setOldWidth(BigDecimal _width) {
        this.old_width = _width;
    }

    public BigDecimal getDepth() {
        return depth;
    }

    public void setDepth(BigDecimal _depth) {
        setModified(this.depth, _depth);
        this.depth = _depth;
    }

    public BigDecimal getOldDepth() {
        return old_depth;
    }

    public void setOldDepth(BigDecimal _depth) {
        this.old_depth = _depth;
    }

    public PrimaryKey getDimensionUNOMKey() {
        return dimensionUNOMKey;
    }

    /**
     * Same pattern as the other key setters: setModified with the previous and new key, then the
     * cast to SimplePrimaryKey.
     */
    public void setDimensionUNOMKey(PrimaryKey key) {
        setModified(this.dimensionUNOMKey, key);
        this.dimensionUNOMKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldDimensionUNOMKey() {
        return old_dimensionUNOMKey;
    }

    public void setOldDimensionUNOMKey(PrimaryKey key) {
        this.old_dimensionUNOMKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getSeltKey() {
        return seltKey;
    }

    public void setSeltKey(PrimaryKey key) {
        setModified(this.seltKey, key);
        this.seltKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldSeltKey() {
        return old_seltKey;
    }

    public void setOldSeltKey(PrimaryKey key) {
        this.old_seltKey = (SimplePrimaryKey)key;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Also goes through setModified, so this value counts toward change tracking like every other
     * current field.
     */
    public void setLCount(BigDecimal _lCount) {
        setModified(this.lCount, _lCount);
        this.lCount = _lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal _lCount) {
        this.old_lCount = _lCount;
    }

    public PrimaryKey getOrgUnitKey() {
        return orgUnitKey;
    }

    /**
     * The last field pair; toString, hashCode and equals list the fields in declaration order
     * ending with orgUnitKey, and a new field has to be added to all three.
     */
    public void setOrgUnitKey(PrimaryKey key) {
        setModified(this.orgUnitKey, key);
        this.orgUnitKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldOrgUnitKey() {
        return old_orgUnitKey;
    }

    /**
     * Sets only old_orgUnitKey and makes no setModified call.
     */
    public void setOldOrgUnitKey(PrimaryKey key) {
        this.old_orgUnitKey = (SimplePrimaryKey)key;
    }
    
    /**
     * Provide a String version of the class status
     */
    public String toString() {
        // Starts with the class name; each field then adds a segment of the form " name=current
        // (old)".
        StringBuffer s = new StringBuffer("ProductPositionDTO");
        // Each segment calls the getters, and StringBuffer.append writes "null" for a null
        // reference; a primaryKey with no old value gives " primaryKey=K (null)", where K is the
        // key's own toString text.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" sellingCodeKey=").append(getSellingCodeKey()).append(" (").append(getOldSellingCodeKey()).append(")");
        s.append(" displayFixtureKey=").append(getDisplayFixtureKey()).append(" (").append(getOldDisplayFixtureKey()).append(")");
        s.append(" orientationValidationCodeKey=").append(getOrientationValidationCodeKey()).append(" (").append(getOldOrientationValidationCodeKey()).append(")");
        s.append(" xPosition=").append(getXPosition()).append(" (").append(getOldXPosition()).append(")");
        s.append(" yPosition=").append(getYPosition()).append(" (").append(getOldYPosition()).append(")");
        s.append(" zPosition=").append(getZPosition()).append(" (").append(getOldZPosition()).append(")");
        s.append(" xFacings=").append(getXFacings()).append(" (").append(getOldXFacings()).append(")");
        s.append(" yFacings=").append(getYFacings()).append(" (").append(getOldYFacings()).append(")");
        s.append(" zFacings=").append(getZFacings()).append(" (").append(getOldZFacings()).append(")");
        s.append(" xGaps=").append(getXGaps()).append(" (").append(getOldXGaps()).append(")");
        s.append(" yGaps=").append(getYGaps()).append(" (").append(getOldYGaps()).append(")");
        s.append(" zGaps=").append(getZGaps()).append(" (").append(getOldZGaps()).append(")");
        s.append(" xLayovers=").append(getXLayovers()).append(" (").append(getOldXLayovers()).append(")");
        s.append(" yLayovers=").append(getYLayovers()).append(" (").append(getOldYLayovers()).append(")");
        s.append(" zLayovers=").append(getZLayovers()).append(" (").append(getOldZLayovers()).append(")");
        s.append(" xEndPosition=").append(getXEndPosition()).append(" (").append(getOldXEndPosition()).append(")");
        s.append(" merchMethodVialidationCodeKey=").append(getMerchMethodVialidationCodeKey()).append(" (").append(getOldMerchMethodVialidationCodeKey()).append(")");
        s.append(" capacity=").append(getCapacity()).append(" (").append(getOldCapacity()).append(")");
        s.append(" height=").append(getHeight()).append(" (").append(getOldHeight()).append(")");
        s.append(" width=").append(getWidth()).append(" (").append(getOldWidth()).append(")");
        s.append(" depth=").append(getDepth()).append(" (").append(getOldDepth()).append(")");
        s.append(" dimensionUNOMKey=").append(getDimensionUNOMKey()).append(" (").append(getOldDimensionUNOMKey()).append(")");
        s.append(" seltKey=").append(getSeltKey()).append(" (").append(getOldSeltKey()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
        // These three values come from PersistenceEntityImpl rather than from this class's fields,
        // so the string also shows the record's persistence status.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
   }

    /**
     * Folds each current field into an int with multiplier 29, in the same field order that equals
     * compares, so two instances that equals treats as equal get the same hash.
     */
    public int hashCode() {
        int result = 1;
        // A null field adds 0; with a null primaryKey, result goes from 1 to 29*1+0 = 29, and a
        // null name then gives 29*29+0 = 841.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
        result = 29 * result + (sellingCodeKey != null ? sellingCodeKey.hashCode() : 0);
        result = 29 * result + (displayFixtureKey != null ? displayFixtureKey.hashCode() : 0);
        result = 29 * result + (orientationValidationCodeKey != null ? orientationValidationCodeKey.hashCode() : 0);
        result = 29 * result + (xPosition != null ? xPosition.hashCode() : 0);
        result = 29 * result + (yPosition != null ? yPosition.hashCode() : 0);
        result = 29 * result + (zPosition != null ? zPosition.hashCode() : 0);
        result = 29 * result + (xFacings != null ? xFacings.hashCode() : 0);
        result = 29 * result + (yFacings != null ? yFacings.hashCode() : 0);
        result = 29 * result + (zFacings != null ? zFacings.hashCode() : 0);
        result = 29 * result + (xGaps != null ? xGaps.hashCode() : 0);
        result = 29 * result + (yGaps != null ? yGaps.hashCode() : 0);
        result = 29 * result + (zGaps != null ? zGaps.hashCode() : 0);
        result = 29 * result + (xLayovers != null ? xLayovers.hashCode() : 0);
        result = 29 * result + (yLayovers != null ? yLayovers.hashCode() : 0);
        result = 29 * result + (zLayovers != null ? zLayovers.hashCode() : 0);
        result = 29 * result + (xEndPosition != null ? xEndPosition.hashCode() : 0);
        result = 29 * result + (merchMethodVialidationCodeKey != null ? merchMethodVialidationCodeKey.hashCode() : 0);
        result = 29 * result + (capacity != null ? capacity.hashCode() : 0);
        result = 29 * result + (height != null ? height.hashCode() : 0);
        result = 29 * result + (width != null ? width.hashCode() : 0);
        result = 29 * result + (depth != null ? depth.hashCode() : 0);
        result = 29 * result + (dimensionUNOMKey != null ? dimensionUNOMKey.hashCode() : 0);
        result = 29 * result + (seltKey != null ? seltKey.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        // Int arithmetic wraps silently on overflow, which only changes the hash value and throws
        // nothing.
        result = 29 * result + (orgUnitKey != null ? orgUnitKey.hashCode() : 0);
        // The result changes whenever a current-value setter changes a field, so an instance kept
        // in a hash-based collection should not be modified while it is there.
        return result;
    }

    /**
     * Compares only the current fields; two instances with different old_ values or different
     * persistence state are still equal when every current field matches.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false; a subclass instance can
        // also pass this check.
        if (!(o instanceof ProductPositionDTO)) return false;

        final ProductPositionDTO productPositionDTO = (ProductPositionDTO) o;

        // Two null fields count as equal; a null on only one side makes the instances unequal.
        if (primaryKey != null ? !primaryKey.equals(productPositionDTO.primaryKey) : productPositionDTO.primaryKey != null) return false;
        if (name != null ? !name.equals(productPositionDTO.name) : productPositionDTO.name != null) return false;
        if (description != null ? !description.equals(productPositionDTO.description) : productPositionDTO.description != null) return false;
        if (productKey != null ? !productKey.equals(productPositionDTO.productKey) : productPositionDTO.productKey != null) return false;
        if (sellingCodeKey != null ? !sellingCodeKey.equals(productPositionDTO.sellingCodeKey) : productPositionDTO.sellingCodeKey != null) return false;
        if (displayFixtureKey != null ? !displayFixtureKey.equals(productPositionDTO.displayFixtureKey) : productPositionDTO.displayFixtureKey != null) return false;
        if (orientationValidationCodeKey != null ? !orientationValidationCodeKey.equals(productPositionDTO.orientationValidationCodeKey) : productPositionDTO.orientationValidationCodeKey != null) return false;
        // BigDecimal.equals compares scale as well as value, so an xPosition of 1.0 on one side
        // and 1.00 on the other makes the two instances unequal.
        if (xPosition != null ? !xPosition.equals(productPositionDTO.xPosition) : productPositionDTO.xPosition != null) return false;
        if (yPosition != null ? !yPosition.equals(productPositionDTO.yPosition) : productPositionDTO.yPosition != null) return false;
        if (zPosition != null ? !zPosition.equals(productPositionDTO.zPosition) : productPositionDTO.zPosition != null) return false;
        if (xFacings != null ? !xFacings.equals(productPositionDTO.xFacings) : productPositionDTO.xFacings != null) return false;
        if (yFacings != null ? !yFacings.equals(productPositionDTO.yFacings) : productPositionDTO.yFacings != null) return false;
        if (zFacings != null ? !zFacings.equals(productPositionDTO.zFacings) : productPositionDTO.zFacings != null) return false;
        if (xGaps != null ? !xGaps.equals(productPositionDTO.xGaps) : productPositionDTO.xGaps != null) return false;
        if (yGaps != null ? !yGaps.equals(productPositionDTO.yGaps) : productPositionDTO.yGaps != null) return false;
        if (zGaps != null ? !zGaps.equals(productPositionDTO.zGaps) : productPositionDTO.zGaps != null) return false;
        if (xLayovers != null ? !xLayovers.equals(productPositionDTO.xLayovers) : productPositionDTO.xLayovers != null) return false;
        if (yLayovers != null ? !yLayovers.equals(productPositionDTO.yLayovers) : productPositionDTO.yLayovers != null) return false;
        if (zLayovers != null ? !zLayovers.equals(productPositionDTO.zLayovers) : productPositionDTO.zLayovers != null) return false;
        if (xEndPosition != null ? !xEndPosition.equals(productPositionDTO.xEndPosition) : productPositionDTO.xEndPosition != null) return false;
        if (merchMethodVialidationCodeKey != null ? !merchMethodVialidationCodeKey.equals(productPositionDTO.merchMethodVialidationCodeKey) : productPositionDTO.merchMethodVialidationCodeKey != null) return false;
        if (capacity != null ? !capacity.equals(productPositionDTO.capacity) : productPositionDTO.capacity != null) return false;
        if (height != null ? !height.equals(productPositionDTO.height) : productPositionDTO.height != null) return false;
        if (width != null ? !width.equals(productPositionDTO.width) : productPositionDTO.width != null) return false;
        if (depth != null ? !depth.equals(productPositionDTO.depth) : productPositionDTO.depth != null) return false;
        if (dimensionUNOMKey != null ? !dimensionUNOMKey.equals(productPositionDTO.dimensionUNOMKey) : productPositionDTO.dimensionUNOMKey != null) return false;
        if (seltKey != null ? !seltKey.equals(productPositionDTO.seltKey) : productPositionDTO.seltKey != null) return false;
        if (lCount != null ? !lCount.equals(productPositionDTO.lCount) : productPositionDTO.lCount != null) return false;
        if (orgUnitKey != null ? !orgUnitKey.equals(productPositionDTO.orgUnitKey) : productPositionDTO.orgUnitKey != null) return false;
        // Reached only after every one of the current fields has matched.
        return true;
    }
}
