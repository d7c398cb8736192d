package com.cytelin.v21.star.persistence.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Persistent entity holding tax detail data, together with a snapshot
 * of the previous value of each attribute.
 */
public class TaxDetailDTO extends PersistenceEntityImpl {

    /**
     * Attribute for companyCode<br/>
     */
    protected String companyCode;

    /**
     * Old snapshot for companyCode<br/>
     */
    protected String old_companyCode;

    /**
     * Attribute for storeCode<br/>
     */
    protected String storeCode;

    /**
     * Old snapshot for storeCode<br/>
     */
    protected String old_storeCode;

    /**
     * Attribute for tillName<br/>
     */
    protected String tillName;

    /**
     * Old snapshot for tillName<br/>
     */
    protected String old_tillName;

    /**
     * Attribute for transactionNumber<br/>
     */
    protected BigDecimal transactionNumber;

    /**
     * Old snapshot for transactionNumber<br/>
     */
    protected BigDecimal old_transactionNumber;

    /**
     * Attribute for detailNumber<br/>
     */
    protected BigDecimal detailNumber;

    /**
     * Old snapshot for detailNumber<br/>
     */
    protected BigDecimal old_detailNumber;

    /**
     * Attribute for taxRate<br/>
     */
    protected BigDecimal taxRate;

    /**
     * Old snapshot for taxRate<br/>
     */
    protected BigDecimal old_taxRate;

    /**
     * Attribute for taxCode<br/>
     */
    protected String taxCode;

    /**
     * Old snapshot for taxCode<br/>
     */
    protected String old_taxCode;

    /**
     * Attribute for taxableValue<br/>
     */
    protected BigDecimal taxableValue;

    /**
     * Old snapshot for taxableValue<br/>
     */
    protected BigDecimal old_taxableValue;

    /**
     * Attribute for taxAmount<br/>
     */
    protected BigDecimal taxAmount;

    /**
     * Old snapshot for taxAmount<br/>
     */
    protected BigDecimal old_taxAmount;

    /**
     * Attribute for taxDesc<br/>
     */
    protected String taxDesc;

    /**
     * Old snapshot for taxDesc<br/>
     */
    protected String old_taxDesc;

    /**
     * Attribute for voidTx<br/>
     */
    protected boolean voidTx;

    /**
     * Old snapshot for voidTx<br/>
     */
    protected boolean old_voidTx;

    /**
     * The default constructor is package private; instances are
     * created through <code>TaxDetailDTOHome.create()</code>.<br/>
     */
    TaxDetailDTO() throws BOException {
        // Package-private, so code outside this package gets instances from
        // TaxDetailDTOHome.create(), which reaches this constructor by reflection from within the
        // package.
        super();
    }

    /**
     * Accessor for attribute: companyCode.
     * @return The value for this attribute.
     */
    public String getCompanyCode() {
        return this.companyCode;
         
    }

    /**
     * Mutator for the attribute: companyCode.<br/>
     * @param companyCode the new value for this attribute.
     */
    public void setCompanyCode(String companyCode) {
        // The current value is passed before the field is overwritten, so setModified sees both
        // the old and the new value. Every setter below keeps this order, and swapping the two
        // lines would pass the new value twice.
        setModified(this.companyCode, companyCode);
        this.companyCode = companyCode;
    }

    /**
     * Accessor for attribute: oldCompanyCode.
     * @return The value for this attribute.
     */
    public String getOldCompanyCode() {
        // The snapshot is kept beside the current value and is left out of equals and hashCode.
        return this.old_companyCode;
         
    }

    /**
     * Mutator for the attribute: old_companyCode.
     * @param companyCode the new value for this attribute.
     */
    public void setOldCompanyCode(String companyCode) {
        // Snapshot setters never call setModified, so filling the old_ fields does not by itself
        // mark the entity as modified.
        this.old_companyCode = companyCode;
    }
    /**
     * Accessor for attribute: storeCode.
     * @return The value for this attribute.
     */
    public String getStoreCode() {
        return this.storeCode;
         
    }

    /**
     * Mutator for the attribute: storeCode.<br/>
     * @param storeCode the new value for this attribute.
     */
    public void setStoreCode(String storeCode) {
        setModified(this.storeCode, storeCode);
        this.storeCode = storeCode;
    }

    /**
     * Accessor for attribute: oldStoreCode.
     * @return The value for this attribute.
     */
    public String getOldStoreCode() {
        return this.old_storeCode;
         
    }

