package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A DTO implementation for a row in table SEL_MEDIA.
 *
 */
public class SelMediaDTO extends PersistenceEntityImpl {

    /*
     * Table columns
     */

    protected SimplePrimaryKey primaryKey;
    /**
     * Each column is held twice. The plain field is the current value and the old_ field is its
     * counterpart. Setters for current values report the change through setModified first; the
     * setOld setters never do.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String name;
    protected String old_name;

    protected String description;
    protected String old_description;

    protected SimplePrimaryKey templateKey;
    protected SimplePrimaryKey old_templateKey;

    protected Date created;
    protected Date old_created;

    protected Date modified;
    protected Date old_modified;

    /**
     * A primitive boolean has no null state and defaults to false, so a missing value cannot be
     * told apart from false.
     */
    protected boolean canPrint;
    protected boolean old_canPrint;

    protected boolean mustOrderOnPrint;
    protected boolean old_mustOrderOnPrint;

    protected String valcConstant;
    protected String old_valcConstant;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /*
     * Constructors
     */

    SelMediaDTO() throws BOException
 {
        // The constructor is package private; instances are expected to come from
        // SelMediaDTOHome.create, which may supply a registered subclass.
        super();
    }

    /*
     * Getters and setters
     */

    /**
     * @return Returns the primaryKey.
     */
    public PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }
    /**
     * @param primaryKey The primaryKey to set.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified has to run before the assignment so that it sees the previous value next to
        // the new one.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a SimplePrimaryKey throws a ClassCastException here, after
        // setModified has already been called.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }
    /**
     * @return Returns the primaryKey.
     */
    public PrimaryKey getOldPrimaryKey() {
        return this.old_primaryKey;
    }
    /**
     * @param primaryKey The primaryKey to set.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return this.name;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }
    /**
     * @return Returns the name.
     */
    public String getOldName() {
        return this.old_name;
    }
    /**
     * @param name The name to set.
     */
    public void setOldName(String name) {
        this.old_name = name;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return this.description;
    }
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }
    /**
     * @return Returns the description.
     */
    public String getOldDescription() {
        return this.old_description;
    }
    /**
     * @param description The description to set.
     */
    public void setOldDescription(String description) {
        this.old_description = description;
    }

    /**
     * @return Returns the templateKey.
     */
    public PrimaryKey getTemplateKey() {
        return this.templateKey;
    }
    /**
     * @param templateKey The templateKey to set.
     */
    public void setTemplateKey(PrimaryKey templateKey) {
        setModified(this.templateKey, templateKey);
        this.templateKey = (SimplePrimaryKey)templateKey;
    }
    /**
     * @return Returns the templateKey.
     */
    public PrimaryKey getOldTemplateKey() {
        return this.old_templateKey;
    }
    /**
     * @param templateKey The templateKey to set.
     */
    public void setOldTemplateKey(PrimaryKey templateKey) {
        this.old_templateKey = (SimplePrimaryKey)templateKey;
    }

    /**
     * @return Returns the created.
     */
    public Date getCreated() {
        return this.created;
    }
    /**
     * @param created The created to set.
     */
    public void setCreated(Date created) {
        setModified(this.created, created);
        this.created = created;
    }
    /**
     * @return Returns the created.
     */
    public Date getOldCreated() {
        return this.old_created;
    }
    /**
     * @param created The created to set.
     */
    public void setOldCreated(Date created) {
        this.old_created = created;
    }

    /**
     * @return Returns the modified.
     */
    public Date getModified() {
        return this.modified;
    }
    /**
     * @param modified The modified to set.
     */
    public void setModified(Date modified) {
        // The two-argument call resolves to the inherited change-tracking method, not to this
        // one-argument setter, so it does not recurse.
        setModified(this.modified, modified);
        this.modified = modified;
    }
    /**
     * @return Returns the modified.
     */
    public Date getOldModified() {
        return this.old_modified;
    }
    /**
     * @param modified The modified to set.
     */
    public void setOldModified(Date modified) {
        this.old_modified = modified;
    }

    /**
     * @return Returns the canPrint.
     */
    public boolean getCanPrint() {
        return this.canPrint ;
    }
    /**
     * @param canPrint The canPrint to set.
     */
    public void setCanPrint(boolean canPrint) {
        setModified(this.canPrint, canPrint);
        this.canPrint = canPrint;
    }
    /**
     * @return Returns the canPrint.
     */
    public boolean getOldCanPrint() {
        return this.old_canPrint ;
    }
    /**
     * @param canPrint The canPrint to set.
     */
    public void setOldCanPrint(boolean canPrint) {
        this.old_canPrint = canPrint;
    }

    /**
     * @return Returns the mustOrderOnPrint.
     */
    public boolean getMustOrderOnPrint() {
        return this.mustOrderOnPrint ;
    }
    /**
     * @param mustOrderOnPrint The mustOrderOnPrint to set.
     */
    public void setMustOrderOnPrint(boolean mustOrderOnPrint) {
        setModified(this.mustOrderOnPrint, mustOrderOnPrint);
        this.mustOrderOnPrint = mustOrderOnPrint;
    }
    /**
     * @return Returns the mustOrderOnPrint.
     */
    public boolean getOldMustOrderOnPrint() {
        return this.old_mustOrderOnPrint ;
    }
    /**
     * @param mustOrderOnPrint The mustOrderOnPrint to set.
     */
    public void setOldMustOrderOnPrint(boolean mustOrderOnPrint) {
        this.old_mustOrderOnPrint = mustOrderOnPrint;
    }

    /**
     * @return Returns the valcConstant.
     */
    public String getValcConstant() {
        return this.valcConstant;
    }
    /**
     * @param valcConstant The valcConstant to set.
     */
    public void setValcConstant(String valcConstant) {
        setModified(this.valcConstant, valcConstant);
        this.valcConstant = valcConstant;
    }
    /**
     * @return Returns the valcConstant.
     */
    public String getOldValcConstant() {
        return this.old_valcConstant;
    }
    /**
     * @param valcConstant The valcConstant to set.
     */
    public void setOldValcConstant(String valcConstant) {
        this.old_valcConstant = valcConstant;
    }

    /**
     * @return Returns the lCount.
     */
    public BigDecimal getLCount() {
        return this.lCount;
    }
    /**
     * {@inheritDoc}
     */
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }
    /**
     * @return Returns the lCount.
     */
    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }
    /**
     * @param lCount The lCount to set.
     */
    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // Format is name=current (old) for each column, followed by the entity's action, modified
        // flag and persisted flag.
        StringBuffer s = new StringBuffer("SelMediaDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" templateKey=").append(getTemplateKey()).append(" (").append(getOldTemplateKey()).append(")");
        s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
        s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
        s.append(" canPrint=").append(getCanPrint()).append(" (").append(getOldCanPrint()).append(")");
        s.append(" mustOrderOnPrint=").append(getMustOrderOnPrint()).append(" (").append(getOldMustOrderOnPrint()).append(")");
        s.append(" valcConstant=").append(getValcConstant()).append(" (").append(getOldValcConstant()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Only current values take part; old_ values and persistence state are ignored, just as in
     * equals. The hash changes when a setter changes a field, so a DTO should not be changed while
     * it sits in a hash-based collection.
     */
    public int hashCode() {
        int result = 1;
        // Each step multiplies by 29 and adds the field's hash; null adds 0, and booleans add 1
        // for true and 0 for false.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (templateKey != null ? templateKey.hashCode() : 0);
        result = 29 * result + (created != null ? created.hashCode() : 0);
        result = 29 * result + (modified != null ? modified.hashCode() : 0);
        result = 29 * result + (canPrint ? 1 : 0);
        result = 29 * result + (mustOrderOnPrint ? 1 : 0);
        result = 29 * result + (valcConstant != null ? valcConstant.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test lets an instance of a SelMediaDTO subclass compare equal to a plain
        // SelMediaDTO with the same field values.
        if (!(o instanceof SelMediaDTO)) return false;

        final SelMediaDTO selMediaDTO = (SelMediaDTO) o;

        if (primaryKey != null ? !primaryKey.equals(selMediaDTO.primaryKey) : selMediaDTO.primaryKey != null) return false;
        if (name != null ? !name.equals(selMediaDTO.name) : selMediaDTO.name != null) return false;
        if (description != null ? !description.equals(selMediaDTO.description) : selMediaDTO.description != null) return false;
        if (templateKey != null ? !templateKey.equals(selMediaDTO.templateKey) : selMediaDTO.templateKey != null) return false;
        if (created != null ? !created.equals(selMediaDTO.created) : selMediaDTO.created != null) return false;
        if (modified != null ? !modified.equals(selMediaDTO.modified) : selMediaDTO.modified != null) return false;
        if (canPrint != selMediaDTO.canPrint) return false;
        if (mustOrderOnPrint != selMediaDTO.mustOrderOnPrint) return false;
        if (valcConstant != null ? !valcConstant.equals(selMediaDTO.valcConstant) : selMediaDTO.valcConstant != null) return false;
        // BigDecimal.equals takes scale into account, so an lCount of 1.0 and one of 1.00 make two
        // DTOs unequal.
        if (lCount != null ? !lCount.equals(selMediaDTO.lCount) : selMediaDTO.lCount != null) return false;

        return true;
    }
}
