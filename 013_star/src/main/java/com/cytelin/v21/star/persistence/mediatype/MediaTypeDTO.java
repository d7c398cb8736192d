/*
 * Holds one media type row as current values, each paired with an old_ copy, and works with the
 * change state inherited from PersistenceEntityImpl. Each plain setter hands the existing and
 * incoming value to setModified before overwriting the field. The setOld setters store a value
 * without that call, so both sets of values can be filled independently. equals and hashCode use
 * only the thirteen current fields, while toString prints current and old values together with the
 * inherited action, modified and persisted state. Code outside this package obtains instances
 * through MediaTypeDTOHome.create.
 */
package com.cytelin.v21.star.persistence.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class MediaTypeDTO extends PersistenceEntityImpl {

    /**
     * Every property follows this pattern of a current field and an old_ twin. The current field
     * changes through setModified, while the old_ twin is written directly and is left out of
     * equals and hashCode.
     */
    protected SimplePrimaryKey primaryKey, old_primaryKey;
    protected String name, old_name;
    protected String description, old_description;
    /**
     * BigDecimal.equals takes scale into account, so constants such as 1.0 and 1.00 make two DTOs
     * unequal in equals.
     */
    protected BigDecimal constant, old_constant;
    /**
     * Primitive flags default to false and cannot be null, so equals and hashCode compare them
     * directly without null checks.
     */
    protected boolean openDrawer, old_openDrawer;
    protected boolean allowExchangeIn, old_allowExchangeIn;
    protected boolean allowExchangeOut, old_allowExchangeOut;
    protected boolean refundable, old_refundable;
    protected boolean showExRate, old_showExRate;
    /**
     * Stored as SimplePrimaryKey even though the accessors expose PrimaryKey. The setters cast on
     * the way in.
     */
    protected SimplePrimaryKey declarationTypeId, old_declarationTypeId;
    protected String declarationTypeCode, old_declarationTypeCode;
    protected String declarationTypeDesc, old_declarationTypeDesc;
    /**
     * Compared with BigDecimal.equals just like constant, so the comparison is scale-sensitive as
     * well.
     */
    protected BigDecimal lCount, old_lCount;

    /**
     * Package-private with an empty body, so the only work is the implicit superclass constructor.
     * MediaTypeDTOHome, in the same package, instantiates it reflectively.
     */
    MediaTypeDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified receives the prior key first and the new key second, before the field is
     * replaced. Because the cast comes after that call, passing a PrimaryKey that is not a
     * SimplePrimaryKey throws ClassCastException after setModified has already run. A null key
     * casts without error.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Writes the old_ twin without calling setModified. The same SimplePrimaryKey cast applies,
     * and null passes through.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getName() {
        return name;
    }

    /**
     * Same order as setPrimaryKey: setModified sees the old and new name, and then the field is
     * overwritten. Null is accepted and stored as is.
     */
    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return old_name;
    }

    /**
     * Only the old_ copy changes, and setModified is not called.
     */
    public void setOldName(String name) {
        this.old_name = name;
    }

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

    public BigDecimal getConstant() {
        return constant;
    }

    /**
     * setModified is handed the previous and incoming constant before the assignment, so a later
     * comparison in equals sees only the new value.
     */
    public void setConstant(BigDecimal constant) {
        setModified(this.constant, constant);
        this.constant = constant;
    }

    public BigDecimal getOldConstant() {
        return old_constant;
    }

    public void setOldConstant(BigDecimal constant) {
        this.old_constant = constant;
    }

    public boolean getOpenDrawer() {
        return openDrawer;
    }

    /**
     * Boolean setters follow the same sequence, passing the current flag and the new flag to
     * setModified before the assignment.
     */
    public void setOpenDrawer(boolean openDrawer) {
        setModified(this.openDrawer, openDrawer);
        this.openDrawer = openDrawer;
    }

    public boolean getOldOpenDrawer() {
        return old_openDrawer;
    }

    /**
     * Stores only the old_ flag, so neither equals nor hashCode changes as a result.
     */
    public void setOldOpenDrawer(boolean openDrawer) {
        this.old_openDrawer = openDrawer;
    }

    public boolean getAllowExchangeIn() {
        return allowExchangeIn;
    }

    public void setAllowExchangeIn(boolean allowExchangeIn) {
        setModified(this.allowExchangeIn, allowExchangeIn);
        this.allowExchangeIn = allowExchangeIn;
    }

    public boolean getOldAllowExchangeIn() {
        return old_allowExchangeIn;
    }

    public void setOldAllowExchangeIn(boolean allowExchangeIn) {
        this.old_allowExchangeIn = allowExchangeIn;
    }

    public boolean getAllowExchangeOut() {
        return allowExchangeOut;
    }

    public void setAllowExchangeOut(boolean allowExchangeOut) {
        setModified(this.allowExchangeOut, allowExchangeOut);
        this.allowExchangeOut = allowExchangeOut;
    }

    public boolean getOldAllowExchangeOut() {
        return old_allowExchangeOut;
    }

    public void setOldAllowExchangeOut(boolean allowExchangeOut) {
        this.old_allowExchangeOut = allowExchangeOut;
    }

    public boolean getRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        setModified(this.refundable, refundable);
        this.refundable = refundable;
    }

    public boolean getOldRefundable() {
        return old_refundable;
    }

    public void setOldRefundable(boolean refundable) {
        this.old_refundable = refundable;
    }

    public boolean getShowExRate() {
        return showExRate;
    }

    public void setShowExRate(boolean showExRate) {
        setModified(this.showExRate, showExRate);
        this.showExRate = showExRate;
    }

    public boolean getOldShowExRate() {
        return old_showExRate;
    }

    public void setOldShowExRate(boolean showExRate) {
        this.old_showExRate = showExRate;
    }

    public PrimaryKey getDeclarationTypeId() {
        return declarationTypeId;
    }

    /**
     * Same cast-after-setModified sequence as setPrimaryKey, so a non-SimplePrimaryKey argument
     * throws only after setModified has run.
     */
    public void setDeclarationTypeId(PrimaryKey declarationTypeId) {
        setModified(this.declarationTypeId, declarationTypeId);
        this.declarationTypeId = (SimplePrimaryKey) declarationTypeId;
    }

    public PrimaryKey getOldDeclarationTypeId() {
        return old_declarationTypeId;
    }

    /**
     * Direct write to the old_ twin with the same cast, without calling setModified.
     */
    public void setOldDeclarationTypeId(PrimaryKey declarationTypeId) {
        this.old_declarationTypeId = (SimplePrimaryKey) declarationTypeId;
    }

    public String getDeclarationTypeCode() {
        return declarationTypeCode;
    }

    public void setDeclarationTypeCode(String declarationTypeCode) {
        setModified(this.declarationTypeCode, declarationTypeCode);
        this.declarationTypeCode = declarationTypeCode;
    }

    public String getOldDeclarationTypeCode() {
        return old_declarationTypeCode;
    }

    public void setOldDeclarationTypeCode(String declarationTypeCode) {
        this.old_declarationTypeCode = declarationTypeCode;
    }

    public String getDeclarationTypeDesc() {
        return declarationTypeDesc;
    }

    public void setDeclarationTypeDesc(String declarationTypeDesc) {
        setModified(this.declarationTypeDesc, declarationTypeDesc);
        this.declarationTypeDesc = declarationTypeDesc;
    }

    public String getOldDeclarationTypeDesc() {
        return old_declarationTypeDesc;
    }

    public void setOldDeclarationTypeDesc(String declarationTypeDesc) {
        this.old_declarationTypeDesc = declarationTypeDesc;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Follows the common setter pattern: setModified first, then the assignment.
     */
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }


    /**
     * Renders each property as name=current (old), so a value changed after loading shows both.
     * StringBuffer.append prints null references as the text null. For example, after setName on a
     * fresh DTO the segment reads name=<new value> (null).
     */
    public String toString() {
        StringBuffer s = new StringBuffer("MediaTypeDTO");
        s.append(" primaryKey").append("=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" name").append("=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" description").append("=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" constant").append("=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
        s.append(" openDrawer").append("=").append(getOpenDrawer()).append(" (").append(getOldOpenDrawer()).append(")");
        s.append(" allowExchangeIn").append("=").append(getAllowExchangeIn()).append(" (").append(getOldAllowExchangeIn()).append(")");
        s.append(" allowExchangeOut").append("=").append(getAllowExchangeOut()).append(" (").append(getOldAllowExchangeOut()).append(")");
        s.append(" refundable").append("=").append(getRefundable()).append(" (").append(getOldRefundable()).append(")");
        s.append(" showExRate").append("=").append(getShowExRate()).append(" (").append(getOldShowExRate()).append(")");
        s.append(" declarationTypeId").append("=").append(getDeclarationTypeId()).append(" (").append(getOldDeclarationTypeId()).append(")");
        s.append(" declarationTypeCode").append("=").append(getDeclarationTypeCode()).append(" (").append(getOldDeclarationTypeCode()).append(")");
        s.append(" declarationTypeDesc").append("=").append(getDeclarationTypeDesc()).append(" (").append(getOldDeclarationTypeDesc()).append(")");
        s.append(" lCount").append("=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

        // These three entries come from the inherited entity state rather than from fields
        // declared in this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the current fields in declaration order with multiplier 29, where a null reference or
     * false adds 0 and true adds 1. The old_ fields and entity state are excluded, which matches
     * equals. For example, with a null primaryKey and null name the first two steps give 29*1+0=29
     * and then 29*29+0=841. Int arithmetic wraps silently on overflow. Because any setter changes
     * the hash, a DTO must not be modified while it is a HashMap key or a HashSet element.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (constant != null ? constant.hashCode() : 0);
        result = 29 * result + (openDrawer ? 1 : 0);
        result = 29 * result + (allowExchangeIn ? 1 : 0);
        result = 29 * result + (allowExchangeOut ? 1 : 0);
        result = 29 * result + (refundable ? 1 : 0);
        result = 29 * result + (showExRate ? 1 : 0);
        result = 29 * result + (declarationTypeId != null ? declarationTypeId.hashCode() : 0);
        result = 29 * result + (declarationTypeCode != null ? declarationTypeCode.hashCode() : 0);
        result = 29 * result + (declarationTypeDesc != null ? declarationTypeDesc.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Value equality over the same thirteen current fields that hashCode uses. The instanceof
     * check lets an instance of a subclass equal a plain MediaTypeDTO holding the same values.
     * DTOs that differ only in old_ values or in the inherited change state compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaTypeDTO)) {
            return false;
        }
        MediaTypeDTO mediaTypeDTO = (MediaTypeDTO) o;
        // Null-safe check: when this side is null, the objects match only if the other side is
        // also null; otherwise the field's own equals decides.
        if (primaryKey != null ? !primaryKey.equals(mediaTypeDTO.primaryKey) : mediaTypeDTO.primaryKey != null) {
            return false;
        }
        if (name != null ? !name.equals(mediaTypeDTO.name) : mediaTypeDTO.name != null) {
            return false;
        }
        if (description != null ? !description.equals(mediaTypeDTO.description) : mediaTypeDTO.description != null) {
            return false;
        }
        if (constant != null ? !constant.equals(mediaTypeDTO.constant) : mediaTypeDTO.constant != null) {
            return false;
        }
        // Flags are compared directly. The method returns at the first difference, so later fields
        // are never examined.
        if (openDrawer != mediaTypeDTO.openDrawer) {
            return false;
        }
        if (allowExchangeIn != mediaTypeDTO.allowExchangeIn) {
            return false;
        }
        if (allowExchangeOut != mediaTypeDTO.allowExchangeOut) {
            return false;
        }
        if (refundable != mediaTypeDTO.refundable) {
            return false;
        }
        if (showExRate != mediaTypeDTO.showExRate) {
            return false;
        }
        if (declarationTypeId != null ? !declarationTypeId.equals(mediaTypeDTO.declarationTypeId) : mediaTypeDTO.declarationTypeId != null) {
            return false;
        }
        if (declarationTypeCode != null ? !declarationTypeCode.equals(mediaTypeDTO.declarationTypeCode) : mediaTypeDTO.declarationTypeCode != null) {
            return false;
        }
        if (declarationTypeDesc != null ? !declarationTypeDesc.equals(mediaTypeDTO.declarationTypeDesc) : mediaTypeDTO.declarationTypeDesc != null) {
            return false;
        }
        if (lCount != null ? !lCount.equals(mediaTypeDTO.lCount) : mediaTypeDTO.lCount != null) {
            return false;
        }
        return true;
    }
}
