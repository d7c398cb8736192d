/*
 * Holds one legal tender record as a mutable entity that stores each attribute twice, as a current
 * value and an old value. Current-value setters pass the value held before the assignment and the
 * incoming value to the inherited setModified, then store the new value. Old-value setters only
 * store. toString prints each current value with its old value beside it, plus the inherited
 * action, modified and persisted state, while hashCode and equals use only the current fields.
 * Instances come from the companion home class, which asks DTOHome for the concrete class and
 * creates it reflectively.
 */
package com.cytelin.v21.star.persistence.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data Transfer Object (DTO) for 
 * <code>LegalTender</code>.
 *
 * <p>Each field is kept together with its previous value (<code>old_</code> prefix);
 * setting a current value marks the DTO as modified.
 */
public class LegalTenderDTO extends PersistenceEntityImpl {

    //============== FIELDS ===============

    protected SimplePrimaryKey primaryKey;
    /**
     * Old values are written only through the setOld methods, which never call setModified, and
     * they take no part in hashCode or equals.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String code;
    protected String old_code;
    protected String name;
    protected String old_name;
    protected String imageUrl;
    protected String old_imageUrl;
    protected String thumbUrl;
    protected String old_thumbUrl;
    protected Date effectiveDate;
    protected Date old_effectiveDate;
    protected Date expirationDate;
    protected Date old_expirationDate;
    /**
     * Primitive fields default to 0 or false, so the old values of decimalPlaces, euro and
     * euroMember read as 0 or false until their setOld methods are called, never as absent.
     */
    protected int decimalPlaces;
    protected int old_decimalPlaces;
    protected String mask;
    protected String old_mask;
    protected boolean euro;
    protected boolean old_euro;
    protected boolean euroMember;
    protected boolean old_euroMember;
    protected String symbol;
    protected String old_symbol;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    //============== METHODS ===============

    /**
     * Package-private constructor, so that instances are created via the
     * {@link com.cytelin.v21.star.persistence.currency.LegalTenderDTOHome} class.
     */
    LegalTenderDTO() throws BOException {
        super();
    }

    @Override
    public PrimaryKey getPrimaryKey() {
        // Returns the stored SimplePrimaryKey, typed as the PrimaryKey interface that the
        // superclass method declares.
        return primaryKey;
    }


    public void setPrimaryKey(PrimaryKey key) {
        // setModified receives the value held before the assignment, so it must run before the
        // field is overwritten; swapping these two lines would hand it the new value twice.
        setModified(this.primaryKey, key);
        // The cast lets null through but throws ClassCastException for any PrimaryKey that is not
        // a SimplePrimaryKey.
        this.primaryKey = (SimplePrimaryKey) key;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }


    public void setOldPrimaryKey(PrimaryKey key) {
        // Same cast as in setPrimaryKey, but without the setModified call.
        this.old_primaryKey = (SimplePrimaryKey) key;
    }


    public String getCode() {
        return this.code;
    }


    public void setCode(String sCode) {
        // Same order as setPrimaryKey: the previous value goes to setModified first, then the
        // assignment; every current-value setter below follows this pattern.
        setModified(this.code, sCode);
        this.code = sCode;
    }

    public String getOldCode() {
        return this.old_code;
    }


    public void setOldCode(String sCode) {
        // Does not call setModified, so filling in old values does not change the modification
        // tracking.
        this.old_code = sCode;
    }


    public String getName() {
        return this.name;
    }


    public void setName(String sName) {
        setModified(this.name, sName);
        this.name = sName;
    }

    public String getOldName() {
        return this.old_name;
    }


    public void setOldName(String sName) {
        this.old_name = sName;
    }


    public String getImageUrl() {
        return this.imageUrl;
    }


    public void setImageUrl(String sImageUrl) {
        setModified(this.imageUrl, sImageUrl);
        this.imageUrl = sImageUrl;
    }

    public String getOldImageUrl() {
        return this.old_imageUrl;
    }


    public void setOldImageUrl(String sImageUrl) {
        this.old_imageUrl = sImageUrl;
    }


    public String getThumbUrl() {
        return this.thumbUrl;
    }


