/*
 * Holds one product group row as a mutable record. Each column has a current field and an old_
 * twin. The current setters pass the previous and the incoming value to the inherited setModified
 * before overwriting, while the old setters only assign. Key and type-id columns are stored as
 * SimplePrimaryKey but exposed as the wider PrimaryKey, with a cast on every set. Equality and
 * hashing use only the eight current fields. toString prints each current value beside its old
 * one, then the inherited action, modified and persisted flags. The constructor is
 * package-private; ProductGroupReadOnlyDTOHome.create builds instances by reflection.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class ProductGroupReadOnlyDTO extends PersistenceEntityImpl {

    //
    // CONSTRUCTOR
    // ------------------------------------------------------------------------------------------

    /**
     * Constructs a new, empty DTO.
     * @throws BOException when business object creation fails
     */
    ProductGroupReadOnlyDTO() throws com.itellium.jack.bo.BOException {
    }

    //
    // PRIMARY KEY
    // ------------------------------------------------------------------------------------------

    protected SimplePrimaryKey primaryKey;
    /**
     * Only setOldPrimaryKey changes this copy of the key, and nothing in this class copies
     * primaryKey into it, so whoever populates the DTO has to call both setters.
     */
    protected SimplePrimaryKey old_primaryKey;

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified gets the field's previous value and the new one, so it must run before the
        // assignment below; moving it after would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        // Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
        // setModified has already run; null passes the cast.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey this does not call setModified, so the base class is never told
        // about changes to old values.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    //
    // CODE
    // ------------------------------------------------------------------------------------------

    protected String code;
    protected String old_code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // Strings are stored exactly as given, and null is accepted.
        setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String code) {
        this.old_code = code;
    }

    //
    // NAME
    // ------------------------------------------------------------------------------------------

    protected String name;
    protected String old_name;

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

    //
    // DESCRIPTION
    // ------------------------------------------------------------------------------------------

    protected String description;
    protected String old_description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String description) {
        this.old_description = description;
    }

    //
    // NUM_CHILDREN
    // ------------------------------------------------------------------------------------------

    protected BigDecimal numChildren;
    /**
     * BigDecimal.equals compares scale as well as value, so 2.0 here against 2.00 in another DTO
     * makes the two unequal in equals even when every other field matches.
     */
    protected BigDecimal old_numChildren;

    public BigDecimal getNumChildren() {
        return numChildren;
    }

    public void setNumChildren(BigDecimal numChildren) {
        setModified(this.numChildren, numChildren);
        this.numChildren = numChildren;
    }

    public BigDecimal getOldNumChildren() {
        return old_numChildren;
    }

    public void setOldNumChildren(BigDecimal numChildren) {
        this.old_numChildren = numChildren;
    }

    //
    // PROD_GROUP_TYPE_ID
    // ------------------------------------------------------------------------------------------

    protected SimplePrimaryKey prodGroupTypeId;
    protected SimplePrimaryKey old_prodGroupTypeId;

    public PrimaryKey getProdGroupTypeId() {
        return prodGroupTypeId;
    }

    public void setProdGroupTypeId(PrimaryKey prodGroupTypeId) {
        setModified(this.prodGroupTypeId, prodGroupTypeId);
        this.prodGroupTypeId = (SimplePrimaryKey)prodGroupTypeId;
    }

    public PrimaryKey getOldProdGroupTypeId() {
        return old_prodGroupTypeId;
    }

    public void setOldProdGroupTypeId(PrimaryKey prodGroupTypeId) {
        this.old_prodGroupTypeId = (SimplePrimaryKey)prodGroupTypeId;
    }

    //
    // STRUCTURE_LEVEL
    // ------------------------------------------------------------------------------------------

    protected int structureLevel;
    /**
     * As primitives these default to 0, so an unset structure level cannot be told apart from a
     * loaded 0 in equals or hashCode.
     */
    protected int old_structureLevel;

    public int getStructureLevel() {
        return structureLevel;
    }

    public void setStructureLevel(int structureLevel) {
        setModified(this.structureLevel, structureLevel);
        this.structureLevel = structureLevel;
    }

    public int getOldStructureLevel() {
        return old_structureLevel;
    }

    public void setOldStructureLevel(int structureLevel) {
        this.old_structureLevel = structureLevel;
    }

    //
    // STRUCTURE_TYPE
    // ------------------------------------------------------------------------------------------

    protected int structureType;
    protected int old_structureType;

    public int getStructureType() {
        return structureType;
    }

    public void setStructureType(int structureType) {
        setModified(this.structureType, structureType);
        this.structureType = structureType;
    }

    public int getOldStructureType() {
        return old_structureType;
    }

    public void setOldStructureType(int structureType) {
        this.old_structureType = structureType;
    }

    //
    // OUTPUT
    // ------------------------------------------------------------------------------------------

    public String toString() {
        // Output reads like ProductGroupReadOnlyDTO primaryKey=K (K) code=A (B) and so on, with
        // the current value first and the old value in parentheses; null fields print as null.
        StringBuffer s = new StringBuffer("ProductGroupReadOnlyDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" numChildren=").append(getNumChildren()).append(" (").append(getOldNumChildren()).append(")");
        s.append(" prodGroupTypeId=").append(getProdGroupTypeId()).append(" (").append(getOldProdGroupTypeId()).append(")");
        s.append(" structureLevel=").append(getStructureLevel()).append(" (").append(getOldStructureLevel()).append(")");
        s.append(" structureType=").append(getStructureType()).append(" (").append(getOldStructureType()).append(")");

        // getAction, isModified and isPersisted come from PersistenceEntityImpl; they are printed
        // but take no part in equals or hashCode.
        s.append(" dtoAction=").append(getAction());

        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    public int hashCode() {
        int result;
        result = 1;
        // Each current field is folded in with multiplier 29, a null counting as 0. The old_ twins
        // are left out, which keeps hashCode consistent with equals.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (numChildren != null ? numChildren.hashCode() : 0);
        result = 29 * result + (prodGroupTypeId != null ? prodGroupTypeId.hashCode() : 0);
        result = 29 * result + (int) structureLevel;
        result = 29 * result + (int) structureType;
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof rather than a getClass check lets a subclass instance equal a plain one when
        // the fields match; null fails here too.
        if (!(o instanceof ProductGroupReadOnlyDTO)) {
            return false;
        }

        final ProductGroupReadOnlyDTO productGroupReadOnlyDTO = (ProductGroupReadOnlyDTO) o;

        // Each reference field is compared null-safely: two nulls match, while one null against a
        // value does not.
        if (primaryKey != null ? !primaryKey.equals(productGroupReadOnlyDTO.primaryKey) : productGroupReadOnlyDTO.primaryKey != null) {
            return false;
        }
        if (code != null ? !code.equals(productGroupReadOnlyDTO.code) : productGroupReadOnlyDTO.code != null) {
            return false;
        }
        if (name != null ? !name.equals(productGroupReadOnlyDTO.name) : productGroupReadOnlyDTO.name != null) {
            return false;
        }
        if (description != null ? !description.equals(productGroupReadOnlyDTO.description) : productGroupReadOnlyDTO.description != null) {
            return false;
        }
        if (numChildren != null ? !numChildren.equals(productGroupReadOnlyDTO.numChildren) : productGroupReadOnlyDTO.numChildren != null) {
            return false;
        }
        if (prodGroupTypeId != null ? !prodGroupTypeId.equals(productGroupReadOnlyDTO.prodGroupTypeId) : productGroupReadOnlyDTO.prodGroupTypeId != null) {
            return false;
        }
        // The two ints are compared by value; no old_ twin or base-class state is compared
        // anywhere in this method.
        if (structureLevel != productGroupReadOnlyDTO.structureLevel) {
            return false;
        }
        if (structureType != productGroupReadOnlyDTO.structureType) {
            return false;
        }

        return true;
    }
}
