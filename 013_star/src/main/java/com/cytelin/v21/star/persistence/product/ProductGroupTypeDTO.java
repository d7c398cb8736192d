package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * ProductGroupType data transfer object
 */
public class ProductGroupTypeDTO extends PersistenceEntityImpl {

    /**
     * Every property has a current field and an old_ twin. The plain setters call setModified with
     * the previous and the new value before overwriting; the setOld setters only store and never
     * call it. Key setters cast to SimplePrimaryKey, so any other PrimaryKey type throws
     * ClassCastException, while null passes the cast. The constructor is package-private, so code
     * outside this package needs ProductGroupTypeDTOHome or a subclass to get an instance.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected String levelName;
    protected String old_levelName;

    protected String levelDescription;
    protected String old_levelDescription;

    /**
     * parent, structureId and prodGroupLevelType hold keys of related rows, not the related
     * objects.
     */
    protected SimplePrimaryKey parent;
    protected SimplePrimaryKey old_parent;

    protected int level;
    protected int old_level;

    protected boolean mandatory;
    protected boolean old_mandatory;

    protected SimplePrimaryKey structureId;
    protected SimplePrimaryKey old_structureId;

    protected SimplePrimaryKey prodGroupLevelType;
    protected SimplePrimaryKey old_prodGroupLevelType;

    /**
     * lCount may be null; equals and hashCode treat two nulls as equal.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Constructor.
     *
     * @throws BOException
     */
    ProductGroupTypeDTO() throws BOException {
    }

    /**
     * gets the PrimaryKey for an object
     *
     * @return the SimplePrimaryKey for the object
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * sets the primary key
     *
     * @param primaryKey a primary key
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // Must run before the assignment, because it receives the value being replaced, which is
        // gone afterwards.
        setModified(this.primaryKey, primaryKey);

        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }


    /**
     * gets the old value of PrimaryKey for an object
     *
     * @return the SimplePrimaryKey for the object
     */
    public PrimaryKey getOldPrimaryKey() {
        // The plain setters never copy the previous value into the old_ fields; only the setOld
        // methods change them.
        return old_primaryKey;
    }

    /**
     * sets the old primary key
     *
     * @param primaryKey a primary key
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

   /**
    * @return level name
    */
    public String getLevelName() {
        return levelName;
    }

   /**
    * @param levelName level name to set
    */
    public void setLevelName(String levelName) {
        setModified(this.levelName, levelName);

        this.levelName = levelName;
    }

   /**
    * @return  old level name string
    */
    public String getOldLevelName() {
        return old_levelName;
    }

   /**
    * @param levelName level name to set as old
    */
    public void setOldLevelName(String levelName) {
        this.old_levelName = levelName;
    }

    /**
     * @return  level description
     */
    public String getLevelDescription() {
        return levelDescription;
    }

    /**
     * @param levelDescription The level description to set
     */
    public void setLevelDescription(String levelDescription) {
        setModified(this.levelDescription, levelDescription);

        this.levelDescription = levelDescription;
    }

    /**
     * @return old level description string
     */
    public String getOldLevelDescription() {
        return old_levelDescription;
    }

    /**
     * @param levelDescription   old level description to set
     */
    public void setOldLevelDescription(String levelDescription) {
        this.old_levelDescription = levelDescription;
    }

    /**
     * @return the SimplePrimaryKey for the parent
     */
    public PrimaryKey getParent() {
        return parent;
    }

    /**
     * @param parent the SimplePrimaryKey for the parent
     */
    public void setParent(PrimaryKey parent) {
        setModified(this.parent, parent);

        this.parent = (SimplePrimaryKey) parent;
    }

    /**
     * @return the old SimplePrimaryKey for the parent
     */
    public PrimaryKey getOldParent() {
        return old_parent;
    }

    /**
     * @param parent the SimplePrimaryKey for the parent
     */
    public void setOldParent(PrimaryKey parent) {
        this.old_parent = (SimplePrimaryKey) parent;
    }

    /**
     * @return The level integer
     */
    public int getLevel() {
        return level;
    }

    /**
     * @param level Sets the level integer
     */
    public void setLevel(int level) {
        setModified(this.level, level);

        this.level = level;
    }

    /**
     * @return The old value of level
     */
    public int getOldLevel() {
        return old_level;
    }

    /**
     * @param level The old value of Level to set
     */
    public void setOldLevel(int level) {
        this.old_level = level;
    }

    /**
     * @return Flag indicating if group is mandatory
     */
    public boolean getMandatory() {
        return mandatory;
    }

    /**
     * @param mandatory Sets the mandatory flag
     */
    public void setMandatory(boolean mandatory) {
        setModified(this.mandatory, mandatory);

        this.mandatory = mandatory;
    }

    /**
     * @return old value of the mandatory flag
     */
    public boolean getOldMandatory() {
        return old_mandatory;
    }

    /**
     * @param mandatory Sets old value mandatory
     */
    public void setOldMandatory(boolean mandatory) {
        this.old_mandatory = mandatory;
    }

    /**
     * gets group structure id
     *
     * @return Prod group structure id PK
     */
    public PrimaryKey getStructureId() {
        return structureId;
    }

    /**
     * sets group structure id
     *
     * @param structureId Prod group structure id PK
     */
    public void setStructureId(PrimaryKey structureId) {
        setModified(this.structureId, structureId);

        this.structureId = (SimplePrimaryKey) structureId;
    }

