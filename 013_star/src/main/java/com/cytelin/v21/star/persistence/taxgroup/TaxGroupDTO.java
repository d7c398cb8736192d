package com.cytelin.v21.star.persistence.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Represents a single row in the table <code>tax_group_table</code>
 * <p>
 * <br>Mappings:
 * <table>
 *      <col width="25%"><col width="25%"><col width="45%">
 *      <thead><tr><td><b>Column</b></td><td><b>Type</b></td><td><b>Property</b></td></tr></thead>
 *      <tr><td><code>tax_group_key</code></td><td>NUMERIC(19)</td><td>primaryKey { SimplePrimaryKey }</td></tr>
 *      <tr><td><code>tax_group_code</code></td><td>VARCHAR(30)</td><td>code { String }</td></tr>
 *      <tr><td><code>tax_group_description</code></td><td>VARCHAR(150)</td><td>description { String }</td></tr>
 *      <tr><td><code>organisation_unit_key</code></td><td>NUMERIC(19)</td><td>organisationUnitKey { SimplePrimaryKey }</td></tr>
 *      <tr><td><code>organisation_unit_code</code></td><td>varchar(50)</td><td>organisationUnitCode { String }</td></tr>
 *      <tr><td><code>organisation_unit_name</code></td><td>varchar(50)</td><td>organisationUnitName { String }</td></tr>
 *      <tr><td></td><td></td><td>percentToTax { <code>java.math.BigDecimal</code> }</td></tr>
 *      <tr><td></td><td></td><td>lCount { <code>java.math.BigDecimal</code> }</td></tr>
 * </table>
 * <br/>
 *
 */
public class TaxGroupDTO extends PersistenceEntityImpl {

    /**
     * Each property has a current field and an old_ field holding the database value. Current
     * setters go through setModified, but old setters just assign, so loading old values never
     * marks the DTO modified.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey; // old primary key
    protected String code;
    protected String old_code; // old code
    protected String description;
    protected String old_description; // old description

    protected SimplePrimaryKey organisationUnitKey;
    protected SimplePrimaryKey old_organisationUnitKey; // old organisationUnitKey

    protected String organisationUnitCode;
    protected String old_organisationUnitCode; // old organisationUnitCode

    protected String organisationUnitName;
    protected String old_organisationUnitName; // old organisationUnitName

    /**
     * The mapping table lists no column for percentToTax and lCount, so these two are not columns
     * of tax_group_table.
     */
    protected BigDecimal percentToTax;
    protected BigDecimal old_percentToTax; // old percentToTax

    protected BigDecimal lCount;
    protected BigDecimal old_lCount; // old lCount