    /**
     * Mutator for the attribute: old_storeCode.
     * @param storeCode the new value for this attribute.
     */
    public void setOldStoreCode(String storeCode) {
        this.old_storeCode = storeCode;
    }
    /**
     * Accessor for attribute: tillName.
     * @return The value for this attribute.
     */
    public String getTillName() {
        return this.tillName;
         
    }

    /**
     * Mutator for the attribute: tillName.<br/>
     * @param tillName the new value for this attribute.
     */
    public void setTillName(String tillName) {
        setModified(this.tillName, tillName);
        this.tillName = tillName;
    }

    /**
     * Accessor for attribute: oldTillName.
     * @return The value for this attribute.
     */
    public String getOldTillName() {
        return this.old_tillName;
         
    }

    /**
     * Mutator for the attribute: old_tillName.
     * @param tillName the new value for this attribute.
     */
    public void setOldTillName(String tillName) {
        this.old_tillName = tillName;
    }
    /**
     * Accessor for attribute: transactionNumber.
     * @return The value for this attribute.
     */
    public BigDecimal getTransactionNumber() {
        return this.transactionNumber;
         
    }

    /**
     * Mutator for the attribute: transactionNumber.<br/>
     * @param transactionNumber the new value for this attribute.
     */
    public void setTransactionNumber(BigDecimal transactionNumber) {
        setModified(this.transactionNumber, transactionNumber);
        this.transactionNumber = transactionNumber;
    }

    /**
     * Accessor for attribute: oldTransactionNumber.
     * @return The value for this attribute.
     */
    public BigDecimal getOldTransactionNumber() {
        return this.old_transactionNumber;
         
    }

    /**
     * Mutator for the attribute: old_transactionNumber.
     * @param transactionNumber the new value for this attribute.
     */
    public void setOldTransactionNumber(BigDecimal transactionNumber) {
        this.old_transactionNumber = transactionNumber;
    }
    /**
     * Accessor for attribute: detailNumber.
     * @return The value for this attribute.
     */
    public BigDecimal getDetailNumber() {
        return this.detailNumber;
         
    }

    /**
     * Mutator for the attribute: detailNumber.<br/>
     * @param detailNumber the new value for this attribute.
     */
    public void setDetailNumber(BigDecimal detailNumber) {
        setModified(this.detailNumber, detailNumber);
        this.detailNumber = detailNumber;
    }

    /**
     * Accessor for attribute: oldDetailNumber.
     * @return The value for this attribute.
     */
    public BigDecimal getOldDetailNumber() {
        return this.old_detailNumber;
         
    }

    /**
     * Mutator for the attribute: old_detailNumber.
     * @param detailNumber the new value for this attribute.
     */
    public void setOldDetailNumber(BigDecimal detailNumber) {
        this.old_detailNumber = detailNumber;
    }
    /**
     * Accessor for attribute: taxRate.
     * @return The value for this attribute.
     */
    public BigDecimal getTaxRate() {
        return this.taxRate;
         
    }

    /**
     * Mutator for the attribute: taxRate.<br/>
     * @param taxRate the new value for this attribute.
     */
    public void setTaxRate(BigDecimal taxRate) {
        setModified(this.taxRate, taxRate);
        this.taxRate = taxRate;
    }

    /**
     * Accessor for attribute: oldTaxRate.
     * @return The value for this attribute.
     */
    public BigDecimal getOldTaxRate() {
        return this.old_taxRate;
         
    }

    /**
     * Mutator for the attribute: old_taxRate.
     * @param taxRate the new value for this attribute.
     */
    public void setOldTaxRate(BigDecimal taxRate) {
        this.old_taxRate = taxRate;
    }
    /**
     * Accessor for attribute: taxCode.
     * @return The value for this attribute.
     */
    public String getTaxCode() {
        return this.taxCode;
         
    }

    /**
     * Mutator for the attribute: taxCode.<br/>
     * @param taxCode the new value for this attribute.
     */
    public void setTaxCode(String taxCode) {
        setModified(this.taxCode, taxCode);
        this.taxCode = taxCode;
    }

    /**
     * Accessor for attribute: oldTaxCode.
     * @return The value for this attribute.
     */
    public String getOldTaxCode() {
        return this.old_taxCode;
         
    }

    /**
     * Mutator for the attribute: old_taxCode.
     * @param taxCode the new value for this attribute.
     */
    public void setOldTaxCode(String taxCode) {
        this.old_taxCode = taxCode;
    }
    /**
     * Accessor for attribute: taxableValue.
     * @return The value for this attribute.
     */
    public BigDecimal getTaxableValue() {
        return this.taxableValue;
         
    }