    /**
     * gets old group structure id
     *
     * @return Prod group structure id PK
     */
    public PrimaryKey getOldStructureId() {
        return old_structureId;
    }

    /**
     * sets old group structure id
     *
     * @param structureId Prod group structure id PK
     */
    public void setOldStructureId(PrimaryKey structureId) {
        this.old_structureId = (SimplePrimaryKey) structureId;
    }

    /**
     * gets product group level type
     *
     * @return Prod Group Level Type
     */
    public PrimaryKey getProdGroupLevelType() {
        return prodGroupLevelType;
    }

    /**
     * sets product group level type
     *
     * @param prodGroupLevelType Sets prod Group Level Type
     */
    public void setProdGroupLevelType(PrimaryKey prodGroupLevelType) {
        setModified(this.prodGroupLevelType, prodGroupLevelType);

        this.prodGroupLevelType = (SimplePrimaryKey) prodGroupLevelType;
    }

    /**
     * gets old product group level type
     *
     * @return Prod Group Level Type
     */
    public PrimaryKey getOldProdGroupLevelType() {
        return old_prodGroupLevelType;
    }

    /**
     * sets old product group level type
     *
     * @param prodGroupLevelType Prod Group Level Type to set as old
     */
    public void setOldProdGroupLevelType(PrimaryKey prodGroupLevelType) {
        this.old_prodGroupLevelType = (SimplePrimaryKey) prodGroupLevelType;
    }

    /**
     * @return the current lCount value
     */
    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * @param lCount Sets the BigDecimal lCount
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);

        this.lCount = lCount;
    }

    /**
     * @return Current value of old lCount
     */
    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    /**
     * @param lCount Set the old value of lCount
     */
    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * The toString method returns a string value displaying field information
     *
     * @return String
     */
    @Override
    public String toString() {
        // Each field prints its current value, then the old value in parentheses, e.g. level=3
        // (2); nulls print as null. The persistence flags come last.
        StringBuffer s = new StringBuffer("ProductGroupTypeDTO");

        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");

        s.append(" levelName=").append(getLevelName()).append(" (").append(getOldLevelName()).append(")");

        s.append(" levelDescription=").append(getLevelDescription()).append(" (").append(getOldLevelDescription()).append(")");

        s.append(" parent=").append(getParent()).append(" (").append(getOldParent()).append(")");

        s.append(" level=").append(getLevel()).append(" (").append(getOldLevel()).append(")");

        s.append(" mandatory=").append(getMandatory()).append(" (").append(getOldMandatory()).append(")");

        s.append(" structureId=").append(getStructureId()).append(" (").append(getOldStructureId()).append(")");

        s.append(" prodGroupLevelType=").append(getProdGroupLevelType()).append(" (").append(getOldProdGroupLevelType()).append(")");

        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * hashCode method returns a hash code value for an object
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Hashes the same nine current fields that equals compares; old_ values and the
        // persistence flags are left out, matching equals. Null counts as 0 and int overflow
        // wraps: an all-null, zero, false DTO hashes to 29^9 wrapped, -1253550019. Any plain
        // setter can change the hash, so a DTO must not be changed while it is a key in a
        // hash-based collection.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (levelName != null ? levelName.hashCode() : 0);
        result = 29 * result + (levelDescription != null ? levelDescription.hashCode() : 0);
        result = 29 * result + (parent != null ? parent.hashCode() : 0);
        result = 29 * result + level;
        result = 29 * result + (mandatory ? 1 : 0);
        result = 29 * result + (structureId != null ? structureId.hashCode() : 0);
        result = 29 * result + (prodGroupLevelType != null ? prodGroupLevelType.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }
    /**
     * equals method compares this object to that object; returns true if they
     * have the same content
     *
     * @param o
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        // Only current values count; DTOs differing in old_ values, action or persisted state
        // still compare equal.
        if (this == o)
            return true;
        // instanceof rather than getClass, so a configured subclass can equal a plain
        // ProductGroupTypeDTO holding the same values.
        if (!(o instanceof ProductGroupTypeDTO))
            return false;

        final ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO) o;

        if (primaryKey != null ? !primaryKey.equals(productGroupTypeDTO.primaryKey) : productGroupTypeDTO.primaryKey != null)
            return false;
        if (levelName != null ? !levelName.equals(productGroupTypeDTO.levelName) : productGroupTypeDTO.levelName != null)
            return false;
        if (levelDescription != null ? !levelDescription.equals(productGroupTypeDTO.levelDescription) : productGroupTypeDTO.levelDescription != null)
            return false;
        if (parent != null ? !parent.equals(productGroupTypeDTO.parent) : productGroupTypeDTO.parent != null)
            return false;
        if (level != productGroupTypeDTO.level)
            return false;
        if (mandatory != productGroupTypeDTO.mandatory)
            return false;
        if (structureId != null ? !structureId.equals(productGroupTypeDTO.structureId) : productGroupTypeDTO.structureId != null)
            return false;
        if (prodGroupLevelType != null ? !prodGroupLevelType.equals(productGroupTypeDTO.prodGroupLevelType) : productGroupTypeDTO.prodGroupLevelType != null)
            return false;
        // BigDecimal.equals counts scale, so lCount 1.0 against 1.00 makes the DTOs unequal;
        // hashCode agrees because BigDecimal.hashCode also counts scale.
        if (lCount != null ? !lCount.equals(productGroupTypeDTO.lCount) : productGroupTypeDTO.lCount != null)
            return false;

        return true;
    }
}
