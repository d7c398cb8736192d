/*
 * Holds one row of a stock query as a mutable entity: product identity and texts, three levels of
 * product group (minor, major, dept) each with a key, code and description, a stock quantity, and
 * category and condition codes with int sequences. Every field has a current value and a parallel
 * old_ value. Setters for current values first hand the existing and incoming value to the
 * inherited setModified and then overwrite the field, while setters for old values just assign.
 * Keys are typed as PrimaryKey in the API but stored as SimplePrimaryKey. equals and hashCode use
 * only current values, and toString prints each current value beside its old one.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * This class is an enhanced DTO implementation.
 * It is responsible for data manipulation and keeps the old value of each field.
 */
public class StockQueryDTO extends PersistenceEntityImpl {

    /** Class Constructor
     *
     * @throws BOException
     */
    StockQueryDTO() throws BOException {
    }

    /* Primary Key Fields */

    protected SimplePrimaryKey primaryKey;

    /**
     * Returns the stored SimplePrimaryKey through the wider PrimaryKey type, so callers that need
     * SimplePrimaryKey members must cast it back.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }
    
    /**
     * setModified is called before the assignment so that it receives both the key being replaced
     * and the new one; swapping the two lines would pass the new key twice. A PrimaryKey that is
     * not a SimplePrimaryKey fails the cast with ClassCastException, while null passes the cast
     * and clears the key.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Kept apart from primaryKey, and nothing in this class copies one into the other, so it
     * changes only through setOldPrimaryKey.
     */
    protected SimplePrimaryKey old_primaryKey;

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Assigns directly without calling setModified, so recording an old value bypasses the change
     * tracking that setPrimaryKey uses. A key of another PrimaryKey type throws ClassCastException
     * here too.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /* Field productSku */

    protected String productSku;

    public String getProductSku() {
        return productSku;
    }

