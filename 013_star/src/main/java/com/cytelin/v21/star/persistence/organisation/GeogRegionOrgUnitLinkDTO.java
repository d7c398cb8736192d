/*
 * Persistent record linking an organisational unit key to a geographic region key, together with
 * an int and a BigDecimal value. Each value has a current field and an old_ counterpart. The plain
 * setters report each change to the inherited setModified before overwriting, while the old
 * setters only store the value. Equality and hashing use just the current values, and toString
 * shows current and old side by side.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class GeogRegionOrgUnitLinkDTO extends PersistenceEntityImpl {
    /* Instances are created through GeogRegionOrgUnitLinkDTOHome.create(): */
    GeogRegionOrgUnitLinkDTO() throws BOException {
    }
    



    /**
     * Holds the current value; the paired old_ field is kept separately and only filled through
     * setOldPrimaryKey.
     */
    protected SimplePrimaryKey primaryKey;

    protected SimplePrimaryKey old_primaryKey;

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must run before the assignment so it receives the value being replaced
        // alongside the new one; swapping the lines would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        // Only SimplePrimaryKey is accepted here; any other PrimaryKey implementation throws
        // ClassCastException, after setModified has already been called.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this does not call setModified, so recording a previous value
        // leaves the modification state as it was.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    protected SimplePrimaryKey orgUnit;

    protected SimplePrimaryKey old_orgUnit;

    public PrimaryKey getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(PrimaryKey orgUnit) {
        setModified(this.orgUnit, orgUnit);
        this.orgUnit = (SimplePrimaryKey) orgUnit;
    }

    public PrimaryKey getOldOrgUnit() {
        return old_orgUnit;
    }

    public void setOldOrgUnit(PrimaryKey orgUnit) {
        old_orgUnit = (SimplePrimaryKey) orgUnit;
    }

    protected SimplePrimaryKey geogRegion;

    protected SimplePrimaryKey old_geogRegion;

    public PrimaryKey getGeogRegion() {
        return geogRegion;
    }

    public void setGeogRegion(PrimaryKey geogRegion) {
        setModified(this.geogRegion, geogRegion);
        this.geogRegion = (SimplePrimaryKey) geogRegion;
    }

    public PrimaryKey getOldGeogRegion() {
        return old_geogRegion;
    }

    public void setOldGeogRegion(PrimaryKey geogRegion) {
        old_geogRegion = (SimplePrimaryKey) geogRegion;
    }

    protected int constant;

    protected int old_constant;

    public int getConstant() {
        return constant;
    }

    public void setConstant(int constant) {
        // Here both arguments are ints, so which setModified overload applies depends on the
        // parent class.
        setModified(this.constant, constant);
        this.constant = constant;
    }

    public int getOldConstant() {
        return old_constant;
    }

    public void setOldConstant(int constant) {
        old_constant = constant;
    }

    protected BigDecimal lCount;

    protected BigDecimal old_lCount;

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        old_lCount = lCount;
    }

    @Override
	public String toString() {
        // Each value is printed as "name=current (old)", followed by the inherited action,
        // modified and persisted flags.
        StringBuffer s = new StringBuffer("GeogRegionOrgUnitLinkDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orgUnit=").append(getOrgUnit()).append(" (").append(getOldOrgUnit()).append(")");
        s.append(" geogRegion=").append(getGeogRegion()).append(" (").append(getOldGeogRegion()).append(")");
        s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }
    
 
    
    /**
     * Old values and persistence flags are ignored, matching equals. Null fields count as 0: with
     * every key and lCount null and constant 3, the steps give 29, 841, 24389, 707284 and finally
     * 20511236.
     */
    public int hashCode() {
        int result;
        result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((orgUnit != null) ? orgUnit.hashCode() : 0);
        result = 29 * result + ((geogRegion != null) ? geogRegion.hashCode() : 0);
        result = 29 * result + constant;
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also admits subclasses, so an instance of an extension class can equal a
        // plain GeogRegionOrgUnitLinkDTO with the same values.
        if (!(o instanceof GeogRegionOrgUnitLinkDTO)) return false;


        final GeogRegionOrgUnitLinkDTO geogRegionOrgUnitLinkDTO = (GeogRegionOrgUnitLinkDTO) o;

        if (primaryKey != null ? !primaryKey.equals(geogRegionOrgUnitLinkDTO.primaryKey) : geogRegionOrgUnitLinkDTO.primaryKey != null) return false;
        if (orgUnit != null ? !orgUnit.equals(geogRegionOrgUnitLinkDTO.orgUnit) : geogRegionOrgUnitLinkDTO.orgUnit != null) return false;
        if (geogRegion != null ? !geogRegion.equals(geogRegionOrgUnitLinkDTO.geogRegion) : geogRegionOrgUnitLinkDTO.geogRegion != null) return false;
        if (constant != geogRegionOrgUnitLinkDTO.constant ) return false;
        // lCount is compared with BigDecimal.equals, so values that differ only in scale, such as
        // 1.0 and 1.00, are not equal.
        if (lCount != null ? !lCount.equals(geogRegionOrgUnitLinkDTO.lCount) : geogRegionOrgUnitLinkDTO.lCount != null) return false;
        return true;
    }

}
