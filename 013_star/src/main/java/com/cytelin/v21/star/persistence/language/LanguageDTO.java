/*
 * Holds one Language record as mutable fields, each paired with an old_ copy. Setters for current
 * values pass the previous and new value to the inherited setModified before assigning, while the
 * setOld methods assign directly. equals and hashCode compare only the six current values, and
 * toString prints current and old values side by side.
 */
package com.cytelin.v21.star.persistence.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * DTO for Language
 */
public class LanguageDTO extends PersistenceEntityImpl {

    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields are written only through the setOld methods, which never call setModified,
     * so filling them does not mark the instance as modified.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String code;
    protected String old_code;
    protected String name;
    protected String old_name;
    protected String url;
    protected String old_url;
    protected String altCode;
    protected String old_altCode;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package cannot call it directly; the body sets
     * nothing, leaving every field null.
     */
    LanguageDTO() throws BOException
    {
        return;
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must run before the assignment so it receives the previous value; swapping
        // the two lines would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        // Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, while null
        // passes the cast.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Same cast rule as setPrimaryKey, but with no modification tracking.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String code) {
        this.old_code = code;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        setModified(this.url, url);
        this.url = url;
    }

    public String getOldUrl() {
        return old_url;
    }

    public void setOldUrl(String url) {
        this.old_url = url;
    }

    public String getAltCode() {
        return altCode;
    }

    public void setAltCode(String altCode) {
        setModified(this.altCode, altCode);
        this.altCode = altCode;
    }

    public String getOldAltCode() {
        return old_altCode;
    }

    public void setOldAltCode(String altCode) {
        this.old_altCode = altCode;
    }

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
        this.old_lCount = lCount;
    }

    public String toString()
    {
        // Each current value is followed by its old value in parentheses, e.g. code=en (null)
        // right after setCode("en") on a fresh instance; null values print as the text null.
        StringBuffer s = new StringBuffer("LanguageDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" url=").append(getUrl()).append(" (").append(getOldUrl()).append(")");
        s.append(" altCode=").append(getAltCode()).append(" (").append(getOldAltCode()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }


    public int hashCode() {
        // Folds the six current fields with multiplier 29, a null field counting as 0; with all
        // fields null the result is 29^6 = 594823321, and larger intermediate values wrap around
        // in int arithmetic.
        int result=1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode():0);
        result = 29 * result + (code != null ? code.hashCode():0);
        result = 29 * result + (name != null ? name.hashCode():0);
        result = 29 * result + (url != null ? url.hashCode():0);
        result = 29 * result + (altCode != null ? altCode.hashCode():0);
        result = 29 * result + (lCount != null ? lCount.hashCode():0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, such as an extension registered through DTOHome, so a
        // base instance and a subclass instance with equal fields compare equal.
        if (!(o instanceof LanguageDTO)) return false;
        LanguageDTO languageDTO = (LanguageDTO)o;
        // Each check treats two nulls as equal and null against non-null as different; old_ values
        // and the inherited state flags are ignored, matching hashCode.
        if (primaryKey != null ? !primaryKey.equals(languageDTO.primaryKey) : languageDTO.primaryKey != null) return false;
        if (code != null ? !code.equals(languageDTO.code) : languageDTO.code != null) return false;
        if (name != null ? !name.equals(languageDTO.name) : languageDTO.name != null) return false;
        if (url != null ? !url.equals(languageDTO.url) : languageDTO.url != null) return false;
        if (altCode != null ? !altCode.equals(languageDTO.altCode) : languageDTO.altCode != null) return false;
        if (lCount != null ? !lCount.equals(languageDTO.lCount) : languageDTO.lCount != null) return false;
        return true;
    }
}