    /**
     * Mutator for the attribute: taxableValue.<br/>
     * @param taxableValue the new value for this attribute.
     */
    public void setTaxableValue(BigDecimal taxableValue) {
        setModified(this.taxableValue, taxableValue);
        this.taxableValue = taxableValue;
    }

    /**
     * Accessor for attribute: oldTaxableValue.
     * @return The value for this attribute.
     */
    public BigDecimal getOldTaxableValue() {
        return this.old_taxableValue;
         
    }

    /**
     * Mutator for the attribute: old_taxableValue.
     * @param taxableValue the new value for this attribute.
     */
    public void setOldTaxableValue(BigDecimal taxableValue) {
        this.old_taxableValue = taxableValue;
    }
    /**
     * Accessor for attribute: taxAmount.
     * @return The value for this attribute.
     */
    public BigDecimal getTaxAmount() {
        return this.taxAmount;
         
    }

    /**
     * Mutator for the attribute: taxAmount.<br/>
     * @param taxAmount the new value for this attribute.
     */
    public void setTaxAmount(BigDecimal taxAmount) {
        setModified(this.taxAmount, taxAmount);
        this.taxAmount = taxAmount;
    }

    /**
     * Accessor for attribute: oldTaxAmount.
     * @return The value for this attribute.
     */
    public BigDecimal getOldTaxAmount() {
        return this.old_taxAmount;
         
    }

    /**
     * Mutator for the attribute: old_taxAmount.
     * @param taxAmount the new value for this attribute.
     */
    public void setOldTaxAmount(BigDecimal taxAmount) {
        this.old_taxAmount = taxAmount;
    }
    /**
     * Accessor for attribute: taxDesc.
     * @return The value for this attribute.
     */
    public String getTaxDesc() {
        return this.taxDesc;
         
    }

    /**
     * Mutator for the attribute: taxDesc.<br/>
     * @param taxDesc the new value for this attribute.
     */
    public void setTaxDesc(String taxDesc) {
        setModified(this.taxDesc, taxDesc);
        this.taxDesc = taxDesc;
    }

    /**
     * Accessor for attribute: oldTaxDesc.
     * @return The value for this attribute.
     */
    public String getOldTaxDesc() {
        return this.old_taxDesc;
         
    }

    /**
     * Mutator for the attribute: old_taxDesc.
     * @param taxDesc the new value for this attribute.
     */
    public void setOldTaxDesc(String taxDesc) {
        this.old_taxDesc = taxDesc;
    }
    /**
     * Accessor for attribute: voidTx.
     * @return The value for this attribute.
     */
    public boolean getVoidTx() {
        return this.voidTx;
         
    }

    /**
     * Mutator for the attribute: voidTx.<br/>
     * @param voidTx the new value for this attribute.
     */
    public void setVoidTx(boolean voidTx) {
        // voidTx is a primitive, so unlike the other attributes it is never null, and its snapshot
        // defaults to false.
        setModified(this.voidTx, voidTx);
        this.voidTx = voidTx;
    }

    /**
     * Accessor for attribute: oldVoidTx.
     * @return The value for this attribute.
     */
    public boolean getOldVoidTx() {
        return this.old_voidTx;
         
    }

