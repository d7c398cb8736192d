/*
 * Holds one currency record for the persistence layer, keeping two values for each field: a
 * current value and a separate old_ value. Setters for current values first pass the previous and
 * new value to setModified, inherited from PersistenceEntityImpl, and then assign. The setOld
 * setters assign directly without that call. toString prints every current value beside its old
 * value, plus the inherited action, modified and persisted state. equals and hashCode look only at
 * the current fields.
 */
package com.cytelin.v21.star.persistence.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every persisted field appears twice: the plain field for the value being edited, and an old_
 * twin that callers fill through the setOld methods; nothing in this class copies one into the
 * other.
 */
public class CurrencyDTO
    extends PersistenceEntityImpl {

    /**
     * Typed as SimplePrimaryKey although the accessors take and return the wider PrimaryKey;
     * setPrimaryKey narrows with a cast.
     */
    protected SimplePrimaryKey primaryKey;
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

    protected String mask;
	protected String old_mask;

    /**
     * Primitive fields start as false or 0 rather than null, so an unset flag or decimal count
     * looks the same as an explicit false or 0; they are compared and hashed by value.
     */
    protected boolean euro;
	protected boolean old_euro;

    protected boolean euroMember;
	protected boolean old_euroMember;

    protected String symbol;
	protected String old_symbol;

    protected int decimalPlaces;
	protected int old_decimalPlaces;

    protected String numericCode;
	protected String old_numericCode;

    /**
     * BigDecimal fields keep the scale they were given, which matters because equals treats
     * differing scales as different values.
     */
    protected BigDecimal smallestValue;
	protected BigDecimal old_smallestValue;

    protected String smallestName;
	protected String old_smallestName;

    protected BigDecimal lCount;
	protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package cannot call it directly; CurrencyDTOHome, in
     * the same package, builds instances reflectively. The body is empty, so every field starts at
     * its Java default.
     */
    CurrencyDTO() throws BOException {
	
	}

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified sees the old and new key before the field changes. The cast then requires a
     * SimplePrimaryKey, so any other PrimaryKey type throws ClassCastException after setModified
     * has already run, and the field is left unchanged.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Returns whatever setOldPrimaryKey last stored, or null if it was never called; it does not
     * fall back to the current key.
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Assigns without calling setModified, like every setOld method here, and also narrows to
     * SimplePrimaryKey.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }
    
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // Must come before the assignment, as in every current-value setter; reversed, setModified
        // would receive the new value as both arguments.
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
    
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        setModified(this.imageUrl, imageUrl);
        this.imageUrl = imageUrl;
    }

    public String getOldImageUrl() {
        return old_imageUrl;
    }

    public void setOldImageUrl(String imageUrl) {
        this.old_imageUrl = imageUrl;
    }
    
    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        setModified(this.thumbUrl, thumbUrl);
        this.thumbUrl = thumbUrl;
    }

    public String getOldThumbUrl() {
        return old_thumbUrl;
    }

    public void setOldThumbUrl(String thumbUrl) {
        this.old_thumbUrl = thumbUrl;
    }
    
    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        setModified(this.effectiveDate, effectiveDate);
        this.effectiveDate = effectiveDate;
    }

    public Date getOldEffectiveDate() {
        return old_effectiveDate;
    }

    public void setOldEffectiveDate(Date effectiveDate) {
        this.old_effectiveDate = effectiveDate;
    }
    
    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        setModified(this.expirationDate, expirationDate);
        this.expirationDate = expirationDate;
    }

    public Date getOldExpirationDate() {
        return old_expirationDate;
    }

    public void setOldExpirationDate(Date expirationDate) {
        this.old_expirationDate = expirationDate;
    }
    
    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        setModified(this.mask, mask);
        this.mask = mask;
    }

    public String getOldMask() {
        return old_mask;
    }

    public void setOldMask(String mask) {
        this.old_mask = mask;
    }
    
    public boolean getEuro() {
        return euro;
    }

    public void setEuro(boolean euro) {
        setModified(this.euro, euro);
        this.euro = euro;
    }

    public boolean getOldEuro() {
        return old_euro;
    }

    public void setOldEuro(boolean euro) {
        this.old_euro = euro;
    }
    
    public boolean getEuroMember() {
        return euroMember;
    }

    public void setEuroMember(boolean euroMember) {
        setModified(this.euroMember, euroMember);
        this.euroMember = euroMember;
    }

    public boolean getOldEuroMember() {
        return old_euroMember;
    }

    public void setOldEuroMember(boolean euroMember) {
        this.old_euroMember = euroMember;
    }
    
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        setModified(this.symbol, symbol);
        this.symbol = symbol;
    }

    public String getOldSymbol() {
        return old_symbol;
    }

    public void setOldSymbol(String symbol) {
        this.old_symbol = symbol;
    }
    
    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        setModified(this.decimalPlaces, decimalPlaces);
        this.decimalPlaces = decimalPlaces;
    }

    public int getOldDecimalPlaces() {
        return old_decimalPlaces;
    }

    public void setOldDecimalPlaces(int decimalPlaces) {
        this.old_decimalPlaces = decimalPlaces;
    }
    
    public String getNumericCode() {
        return numericCode;
    }

    public void setNumericCode(String numericCode) {
        setModified(this.numericCode, numericCode);
        this.numericCode = numericCode;
    }

    public String getOldNumericCode() {
        return old_numericCode;
    }

    public void setOldNumericCode(String numericCode) {
        this.old_numericCode = numericCode;
    }
    
    public BigDecimal getSmallestValue() {
        return smallestValue;
    }

    public void setSmallestValue(BigDecimal smallestValue) {
        setModified(this.smallestValue, smallestValue);
        this.smallestValue = smallestValue;
    }

    public BigDecimal getOldSmallestValue() {
        return old_smallestValue;
    }

    public void setOldSmallestValue(BigDecimal smallestValue) {
        this.old_smallestValue = smallestValue;
    }
    
    public String getSmallestName() {
        return smallestName;
    }

    public void setSmallestName(String smallestName) {
        setModified(this.smallestName, smallestName);
        this.smallestName = smallestName;
    }

    public String getOldSmallestName() {
        return old_smallestName;
    }

    public void setOldSmallestName(String smallestName) {
        this.old_smallestName = smallestName;
    }
    
    public BigDecimal getLCount() {
        return lCount;
    }

    @Override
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
    
    @Override
    public String toString() {
        // Output lists each field as name=current (old); for example, code EUR with no old code
        // appends " code=EUR (null)", because append writes a null reference as the text null.
        StringBuffer s = new StringBuffer("CurrencyDTO");
        
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" imageUrl=").append(getImageUrl()).append(" (").append(getOldImageUrl()).append(")");
        s.append(" thumbUrl=").append(getThumbUrl()).append(" (").append(getOldThumbUrl()).append(")");
        s.append(" effectiveDate=").append(getEffectiveDate()).append(" (").append(getOldEffectiveDate()).append(")");
        s.append(" expirationDate=").append(getExpirationDate()).append(" (").append(getOldExpirationDate()).append(")");
        s.append(" mask=").append(getMask()).append(" (").append(getOldMask()).append(")");
        s.append(" euro=").append(getEuro()).append(" (").append(getOldEuro()).append(")");
        s.append(" euroMember=").append(getEuroMember()).append(" (").append(getOldEuroMember()).append(")");
        s.append(" symbol=").append(getSymbol()).append(" (").append(getOldSymbol()).append(")");
        s.append(" decimalPlaces=").append(getDecimalPlaces()).append(" (").append(getOldDecimalPlaces()).append(")");
        s.append(" numericCode=").append(getNumericCode()).append(" (").append(getOldNumericCode()).append(")");
        s.append(" smallestValue=").append(getSmallestValue()).append(" (").append(getOldSmallestValue()).append(")");
        s.append(" smallestName=").append(getSmallestName()).append(" (").append(getOldSmallestName()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        
        // These three values come from the inherited entity state, not from fields of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Combines the current fields in declaration order, multiplying the running value by 29 before
     * adding each field's hash, with null counted as 0 and booleans as 1 or 0. For example, if
     * primaryKey and code are both null, the value after two steps is 29 * 29 = 841. old_ fields
     * and inherited state are left out, matching equals.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 29 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
        result = 29 * result + (effectiveDate != null ? effectiveDate.hashCode() : 0);
        result = 29 * result + (expirationDate != null ? expirationDate.hashCode() : 0);
        result = 29 * result + (mask != null ? mask.hashCode() : 0);
        result = 29 * result + (euro ? 1 : 0);
        result = 29 * result + (euroMember ? 1 : 0);
        result = 29 * result + (symbol != null ? symbol.hashCode() : 0);
        // decimalPlaces is added as its own int value; overflow in the running total wraps around,
        // as int arithmetic does in Java.
        result = 29 * result + decimalPlaces;
        result = 29 * result + (numericCode != null ? numericCode.hashCode() : 0);
        result = 29 * result + (smallestValue != null ? smallestValue.hashCode() : 0);
        result = 29 * result + (smallestName != null ? smallestName.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrencyDTO)) return false;

        final CurrencyDTO currencyDTO = (CurrencyDTO) o;

        // && binds tighter than ||, so this reads (this key non-null and unequal) or (this key
        // null and the other non-null); two null keys count as equal. Every object field below
        // uses the same test.
        if (primaryKey != null && !primaryKey.equals(currencyDTO.primaryKey) || primaryKey == null && currencyDTO.primaryKey != null ) {
        	return false;
        }
        if (code != null && !code.equals(currencyDTO.code) || code == null && currencyDTO.code != null) {
        	return false;
        }
        if (name != null && !name.equals(currencyDTO.name) || name == null && currencyDTO.name != null) {
            return false;
        }
        if (imageUrl != null && !imageUrl.equals(currencyDTO.imageUrl) || imageUrl == null && currencyDTO.imageUrl != null) {
            return false;
        }
        if (thumbUrl != null && !thumbUrl.equals(currencyDTO.thumbUrl) || thumbUrl == null && currencyDTO.thumbUrl != null) {
            return false;
        }
        if (effectiveDate != null && !effectiveDate.equals(currencyDTO.effectiveDate) || effectiveDate == null && currencyDTO.effectiveDate != null) {
            return false;
        }
        if (expirationDate != null && !expirationDate.equals(currencyDTO.expirationDate) || expirationDate == null && currencyDTO.expirationDate != null) {
        	return false;
        }
        if (mask != null && !mask.equals(currencyDTO.mask) || mask == null && currencyDTO.mask != null) {
            return false;
        }
        // Primitive fields are compared with != directly, with no null case.
        if (euro != currencyDTO.euro) {
            return false;
        }
        if (euroMember != currencyDTO.euroMember) {
            return false;
        }
        if (symbol != null && !symbol.equals(currencyDTO.symbol) || symbol == null && currencyDTO.symbol != null) {
            return false;
        }
        if (decimalPlaces != currencyDTO.decimalPlaces) {
        	return false;
        }
        if (numericCode != null && !numericCode.equals(currencyDTO.numericCode) || numericCode == null && currencyDTO.numericCode != null) {
            return false;
        }
        // BigDecimal.equals also compares scale, so 1.0 and 1.00 make two DTOs unequal. Since
        // BigDecimal.hashCode also depends on scale, such values usually give different hashes
        // too.
        if (smallestValue != null && !smallestValue.equals(currencyDTO.smallestValue) || smallestValue == null && currencyDTO.smallestValue != null) {
            return false;
        }
        if (smallestName != null && !smallestName.equals(currencyDTO.smallestName) || smallestName == null && currencyDTO.smallestName != null) {
            return false;
        }
        if (lCount != null && !lCount.equals(currencyDTO.lCount) || lCount == null && currencyDTO.lCount != null) {
            return false;
        }
        
        return true;
    }
}