    public void setThumbUrl(String sThumbUrl) {
        setModified(this.thumbUrl, sThumbUrl);
        this.thumbUrl = sThumbUrl;
    }

    public String getOldThumbUrl() {
        return this.old_thumbUrl;
    }


    public void setOldThumbUrl(String sThumbUrl) {
        this.old_thumbUrl = sThumbUrl;
    }


    public Date getEffectiveDate() {
        return this.effectiveDate;
    }


    public void setEffectiveDate(Date dEffectiveDate) {
        setModified(this.effectiveDate, dEffectiveDate);
        this.effectiveDate = dEffectiveDate;
    }

    public Date getOldEffectiveDate() {
        return this.old_effectiveDate;
    }


    public void setOldEffectiveDate(Date dEffectiveDate) {
        this.old_effectiveDate = dEffectiveDate;
    }


    public Date getExpirationDate() {
        return this.expirationDate;
    }


    public void setExpirationDate(Date dExpirationDate) {
        setModified(this.expirationDate, dExpirationDate);
        this.expirationDate = dExpirationDate;
    }

    public Date getOldExpirationDate() {
        return this.old_expirationDate;
    }


    public void setOldExpirationDate(Date dExpirationDate) {
        this.old_expirationDate = dExpirationDate;
    }


    public int getDecimalPlaces() {
        return this.decimalPlaces;
    }


    public void setDecimalPlaces(int iDecimalPlaces) {
        setModified(this.decimalPlaces, iDecimalPlaces);
        this.decimalPlaces = iDecimalPlaces;
    }

    public int getOldDecimalPlaces() {
        return this.old_decimalPlaces;
    }


    public void setOldDecimalPlaces(int iDecimalPlaces) {
        this.old_decimalPlaces = iDecimalPlaces;
    }


    public String getMask() {
        return this.mask;
    }


    public void setMask(String sMask) {
        setModified(this.mask, sMask);
        this.mask = sMask;
    }

    public String getOldMask() {
        return this.old_mask;
    }


    public void setOldMask(String sMask) {
        this.old_mask = sMask;
    }


    public boolean getEuro() {
        return this.euro;
    }


    public void setEuro(boolean bEuro) {
        setModified(this.euro, bEuro);
        this.euro = bEuro;
    }

    public boolean getOldEuro() {
        return this.old_euro;
    }


    public void setOldEuro(boolean bEuro) {
        this.old_euro = bEuro;
    }


    public boolean getEuroMember() {
        return this.euroMember;
    }


    public void setEuroMember(boolean bEuroMember) {
        setModified(this.euroMember, bEuroMember);
        this.euroMember = bEuroMember;
    }

    public boolean getOldEuroMember() {
        return this.old_euroMember;
    }


    public void setOldEuroMember(boolean bEuroMember) {
        this.old_euroMember = bEuroMember;
    }


    public String getSymbol() {
        return this.symbol;
    }


    public void setSymbol(String sSymbol) {
        setModified(this.symbol, sSymbol);
        this.symbol = sSymbol;
    }

    public String getOldSymbol() {
        return this.old_symbol;
    }


    public void setOldSymbol(String sSymbol) {
        this.old_symbol = sSymbol;
    }


    public BigDecimal getLCount() {
        return this.lCount;
    }