    /**
     * Mutator for the attribute: old_voidTx.
     * @param voidTx the new value for this attribute.
     */
    public void setOldVoidTx(boolean voidTx) {
        this.old_voidTx = voidTx;
    }
    @Override
    public String toString() {
        // Each attribute prints as its current value followed by its snapshot in parentheses, and
        // null prints as "null". For example, companyCode "01" with no snapshot gives "
        // companyCode=01 (null)".
        StringBuffer s = new StringBuffer("TaxDetailDTO");
        s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
        s.append(" storeCode=").append(getStoreCode()).append(" (").append(getOldStoreCode()).append(")");
        s.append(" tillName=").append(getTillName()).append(" (").append(getOldTillName()).append(")");
        s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
        s.append(" detailNumber=").append(getDetailNumber()).append(" (").append(getOldDetailNumber()).append(")");
        s.append(" taxRate=").append(getTaxRate()).append(" (").append(getOldTaxRate()).append(")");
        s.append(" taxCode=").append(getTaxCode()).append(" (").append(getOldTaxCode()).append(")");
        s.append(" taxableValue=").append(getTaxableValue()).append(" (").append(getOldTaxableValue()).append(")");
        s.append(" taxAmount=").append(getTaxAmount()).append(" (").append(getOldTaxAmount()).append(")");
        s.append(" taxDesc=").append(getTaxDesc()).append(" (").append(getOldTaxDesc()).append(")");
        s.append(" voidTx=").append(getVoidTx()).append(" (").append(getOldVoidTx()).append(")");
        // These last three entries come from superclass state, not from fields of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Override of Object.hashCode() to make it work with the equals
     * implementation for this class.<br/>
     */
    @Override 
    public int hashCode() {
        // Built only from the current attributes, as equals is. Snapshots and superclass state are
        // excluded. Each step multiplies by 29 and adds the field's hash, with null adding 0.
        // Starting from 1, two null fields give 29 and then 841, and later steps may overflow int
        // and wrap silently.
        int result = 1;
        
        result = 29 * result + ( this.companyCode != null ? this.companyCode.hashCode() : 0);
        result = 29 * result + ( this.storeCode != null ? this.storeCode.hashCode() : 0);
        result = 29 * result + ( this.tillName != null ? this.tillName.hashCode() : 0);
        // BigDecimal hashes depend on scale, so 1.5 and 1.50 can hash differently, which fits
        // equals treating them as unequal.
        result = 29 * result + ( this.transactionNumber != null ? this.transactionNumber.hashCode() : 0);
        result = 29 * result + ( this.detailNumber != null ? this.detailNumber.hashCode() : 0);
        result = 29 * result + ( this.taxRate != null ? this.taxRate.hashCode() : 0);
        result = 29 * result + ( this.taxCode != null ? this.taxCode.hashCode() : 0);
        result = 29 * result + ( this.taxableValue != null ? this.taxableValue.hashCode() : 0);
        result = 29 * result + ( this.taxAmount != null ? this.taxAmount.hashCode() : 0);
        result = 29 * result + ( this.taxDesc != null ? this.taxDesc.hashCode() : 0);
        // voidTx adds 1 when true and 0 when false.
        result = 29 * result + (voidTx ? 1 : 0);
        // Every setter changes a field used here, so a DTO changed while held in a hash-based
        // collection will no longer be found under its earlier hash.
        return result;
    }

    @Override
    public boolean equals(Object object) {
        // Identity shortcut: an object always equals itself, even when all its fields are null.
        if (this == object) {
            return   true;
        }
        // Rejects null and unrelated types. instanceof also admits subclasses, such as an
        // extension class configured through TaxDetailDTOHome, and these are compared on the
        // fields below alone.
        if (!(object instanceof TaxDetailDTO)) return false;
        final TaxDetailDTO taxDetailDTO = (TaxDetailDTO)object;

        // Null-safe comparison: two nulls match, and a null on only one side makes the objects
        // unequal.
        if (this.companyCode != null ? !this.companyCode.equals(taxDetailDTO.companyCode) : taxDetailDTO.companyCode != null) {
            return false;
        }
        if (this.storeCode != null ? !this.storeCode.equals(taxDetailDTO.storeCode) : taxDetailDTO.storeCode != null) {
            return false;
        }
        if (this.tillName != null ? !this.tillName.equals(taxDetailDTO.tillName) : taxDetailDTO.tillName != null) {
            return false;
        }
        // BigDecimal.equals compares scale as well as value, so transaction numbers 10 and 10.0 do
        // not match. The same applies to every BigDecimal attribute below.
        if (this.transactionNumber != null ? !this.transactionNumber.equals(taxDetailDTO.transactionNumber) : taxDetailDTO.transactionNumber != null) {
            return false;
        }
        if (this.detailNumber != null ? !this.detailNumber.equals(taxDetailDTO.detailNumber) : taxDetailDTO.detailNumber != null) {
            return false;
        }
        if (this.taxRate != null ? !this.taxRate.equals(taxDetailDTO.taxRate) : taxDetailDTO.taxRate != null) {
            return false;
        }
        if (this.taxCode != null ? !this.taxCode.equals(taxDetailDTO.taxCode) : taxDetailDTO.taxCode != null) {
            return false;
        }
        if (this.taxableValue != null ? !this.taxableValue.equals(taxDetailDTO.taxableValue) : taxDetailDTO.taxableValue != null) {
            return false;
        }
        if (this.taxAmount != null ? !this.taxAmount.equals(taxDetailDTO.taxAmount) : taxDetailDTO.taxAmount != null) {
            return false;
        }
        if (this.taxDesc != null ? !this.taxDesc.equals(taxDetailDTO.taxDesc) : taxDetailDTO.taxDesc != null) {
            return false;
        }
        // Primitive comparison, so there is no null case to handle.
        if (this.voidTx != taxDetailDTO.voidTx) {
            return false;
        }
        // Snapshots, the action and the modified and persisted flags are not compared, so two DTOs
        // in different persistence states can still be equal.
        return true;
    }
}