    /**
     * Constructs a new instance.
     *
     * @throws BOException on failure
     */
    TaxGroupDTO() throws BOException {
        // Package-private, so code outside this package gets instances through
        // TaxGroupDTOHome.create.
        super();
    }


    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Updates the value of primaryKey
     *
     * @param value The primaryKey value being set
     */
    public void setPrimaryKey(PrimaryKey value) {
        // setModified gets the previous value because it runs before the assignment. Swapping
        // these two lines would hand it the new value twice.
        setModified(this.primaryKey, value);
        // A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
        // setModified has already run. Null passes the cast.
        this.primaryKey = (SimplePrimaryKey) value;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Updates the old value primaryKey
     *
     * @param value The primaryKey value being set
     */
    public void setOldPrimaryKey(PrimaryKey value) {
        // Same cast as setPrimaryKey, but the modified state is not touched.
        old_primaryKey = (SimplePrimaryKey) value;
    }

    /**
     * Returns the <code>code</code> property
     *
     * @return the <code>code</code> property
     */
    public String getCode() {
        return code;
    }

    /**
     * Updates the value of code
     *
     * @param value The code value being set
     */
    public void setCode(String value) {
        setModified(this.code, value);
        this.code = value;
    }

    /**
     * Returns the old (database) value of the <code>code</code> property
     *
     * @return the old (database) value of the <code>code</code> property
     */
    public String getOldCode() {
        return old_code;
    }

    /**
     * Updates the old (database) value of code
     *
     * @param value The code value being set
     */
    public void setOldCode(String value) {
        old_code = value;
    }

    /**
     * Returns the <code>description</code> property
     *
     * @return the <code>description</code> property
     */
    public String getDescription() {
        return description;
    }

    /**
     * Updates the value of description
     *
     * @param value The description value being set
     */
    public void setDescription(String value) {
        setModified(this.description, value);
        this.description = value;
    }

    /**
     * Returns the old (database) value of the <code>description</code> property
     *
     * @return the old (database) value of the <code>description</code> property
     */
    public String getOldDescription() {
        return old_description;
    }

    /**
     * Updates the old (database) value of description
     *
     * @param value The description value being set
     */
    public void setOldDescription(String value) {
        old_description = value;
    }


    public PrimaryKey getOrganisationUnitKey() {
        return organisationUnitKey;
    }

    /**
     * Updates the value of organisationUnitKey
     *
     * @param value The organisationUnitKey value being set
     */
    public void setOrganisationUnitKey(PrimaryKey value) {
        setModified(this.organisationUnitKey, value);
        this.organisationUnitKey = (SimplePrimaryKey) value;
    }

    public PrimaryKey getOldOrganisationUnitKey() {
        return old_organisationUnitKey;
    }

    /**
     * Updates the old value organisationUnitKey
     *
     * @param value The organisationUnitKey value being set
     */
    public void setOldOrganisationUnitKey(PrimaryKey value) {
        old_organisationUnitKey = (SimplePrimaryKey) value;
    }

    /**
     * Returns the <code>organisationUnitCode</code> property
     *
     * @return the <code>organisationUnitCode</code> property
     */
    public String getOrganisationUnitCode() {
        return organisationUnitCode;
    }

    /**
     * Updates the value of organisationUnitCode
     *
     * @param value The organisationUnitCode value being set
     */
    public void setOrganisationUnitCode(String value) {
        setModified(this.organisationUnitCode, value);
        this.organisationUnitCode = value;
    }

    /**
     * Returns the old (database) value of the <code>organisationUnitCode</code> property
     *
     * @return the old (database) value of the <code>organisationUnitCode</code> property
     */
    public String getOldOrganisationUnitCode() {
        return old_organisationUnitCode;
    }

    /**
     * Updates the old (database) value of organisationUnitCode
     *
     * @param value The organisationUnitCode value being set
     */
    public void setOldOrganisationUnitCode(String value) {
        old_organisationUnitCode = value;
    }

    /**
     * Returns the <code>organisationUnitName</code> property
     *
     * @return the <code>organisationUnitName</code> property
     */
    public String getOrganisationUnitName() {
        return organisationUnitName;
    }

    /**
     * Updates the value of organisationUnitName
     *
     * @param value The organisationUnitName value being set
     */
    public void setOrganisationUnitName(String value) {
        setModified(this.organisationUnitName, value);
        this.organisationUnitName = value;
    }

    /**
     * Returns the old (database) value of the <code>organisationUnitName</code> property
     *
     * @return the old (database) value of the <code>organisationUnitName</code> property
     */
    public String getOldOrganisationUnitName() {
        return old_organisationUnitName;
    }

    /**
     * Updates the old (database) value of organisationUnitName
     *
     * @param value The organisationUnitName value being set
     */
    public void setOldOrganisationUnitName(String value) {
        old_organisationUnitName = value;
    }

    /**
     * Returns the <code>percentToTax</code> property
     *
     * @return the <code>percentToTax</code> property
     */
    public BigDecimal getPercentToTax() {
        return percentToTax;
    }

    /**
     * Updates the value of percentToTax
     *
     * @param value The percentToTax value being set
     */
    public void setPercentToTax(BigDecimal value) {
        setModified(this.percentToTax, value);
        this.percentToTax = value;
    }

    /**
     * Returns the old (database) value of the <code>percentToTax</code> property
     *
     * @return the old (database) value of the <code>percentToTax</code> property
     */
    public BigDecimal getOldPercentToTax() {
        return old_percentToTax;
    }

    /**
     * Updates the old (database) value of percentToTax
     *
     * @param value The percentToTax value being set
     */
    public void setOldPercentToTax(BigDecimal value) {
        old_percentToTax = value;
    }

    /**
     * Returns the <code>lCount</code> property
     *
     * @return the <code>lCount</code> property
     */
    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Updates the value of lCount
     *
     * @param value The lCount value being set
     */
    @Override
    public void setLCount(BigDecimal value) {
        // This overrides the superclass setter without calling it, so the value lives in this
        // class's lCount field and is tracked like the other properties.
        setModified(this.lCount, value);
        this.lCount = value;
    }

    /**
     * Returns the old (database) value of the <code>lCount</code> property
     *
     * @return the old (database) value of the <code>lCount</code> property
     */
    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    /**
     * Updates the old (database) value of lCount
     *
     * @param value The lCount value being set
     */
    public void setOldLCount(BigDecimal value) {
        old_lCount = value;
    }


    /**
     * Returns a string representation of this object.
     * If this method is used for any purpose other than debug output,
     * it must be changed to ensure that every value is properly escaped.
     *
     * @return a string representation of this object
     */
    public String toString() {
        // Each property prints as its current value followed by its old value in brackets, for
        // example " code=B (A)" after setCode("B") on a row loaded as "A". Nulls print as "null".
        StringBuffer s = new StringBuffer("TaxGroupDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" organisationUnitKey=").append(getOrganisationUnitKey()).append(" (").append(getOldOrganisationUnitKey()).append(")");
        s.append(" organisationUnitCode=").append(getOrganisationUnitCode()).append(" (").append(getOldOrganisationUnitCode()).append(")");
        s.append(" organisationUnitName=").append(getOrganisationUnitName()).append(" (").append(getOldOrganisationUnitName()).append(")");
        s.append(" percentToTax=").append(getPercentToTax()).append(" (").append(getOldPercentToTax()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    } // toString(..)


    /**
     * Returns a hashCode value for the contents of this object.
     * This method is implemented in a way that is consistent with the <code>equals</code>
     * method on this class
     *
     * @return a hashCode value for this object
     */
    public int hashCode() {
        // Only current values feed the hash; old_ values and the action, modified and persisted
        // state are left out, matching equals. The int wraps silently. With every field null the
        // result is 29^8 = 500246412961, which wraps to 2030206625.
        int result = 1;

        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((code != null) ? code.hashCode() : 0);
        result = 29 * result + ((description != null) ? description.hashCode() : 0);
        result = 29 * result + ((organisationUnitKey != null) ? organisationUnitKey.hashCode() : 0);
        result = 29 * result + ((organisationUnitCode != null) ? organisationUnitCode.hashCode() : 0);
        result = 29 * result + ((organisationUnitName != null) ? organisationUnitName.hashCode() : 0);
        result = 29 * result + ((percentToTax != null) ? percentToTax.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);

        return result;
    } // hashCode(..)


    /**
     * Indicates whether some other object is "equal to" this one.
     * This method is implemented in a way that is consistent with the <code>hashCode</code>
     * method on this class
     *
     * @param o the reference object with which to compare.
     * @return <code>true</code> if this object is equal to the o
     *         argument; <code>false</code> otherwise.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than a class check lets an extension subclass registered through
        // TaxGroupDTOHome compare equal to a plain TaxGroupDTO with the same values.
        if (!(o instanceof TaxGroupDTO)) {
            return false;
        }
        TaxGroupDTO taxGroupDTO = (TaxGroupDTO) o;

        // Each test treats two nulls as equal and a null against a non-null as unequal. Old values
        // and persistence state are never compared, so a persisted DTO and a new one with the same
        // current values are equal.
        if (primaryKey != null ? !primaryKey.equals(taxGroupDTO.primaryKey) : taxGroupDTO.primaryKey != null) {
            return false;
        }
        if (code != null ? !code.equals(taxGroupDTO.code) : taxGroupDTO.code != null) {
            return false;
        }
        if (description != null ? !description.equals(taxGroupDTO.description) : taxGroupDTO.description != null) {
            return false;
        }
        if (organisationUnitKey != null ? !organisationUnitKey.equals(taxGroupDTO.organisationUnitKey) : taxGroupDTO.organisationUnitKey != null) {
            return false;
        }
        if (organisationUnitCode != null ? !organisationUnitCode.equals(taxGroupDTO.organisationUnitCode) : taxGroupDTO.organisationUnitCode != null) {
            return false;
        }
        if (organisationUnitName != null ? !organisationUnitName.equals(taxGroupDTO.organisationUnitName) : taxGroupDTO.organisationUnitName != null) {
            return false;
        }
        // BigDecimal.equals also compares scale, so 5.0 and 5.00 make two DTOs unequal. hashCode
        // uses BigDecimal.hashCode, which keeps the two methods consistent.
        if (percentToTax != null ? !percentToTax.equals(taxGroupDTO.percentToTax) : taxGroupDTO.percentToTax != null) {
            return false;
        }
        if (lCount != null ? !lCount.equals(taxGroupDTO.lCount) : taxGroupDTO.lCount != null) {
            return false;
        }

        return true;
    } // equals(..)


} // class TaxGroupDTO