    /**
     * Overrides a setter declared by the superclass, so code that holds only a
     * PersistenceEntityImpl still reaches this tracked setter.
     */
    @Override
    public void setLCount(BigDecimal bigDectLCount) {
        setModified(this.lCount, bigDectLCount);
        this.lCount = bigDectLCount;
    }

    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }


    public void setOldLCount(BigDecimal bigDectLCount) {
        this.old_lCount = bigDectLCount;
    }

    @Override
    public String toString() {
        // StringBuffer appends a null field as the text null, so an unset code whose old value is
        // X comes out as " code=null (X)".
        StringBuffer s = new StringBuffer("LegalTenderDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" imageUrl=").append(getImageUrl()).append(" (").append(getOldImageUrl()).append(")");
        s.append(" thumbUrl=").append(getThumbUrl()).append(" (").append(getOldThumbUrl()).append(")");
        s.append(" effectiveDate=").append(getEffectiveDate()).append(" (").append(getOldEffectiveDate()).append(")");
        s.append(" expirationDate=").append(getExpirationDate()).append(" (").append(getOldExpirationDate()).append(")");
        s.append(" decimalPlaces=").append(getDecimalPlaces()).append(" (").append(getOldDecimalPlaces()).append(")");
        s.append(" mask=").append(getMask()).append(" (").append(getOldMask()).append(")");
        s.append(" euro=").append(getEuro()).append(" (").append(getOldEuro()).append(")");
        s.append(" euroMember=").append(getEuroMember()).append(" (").append(getOldEuroMember()).append(")");
        s.append(" symbol=").append(getSymbol()).append(" (").append(getOldSymbol()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // The last three entries come from inherited state, not from fields of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        // Folds the 13 current fields in the same order equals checks them, multiplying by 29
        // before each addition; with all of them null, false or zero the result is 29 to the 13th
        // power, wrapped into int range by silent overflow.
        int result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((code != null) ? code.hashCode() : 0);
        result = 29 * result + ((name != null) ? name.hashCode() : 0);
        result = 29 * result + ((imageUrl != null) ? imageUrl.hashCode() : 0);
        result = 29 * result + ((thumbUrl != null) ? thumbUrl.hashCode() : 0);
        result = 29 * result + ((effectiveDate != null) ? effectiveDate.hashCode() : 0);
        result = 29 * result + ((expirationDate != null) ? expirationDate.hashCode() : 0);
        result = 29 * result + decimalPlaces;
        result = 29 * result + ((mask != null) ? mask.hashCode() : 0);
        // Booleans count as 1 or 0; since three more multiplications by 29 follow, two objects
        // differing only in euro get hashes that differ by 29 cubed, modulo int overflow.
        result = 29 * result + ((euro) ? 1 : 0);
        result = 29 * result + ((euroMember) ? 1 : 0);
        result = 29 * result + ((symbol != null) ? symbol.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other)
            return true;

        // instanceof lets an instance of an extension subclass equal a plain LegalTenderDTO with
        // the same field values; a null argument fails this test and returns false.
        if (!(other instanceof LegalTenderDTO))
            return false;

        final LegalTenderDTO legalTenderDTO = (LegalTenderDTO) other;

        if ((primaryKey != null) ? !primaryKey.equals(legalTenderDTO.primaryKey) : legalTenderDTO.primaryKey != null)
            return false;

        if ((code != null) ? !code.equals(legalTenderDTO.code) : legalTenderDTO.code != null)
            return false;

        if ((name != null) ? !name.equals(legalTenderDTO.name) : legalTenderDTO.name != null)
            return false;

        if ((imageUrl != null) ? !imageUrl.equals(legalTenderDTO.imageUrl) : legalTenderDTO.imageUrl != null)
            return false;

        if ((thumbUrl != null) ? !thumbUrl.equals(legalTenderDTO.thumbUrl) : legalTenderDTO.thumbUrl != null)
            return false;

        // Date.equals compares millisecond time values, so two dates on the same day with
        // different times are unequal.
        if ((effectiveDate != null) ? !effectiveDate.equals(legalTenderDTO.effectiveDate) : legalTenderDTO.effectiveDate != null)
            return false;

        if ((expirationDate != null) ? !expirationDate.equals(legalTenderDTO.expirationDate) : legalTenderDTO.expirationDate != null)
            return false;

        if (decimalPlaces != legalTenderDTO.decimalPlaces)
            return false;

        if ((mask != null) ? !mask.equals(legalTenderDTO.mask) : legalTenderDTO.mask != null)
            return false;

        if (euro != legalTenderDTO.euro)
            return false;

        if (euroMember != legalTenderDTO.euroMember)
            return false;

        if ((symbol != null) ? !symbol.equals(legalTenderDTO.symbol) : legalTenderDTO.symbol != null)
            return false;

        // BigDecimal.equals also compares scale, so lCount values of 1.0 and 1.00 make two
        // otherwise identical DTOs unequal.
        if ((lCount != null) ? !lCount.equals(legalTenderDTO.lCount) : legalTenderDTO.lCount != null)
            return false;

        // Old values and the inherited action and flags are ignored, so a modified and an
        // unmodified copy with the same current values compare equal, consistent with hashCode.
        return true;
    }
}