    /**
     * Same order as setPrimaryKey: the inherited setModified sees the current SKU and the incoming
     * one before the field is overwritten. null is accepted and stored as is.
     */
    public void setProductSku(String productSku) {
        this.setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    /**
     * Printed beside productSku by toString but left out of equals and hashCode.
     */
    protected String old_productSku;

    public String getOldProductSku() {
        return old_productSku;
    }

    /**
     * Plain assignment, with no setModified call.
     */
    public void setOldProductSku(String productSku) {
        this.old_productSku = productSku;
    }

    /* Field productName */

    protected String productName;

    public String getProductName() {
        return productName;
    }

    /**
     * setModified gets the current and the new name before the store, so the old name is still
     * visible to it.
     */
    public void setProductName(String productName) {
        this.setModified(this.productName, productName);
        this.productName = productName;
    }

    /**
     * Old counterpart of productName, written only through setOldProductName.
     */
    protected String old_productName;

    public String getOldProductName() {
        return old_productName;
    }

    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    /* Field productDesc */

    protected String productDesc;

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Follows the same two-step pattern: report the current and new text to setModified, then
     * replace the field.
     */
    public void setProductDesc(String productDesc) {
        this.setModified(this.productDesc, productDesc);
        this.productDesc = productDesc;
    }

    protected String old_productDesc;

    public String getOldProductDesc() {
        return old_productDesc;
    }

    /**
     * Direct write, so it does not go through setModified.
     */
    public void setOldProductDesc(String productDesc) {
        this.old_productDesc = productDesc;
    }

    /* Field minorProductGroupKey */

    protected SimplePrimaryKey minorProductGroupKey;

    /**
     * Widened to PrimaryKey like getPrimaryKey; the stored object is always a SimplePrimaryKey or
     * null.
     */
    public PrimaryKey getMinorProductGroupKey() {
        return minorProductGroupKey;
    }

    /**
     * Accepts any PrimaryKey but can store only a SimplePrimaryKey. The cast runs after
     * setModified, so for a key of another type setModified has already been called when
     * ClassCastException is thrown, and the field keeps its previous value.
     */
    public void setMinorProductGroupKey(PrimaryKey minorProductGroupKey) {
        this.setModified(this.minorProductGroupKey, minorProductGroupKey);
        this.minorProductGroupKey = (SimplePrimaryKey) minorProductGroupKey;
    }

    /**
     * Old minor group key, compared by neither equals nor hashCode.
     */
    protected SimplePrimaryKey old_minorProductGroupKey;

    public PrimaryKey getOldMinorProductGroupKey() {
        return old_minorProductGroupKey;
    }

    /**
     * Casts without setModified; a non-simple key throws ClassCastException before anything is
     * stored.
     */
    public void setOldMinorProductGroupKey(PrimaryKey minorProductGroupKey) {
        this.old_minorProductGroupKey = (SimplePrimaryKey) minorProductGroupKey;
    }

    /* Field minorProductGroupCode */

    protected String minorProductGroupCode;

    /**
     * The code is held independently of minorProductGroupKey, and setting one never updates the
     * other.
     */
    public String getMinorProductGroupCode() {
        return minorProductGroupCode;
    }

    /**
     * setModified receives the current and the incoming code, then the field is replaced.
     */
    public void setMinorProductGroupCode(String minorProductGroupCode) {
        this.setModified(this.minorProductGroupCode, minorProductGroupCode);
        this.minorProductGroupCode = minorProductGroupCode;
    }

    protected String old_minorProductGroupCode;

    public String getOldMinorProductGroupCode() {
        return old_minorProductGroupCode;
    }

    /**
     * Direct write of the old code.
     */
    public void setOldMinorProductGroupCode(String minorProductGroupCode) {
        this.old_minorProductGroupCode = minorProductGroupCode;
    }

    /* Field minorProductGroupDesc */

    protected String minorProductGroupDesc;

    public String getMinorProductGroupDesc() {
        return minorProductGroupDesc;
    }

    /**
     * Same pattern as the other current-value setters: setModified first, then the store.
     */
    public void setMinorProductGroupDesc(String minorProductGroupDesc) {
        this.setModified(this.minorProductGroupDesc, minorProductGroupDesc);
        this.minorProductGroupDesc = minorProductGroupDesc;
    }

    protected String old_minorProductGroupDesc;

    public String getOldMinorProductGroupDesc() {
        return old_minorProductGroupDesc;
    }

    /**
     * Stores the old description with no change tracking.
     */
    public void setOldMinorProductGroupDesc(String minorProductGroupDesc) {
        this.old_minorProductGroupDesc = minorProductGroupDesc;
    }

    /* Field majorProductGroupKey */

    protected SimplePrimaryKey majorProductGroupKey;

    public PrimaryKey getMajorProductGroupKey() {
        return majorProductGroupKey;
    }

    /**
     * Same cast-after-setModified behaviour as setMinorProductGroupKey: a non-simple key is
     * reported to setModified and then rejected by the cast.
     */
    public void setMajorProductGroupKey(PrimaryKey majorProductGroupKey) {
        this.setModified(this.majorProductGroupKey, majorProductGroupKey);
        this.majorProductGroupKey = (SimplePrimaryKey) majorProductGroupKey;
    }

    /**
     * Old major group key, kept only for reading back and for toString.
     */
    protected SimplePrimaryKey old_majorProductGroupKey;

    public PrimaryKey getOldMajorProductGroupKey() {
        return old_majorProductGroupKey;
    }

    /**
     * The cast can throw ClassCastException, and setModified is not called.
     */
    public void setOldMajorProductGroupKey(PrimaryKey majorProductGroupKey) {
        this.old_majorProductGroupKey = (SimplePrimaryKey) majorProductGroupKey;
    }

    /* Field majorProductGroupCode */

    protected String majorProductGroupCode;

    /**
     * Independent of majorProductGroupKey; nothing in this class keeps the two in step.
     */
    public String getMajorProductGroupCode() {
        return majorProductGroupCode;
    }

    /**
     * setModified is handed the value being replaced before the overwrite.
     */
    public void setMajorProductGroupCode(String majorProductGroupCode) {
        this.setModified(this.majorProductGroupCode, majorProductGroupCode);
        this.majorProductGroupCode = majorProductGroupCode;
    }

    protected String old_majorProductGroupCode;

    public String getOldMajorProductGroupCode() {
        return old_majorProductGroupCode;
    }

    public void setOldMajorProductGroupCode(String majorProductGroupCode) {
        this.old_majorProductGroupCode = majorProductGroupCode;
    }

    /* Field majorProductGroupDesc */

    protected String majorProductGroupDesc;

    public String getMajorProductGroupDesc() {
        return majorProductGroupDesc;
    }

    /**
     * setModified runs before the store, as in every current-value setter here.
     */
    public void setMajorProductGroupDesc(String majorProductGroupDesc) {
        this.setModified(this.majorProductGroupDesc, majorProductGroupDesc);
        this.majorProductGroupDesc = majorProductGroupDesc;
    }

    protected String old_majorProductGroupDesc;

    public String getOldMajorProductGroupDesc() {
        return old_majorProductGroupDesc;
    }

    public void setOldMajorProductGroupDesc(String majorProductGroupDesc) {
        this.old_majorProductGroupDesc = majorProductGroupDesc;
    }

    /* Field deptProductGroupKey */

    protected SimplePrimaryKey deptProductGroupKey;

    public PrimaryKey getDeptProductGroupKey() {
        return deptProductGroupKey;
    }

    /**
     * A non-simple key reaches setModified and then fails the cast, leaving the old dept key in
     * place.
     */
    public void setDeptProductGroupKey(PrimaryKey deptProductGroupKey) {
        this.setModified(this.deptProductGroupKey, deptProductGroupKey);
        this.deptProductGroupKey = (SimplePrimaryKey) deptProductGroupKey;
    }

    /**
     * Old dept group key; not part of equals or hashCode.
     */
    protected SimplePrimaryKey old_deptProductGroupKey;

    public PrimaryKey getOldDeptProductGroupKey() {
        return old_deptProductGroupKey;
    }

    /**
     * Casts and assigns without setModified.
     */
    public void setOldDeptProductGroupKey(PrimaryKey deptProductGroupKey) {
        this.old_deptProductGroupKey = (SimplePrimaryKey) deptProductGroupKey;
    }

    /* Field deptProductGroupCode */

    protected String deptProductGroupCode;

    public String getDeptProductGroupCode() {
        return deptProductGroupCode;
    }

    /**
     * Reports the current and new dept code to setModified, then stores the new one.
     */
    public void setDeptProductGroupCode(String deptProductGroupCode) {
        this.setModified(this.deptProductGroupCode, deptProductGroupCode);
        this.deptProductGroupCode = deptProductGroupCode;
    }

    protected String old_deptProductGroupCode;

    public String getOldDeptProductGroupCode() {
        return old_deptProductGroupCode;
    }

    public void setOldDeptProductGroupCode(String deptProductGroupCode) {
        this.old_deptProductGroupCode = deptProductGroupCode;
    }

    /* Field deptProductGroupDesc */

    protected String deptProductGroupDesc;

    public String getDeptProductGroupDesc() {
        return deptProductGroupDesc;
    }

    /**
     * Same setModified-then-assign order as the other setters.
     */
    public void setDeptProductGroupDesc(String deptProductGroupDesc) {
        this.setModified(this.deptProductGroupDesc, deptProductGroupDesc);
        this.deptProductGroupDesc = deptProductGroupDesc;
    }

    protected String old_deptProductGroupDesc;

    public String getOldDeptProductGroupDesc() {
        return old_deptProductGroupDesc;
    }

    public void setOldDeptProductGroupDesc(String deptProductGroupDesc) {
        this.old_deptProductGroupDesc = deptProductGroupDesc;
    }

    /* Field stockQuantity */

    protected BigDecimal stockQuantity;

    /**
     * Returns the same BigDecimal reference that is stored; no copy is made here.
     */
    public BigDecimal getStockQuantity() {
        return stockQuantity;
    }

    /**
     * setModified sees both quantities before the replacement. Because equals uses
     * BigDecimal.equals, setting 5 where 5.00 was stored makes two otherwise identical DTOs
     * unequal, since the scale differs.
     */
    public void setStockQuantity(BigDecimal stockQuantity) {
        this.setModified(this.stockQuantity, stockQuantity);
        this.stockQuantity = stockQuantity;
    }

    /**
     * Old quantity, which may be null independently of stockQuantity.
     */
    protected BigDecimal old_stockQuantity;

    public BigDecimal getOldStockQuantity() {
        return old_stockQuantity;
    }

    /**
     * Direct write, without setModified.
     */
    public void setOldStockQuantity(BigDecimal stockQuantity) {
        this.old_stockQuantity = stockQuantity;
    }

    /* Field categoryCode */

    protected String categoryCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * The current category code goes to setModified before it is overwritten.
     */
    public void setCategoryCode(String categoryCode) {
        this.setModified(this.categoryCode, categoryCode);
        this.categoryCode = categoryCode;
    }

    protected String old_categoryCode;

    public String getOldCategoryCode() {
        return old_categoryCode;
    }

    public void setOldCategoryCode(String categoryCode) {
        this.old_categoryCode = categoryCode;
    }

    /* Field categorySequence */

    protected int categorySequence;

    /**
     * A primitive int, so an unset sequence reads as 0 rather than null.
     */
    public int getCategorySequence() {
        return categorySequence;
    }

    /**
     * Passes the two int values to setModified before storing the new one.
     */
    public void setCategorySequence(int categorySequence) {
        this.setModified(this.categorySequence, categorySequence);
        this.categorySequence = categorySequence;
    }

    /**
     * Defaults to 0 until setOldCategorySequence is called.
     */
    protected int old_categorySequence;

    public int getOldCategorySequence() {
        return old_categorySequence;
    }

    public void setOldCategorySequence(int categorySequence) {
        this.old_categorySequence = categorySequence;
    }

    /* Field conditionCode */

    protected String conditionCode;

    public String getConditionCode() {
        return conditionCode;
    }

    /**
     * Same setModified-then-store order.
     */
    public void setConditionCode(String conditionCode) {
        this.setModified(this.conditionCode, conditionCode);
        this.conditionCode = conditionCode;
    }

    protected String old_conditionCode;

    public String getOldConditionCode() {
        return old_conditionCode;
    }

    public void setOldConditionCode(String conditionCode) {
        this.old_conditionCode = conditionCode;
    }

    /* Field conditionSequence */

    protected int conditionSequence;

    public int getConditionSequence() {
        return conditionSequence;
    }

    /**
     * setModified receives the current and new int sequence; the field can never be null.
     */
    public void setConditionSequence(int conditionSequence) {
        this.setModified(this.conditionSequence, conditionSequence);
        this.conditionSequence = conditionSequence;
    }

    /**
     * Old condition sequence, defaulting to 0.
     */
    protected int old_conditionSequence;

    public int getOldConditionSequence() {
        return old_conditionSequence;
    }

    public void setOldConditionSequence(int conditionSequence) {
        this.old_conditionSequence = conditionSequence;
    }

    /**
     * Renders each field as name=current (old), and a null value prints as "null" through
     * StringBuffer.append. For example, a SKU of A1 whose old value was A0 shows productSku=A1
     * (A0), and a fresh instance shows productSku=null (null). The last three entries come from
     * the inherited getAction, isModified and isPersisted.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("StockQueryDTO");
        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
        s.append(" productSku=").append(this.getProductSku()).append(" (").append(this.getOldProductSku()).append(")");
        s.append(" productName=").append(this.getProductName()).append(" (").append(this.getOldProductName()).append(")");
        s.append(" productDesc=").append(this.getProductDesc()).append(" (").append(this.getOldProductDesc()).append(")");
        s.append(" minorProductGroupKey=").append(this.getMinorProductGroupKey()).append(" (").append(this.getOldMinorProductGroupKey()).append(")");
        s.append(" minorProductGroupCode=").append(this.getMinorProductGroupCode()).append(" (").append(this.getOldMinorProductGroupCode()).append(")");
        s.append(" minorProductGroupDesc=").append(this.getMinorProductGroupDesc()).append(" (").append(this.getOldMinorProductGroupDesc()).append(")");
        s.append(" majorProductGroupKey=").append(this.getMajorProductGroupKey()).append(" (").append(this.getOldMajorProductGroupKey()).append(")");
        s.append(" majorProductGroupCode=").append(this.getMajorProductGroupCode()).append(" (").append(this.getOldMajorProductGroupCode()).append(")");
        s.append(" majorProductGroupDesc=").append(this.getMajorProductGroupDesc()).append(" (").append(this.getOldMajorProductGroupDesc()).append(")");
        s.append(" deptProductGroupKey=").append(this.getDeptProductGroupKey()).append(" (").append(this.getOldDeptProductGroupKey()).append(")");
        s.append(" deptProductGroupCode=").append(this.getDeptProductGroupCode()).append(" (").append(this.getOldDeptProductGroupCode()).append(")");
        s.append(" deptProductGroupDesc=").append(this.getDeptProductGroupDesc()).append(" (").append(this.getOldDeptProductGroupDesc()).append(")");
        s.append(" stockQuantity=").append(this.getStockQuantity()).append(" (").append(this.getOldStockQuantity()).append(")");
        s.append(" categoryCode=").append(this.getCategoryCode()).append(" (").append(this.getOldCategoryCode()).append(")");
        s.append(" categorySequence=").append(this.getCategorySequence()).append(" (").append(this.getOldCategorySequence()).append(")");
        s.append(" conditionCode=").append(this.getConditionCode()).append(" (").append(this.getOldConditionCode()).append(")");
        s.append(" conditionSequence=").append(this.getConditionSequence()).append(" (").append(this.getOldConditionSequence()).append(")");
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }

    /**
     * Folds the current fields in declaration order with a multiplier of 29 and leaves out the
     * old_ fields and superclass state, matching equals. For example, result = 29*0+1 = 1; a
     * primaryKey hash of 7 gives 29*1+7 = 36; a null productSku then gives 29*36+0 = 1044. Int
     * overflow wraps silently.
     */
    public int hashCode() {
        int result=0;
        int __C_ODDPRIME=29;
        int __C_MAGIC=1;

        // Seeding at 1 means a DTO whose fields are all null or zero still hashes to a non-zero
        // value, because every power of 29 is odd.
        result = __C_ODDPRIME * result + __C_MAGIC;
        result = __C_ODDPRIME * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);

        result = __C_ODDPRIME * result + ((productSku != null) ? productSku.hashCode() : 0);

        result = __C_ODDPRIME * result + ((productName != null) ? productName.hashCode() : 0);

        result = __C_ODDPRIME * result + ((productDesc != null) ? productDesc.hashCode() : 0);

        result = __C_ODDPRIME * result + ((minorProductGroupKey != null) ? minorProductGroupKey.hashCode() : 0);

        result = __C_ODDPRIME * result + ((minorProductGroupCode != null) ? minorProductGroupCode.hashCode() : 0);

        result = __C_ODDPRIME * result + ((minorProductGroupDesc != null) ? minorProductGroupDesc.hashCode() : 0);

        result = __C_ODDPRIME * result + ((majorProductGroupKey != null) ? majorProductGroupKey.hashCode() : 0);

        result = __C_ODDPRIME * result + ((majorProductGroupCode != null) ? majorProductGroupCode.hashCode() : 0);

        result = __C_ODDPRIME * result + ((majorProductGroupDesc != null) ? majorProductGroupDesc.hashCode() : 0);

        result = __C_ODDPRIME * result + ((deptProductGroupKey != null) ? deptProductGroupKey.hashCode() : 0);

        result = __C_ODDPRIME * result + ((deptProductGroupCode != null) ? deptProductGroupCode.hashCode() : 0);

        result = __C_ODDPRIME * result + ((deptProductGroupDesc != null) ? deptProductGroupDesc.hashCode() : 0);

        result = __C_ODDPRIME * result + ((stockQuantity != null) ? stockQuantity.hashCode() : 0);

        result = __C_ODDPRIME * result + ((categoryCode != null) ? categoryCode.hashCode() : 0);

        // The int sequence is added directly instead of through a hashCode call.
        result = __C_ODDPRIME * result + categorySequence;

        result = __C_ODDPRIME * result + ((conditionCode != null) ? conditionCode.hashCode() : 0);

        result = __C_ODDPRIME * result + conditionSequence;

        return result;
    }

    /**
     * Compares the same 18 current fields that hashCode uses, so equal objects hash alike. The
     * old_ values and the inherited action, modified and persisted state do not count. instanceof
     * rejects null and accepts subclass instances.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StockQueryDTO)) return false;
        final StockQueryDTO stockQueryDTO = (StockQueryDTO) o;


        // Null-safe check: if this side is null the other side must also be null; otherwise the
        // two values must be equal under equals.
        if (primaryKey != null ? !primaryKey.equals(stockQueryDTO.primaryKey) : stockQueryDTO.primaryKey != null) return false;
        if (productSku != null ? !productSku.equals(stockQueryDTO.productSku) : stockQueryDTO.productSku != null) return false;
        if (productName != null ? !productName.equals(stockQueryDTO.productName) : stockQueryDTO.productName != null) return false;
        if (productDesc != null ? !productDesc.equals(stockQueryDTO.productDesc) : stockQueryDTO.productDesc != null) return false;
        if (minorProductGroupKey != null ? !minorProductGroupKey.equals(stockQueryDTO.minorProductGroupKey) : stockQueryDTO.minorProductGroupKey != null) return false;
        if (minorProductGroupCode != null ? !minorProductGroupCode.equals(stockQueryDTO.minorProductGroupCode) : stockQueryDTO.minorProductGroupCode != null) return false;
        if (minorProductGroupDesc != null ? !minorProductGroupDesc.equals(stockQueryDTO.minorProductGroupDesc) : stockQueryDTO.minorProductGroupDesc != null) return false;
        if (majorProductGroupKey != null ? !majorProductGroupKey.equals(stockQueryDTO.majorProductGroupKey) : stockQueryDTO.majorProductGroupKey != null) return false;
        if (majorProductGroupCode != null ? !majorProductGroupCode.equals(stockQueryDTO.majorProductGroupCode) : stockQueryDTO.majorProductGroupCode != null) return false;
        if (majorProductGroupDesc != null ? !majorProductGroupDesc.equals(stockQueryDTO.majorProductGroupDesc) : stockQueryDTO.majorProductGroupDesc != null) return false;
        if (deptProductGroupKey != null ? !deptProductGroupKey.equals(stockQueryDTO.deptProductGroupKey) : stockQueryDTO.deptProductGroupKey != null) return false;
        if (deptProductGroupCode != null ? !deptProductGroupCode.equals(stockQueryDTO.deptProductGroupCode) : stockQueryDTO.deptProductGroupCode != null) return false;
        if (deptProductGroupDesc != null ? !deptProductGroupDesc.equals(stockQueryDTO.deptProductGroupDesc) : stockQueryDTO.deptProductGroupDesc != null) return false;
        // BigDecimal.equals is scale-sensitive, so 1.0 and 1.00 count as different quantities
        // here.
        if (stockQuantity != null ? !stockQuantity.equals(stockQueryDTO.stockQuantity) : stockQueryDTO.stockQuantity != null) return false;
        if (categoryCode != null ? !categoryCode.equals(stockQueryDTO.categoryCode) : stockQueryDTO.categoryCode != null) return false;
        // Primitive sequences are compared with != because they cannot be null.
        if (categorySequence != stockQueryDTO.categorySequence) return false;
        if (conditionCode != null ? !conditionCode.equals(stockQueryDTO.conditionCode) : stockQueryDTO.conditionCode != null) return false;
        if (conditionSequence != stockQueryDTO.conditionSequence) return false;
        return true;
    }
}
