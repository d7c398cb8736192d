/*
 * Holds one stock value row (product, status, group, stock quantity, category and condition) as
 * mutable fields, each paired with an old_ field for its earlier value. Each current-value setter
 * first passes the previous and the new value to the inherited setModified, then stores the new
 * one. The old-value setters only store, so callers fill old_ fields in a separate step. equals
 * and hashCode use the fifteen current fields only, while toString prints current and old values
 * side by side plus the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * When used to persist object to a DB, this class is responsible for: <p/> mapping and storing the properties of all
 * StockValue objects <p/>
 * Each property keeps its current value and the old value it had before being modified.
 */
public class StockValueDTO extends PersistenceEntityImpl {

    /**
     * PK for StockValue
     */
    protected SimplePrimaryKey primaryKey;

    /**
     * Earlier key value; setPrimaryKey does not touch it, so it stays null until setOldPrimaryKey
     * is called.
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * SKU of the product
     */
    protected String productSku;

    /**
     * Like every old_ field, it is left out of equals and hashCode, so two DTOs that differ only
     * in old values compare equal.
     */
    protected String old_productSku;

    /**
     * Name of the product
     */
    protected String productName;

    protected String old_productName;

    /**
     * Description of the product
     */
    protected String productDesc;

    protected String old_productDesc;

    /**
     * Status constant of the product
     */
    protected int productStatusConstant;

    /**
     * As an int it starts at 0 rather than null, so an old status that was never set reads the
     * same as a real 0.
     */
    protected int old_productStatusConstant;

    /**
     * Status code of the product
     */
    protected String productStatusCode;

    protected String old_productStatusCode;

    /**
     * Status description of the product
     */
    protected String productStatusDescription;

    protected String old_productStatusDescription;

    /**
     * PK of the group
     */
    protected SimplePrimaryKey groupKey;

    protected SimplePrimaryKey old_groupKey;

    /**
     * Code of the group
     */
    protected String groupCode;

    protected String old_groupCode;

    /**
     * Description of the group
     */
    protected String groupDesc;

    protected String old_groupDesc;

    /**
     * Stock quantity
     */
    protected BigDecimal stockQuantity;

    protected BigDecimal old_stockQuantity;

    /**
     * Category code
     */
    protected String categoryCode;

    protected String old_categoryCode;

    /**
     * Category sequence
     */
    protected int categorySequence;

    /**
     * Starts at 0 until set, like the other int old_ fields.
     */
    protected int old_categorySequence;

    /**
     * Condition code
     */
    protected String conditionCode;

    protected String old_conditionCode;

    /**
     * Condition sequence
     */
    protected int conditionSequence;

    protected int old_conditionSequence;

    /**
     * No args constructor. Should not be used, use the associated home to create instead
     * @exception com.itellium.jack.bo.BOException
     */

    StockValueDTO() throws BOException {
    }

    /**
     * PK for StockValue
     */
    public PrimaryKey getPrimaryKey() {
        // The field is declared as SimplePrimaryKey but is returned through the wider PrimaryKey
        // type.
        return primaryKey;
    }
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // The previous value must be read before the assignment below; if the order were swapped,
        // setModified would get the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A key that is not a SimplePrimaryKey fails this cast with ClassCastException after
        // setModified has already run; null passes the cast.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Calls no setModified, so storing an old value does not go through the change tracking
        // that the current-value setter uses; the same cast rule applies.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * SKU of the product
     */
    public String getProductSku() {
        return productSku;
    }
    public void setProductSku(String productSku) {
        // Same order as in setPrimaryKey: the previous SKU is handed over before it is replaced.
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }
    public String getOldProductSku() {
        return old_productSku;
    }
    public void setOldProductSku(String productSku) {
        // Stores the earlier SKU as given, without calling setModified.
        this.old_productSku = productSku;
    }

    /**
     * Name of the product
     */
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        setModified(this.productName, productName);
        this.productName = productName;
    }
    public String getOldProductName() {
        return old_productName;
    }
    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    /**
     * Description of the product
     */
    public String getProductDesc() {
        return productDesc;
    }
    public void setProductDesc(String productDesc) {
        setModified(this.productDesc, productDesc);
        this.productDesc = productDesc;
    }
    public String getOldProductDesc() {
        return old_productDesc;
    }
    public void setOldProductDesc(String productDesc) {
        this.old_productDesc = productDesc;
    }

    /**
     * Status constant of the product
     */
    public int getProductStatusConstant() {
        return productStatusConstant;
    }
    public void setProductStatusConstant(int productStatusConstant) {
        // The int values go to setModified as they are, before the field is overwritten.
        setModified(this.productStatusConstant, productStatusConstant);
        this.productStatusConstant = productStatusConstant;
    }
    public int getOldProductStatusConstant() {
        return old_productStatusConstant;
    }
    public void setOldProductStatusConstant(int productStatusConstant) {
        // The parameter has the current field's name but is written only to the old_ field.
        this.old_productStatusConstant = productStatusConstant;
    }

    /**
     * Status code of the product
     */
    public String getProductStatusCode() {
        return productStatusCode;
    }
    public void setProductStatusCode(String productStatusCode) {
        setModified(this.productStatusCode, productStatusCode);
        this.productStatusCode = productStatusCode;
    }
    public String getOldProductStatusCode() {
        return old_productStatusCode;
    }
    public void setOldProductStatusCode(String productStatusCode) {
        this.old_productStatusCode = productStatusCode;
    }

    /**
     * Status description of the product
     */
    public String getProductStatusDescription() {
        return productStatusDescription;
    }
    public void setProductStatusDescription(String productStatusDescription) {
        setModified(this.productStatusDescription, productStatusDescription);
        this.productStatusDescription = productStatusDescription;
    }
    public String getOldProductStatusDescription() {
        return old_productStatusDescription;
    }
    public void setOldProductStatusDescription(String productStatusDescription) {
        this.old_productStatusDescription = productStatusDescription;
    }

    /**
     * PK of the group
     */
    public PrimaryKey getGroupKey() {
        return groupKey;
    }
    public void setGroupKey(PrimaryKey groupKey) {
        setModified(this.groupKey, groupKey);
        // Same rule as setPrimaryKey: only a SimplePrimaryKey or null gets past the cast, and
        // setModified has already been called when a wrong type fails.
        this.groupKey = (SimplePrimaryKey)groupKey;
    }
    public PrimaryKey getOldGroupKey() {
        return old_groupKey;
    }
    public void setOldGroupKey(PrimaryKey groupKey) {
        // Needs the same key type as setGroupKey.
        this.old_groupKey = (SimplePrimaryKey)groupKey;
    }

    /**
     * Code of the group
     */
    public String getGroupCode() {
        return groupCode;
    }
    public void setGroupCode(String groupCode) {
        setModified(this.groupCode, groupCode);
        this.groupCode = groupCode;
    }
    public String getOldGroupCode() {
        return old_groupCode;
    }
    public void setOldGroupCode(String groupCode) {
        this.old_groupCode = groupCode;
    }

    /**
     * Description of the group
     */
    public String getGroupDesc() {
        return groupDesc;
    }
    public void setGroupDesc(String groupDesc) {
        setModified(this.groupDesc, groupDesc);
        this.groupDesc = groupDesc;
    }
    public String getOldGroupDesc() {
        return old_groupDesc;
    }
    public void setOldGroupDesc(String groupDesc) {
        this.old_groupDesc = groupDesc;
    }

    /**
     * Stock quantity
     */
    public BigDecimal getStockQuantity() {
        return stockQuantity;
    }
    public void setStockQuantity(BigDecimal stockQuantity) {
        // The BigDecimal reference is stored as passed; its scale matters later in equals and
        // hashCode.
        setModified(this.stockQuantity, stockQuantity);
        this.stockQuantity = stockQuantity;
    }
    public BigDecimal getOldStockQuantity() {
        return old_stockQuantity;
    }
    public void setOldStockQuantity(BigDecimal stockQuantity) {
        // Old stock quantity; toString prints it next to the current one.
        this.old_stockQuantity = stockQuantity;
    }

    /**
     * Category code
     */
    public String getCategoryCode() {
        return categoryCode;
    }
    public void setCategoryCode(String categoryCode) {
        setModified(this.categoryCode, categoryCode);
        this.categoryCode = categoryCode;
    }
    public String getOldCategoryCode() {
        return old_categoryCode;
    }
    public void setOldCategoryCode(String categoryCode) {
        this.old_categoryCode = categoryCode;
    }

    /**
     * Category sequence
     */
    public int getCategorySequence() {
        return categorySequence;
    }
    public void setCategorySequence(int categorySequence) {
        setModified(this.categorySequence, categorySequence);
        // Assigned after setModified, like every current-value setter.
        this.categorySequence = categorySequence;
    }
    public int getOldCategorySequence() {
        return old_categorySequence;
    }
    public void setOldCategorySequence(int categorySequence) {
        // Old category sequence; it plays no part in equality.
        this.old_categorySequence = categorySequence;
    }

    /**
     * Condition code
     */
    public String getConditionCode() {
        return conditionCode;
    }
    public void setConditionCode(String conditionCode) {
        setModified(this.conditionCode, conditionCode);
        this.conditionCode = conditionCode;
    }
    public String getOldConditionCode() {
        return old_conditionCode;
    }
    public void setOldConditionCode(String conditionCode) {
        this.old_conditionCode = conditionCode;
    }

    /**
     * Condition sequence
     */
    public int getConditionSequence() {
        return conditionSequence;
    }
    public void setConditionSequence(int conditionSequence) {
        setModified(this.conditionSequence, conditionSequence);
        // The last of the fifteen tracked setters, each following the same two steps.
        this.conditionSequence = conditionSequence;
    }
    public int getOldConditionSequence() {
        return old_conditionSequence;
    }
    public void setOldConditionSequence(int conditionSequence) {
        // Written directly, with no tracking.
        this.old_conditionSequence = conditionSequence;
    }

    /**
     * Prints out the values in the DTO
     * @return String value of the DTO
     */

    public String toString() {
        // Builds one line per DTO in the form "name=current (old)", for example " productSku=A1
        // (null)" when no old value was set; null values print as the text null.
        StringBuffer s = new StringBuffer("StockValueDTO");
        // Goes through the getters, so it prints the same values that callers see.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
        s.append(" productStatusConstant=").append(getProductStatusConstant()).append(" (").append(getOldProductStatusConstant()).append(")");
        s.append(" productStatusCode=").append(getProductStatusCode()).append(" (").append(getOldProductStatusCode()).append(")");
        s.append(" productStatusDescription=").append(getProductStatusDescription()).append(" (").append(getOldProductStatusDescription()).append(")");
        s.append(" groupKey=").append(getGroupKey()).append(" (").append(getOldGroupKey()).append(")");
        s.append(" groupCode=").append(getGroupCode()).append(" (").append(getOldGroupCode()).append(")");
        s.append(" groupDesc=").append(getGroupDesc()).append(" (").append(getOldGroupDesc()).append(")");
        s.append(" stockQuantity=").append(getStockQuantity()).append(" (").append(getOldStockQuantity()).append(")");
        s.append(" categoryCode=").append(getCategoryCode()).append(" (").append(getOldCategoryCode()).append(")");
        s.append(" categorySequence=").append(getCategorySequence()).append(" (").append(getOldCategorySequence()).append(")");
        s.append(" conditionCode=").append(getConditionCode()).append(" (").append(getOldConditionCode()).append(")");
        s.append(" conditionSequence=").append(getConditionSequence()).append(" (").append(getOldConditionSequence()).append(")");
        // The action, modified and persisted values come from the inherited PersistenceEntityImpl
        // state, not from fields in this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Generates the hashCode based on a combination of the current attribute values of the DTO
     * @return int containing the hashCode
     */

    public int hashCode() {
        int result;
        // Starts at 1 and, for each field in turn, multiplies by 29 and adds that field's hash;
        // null counts as 0. Example: with primaryKey null the value after the next line is 29*1+0
        // = 29, and with productSku also null it is 29*29 = 841.
        result = 1;
        // Int overflow in the repeated multiplication wraps around silently, which is normal for a
        // hash.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productDesc != null ? productDesc.hashCode() : 0);
        // Int fields are added as they are, with no hashing step.
        result = 29 * result + productStatusConstant;
        result = 29 * result + (productStatusCode != null ? productStatusCode.hashCode() : 0);
        result = 29 * result + (productStatusDescription != null ? productStatusDescription.hashCode() : 0);
        result = 29 * result + (groupKey != null ? groupKey.hashCode() : 0);
        result = 29 * result + (groupCode != null ? groupCode.hashCode() : 0);
        result = 29 * result + (groupDesc != null ? groupDesc.hashCode() : 0);
        // BigDecimal.hashCode depends on the scale, so 2.0 and 2.00 give different hashes, in line
        // with equals.
        result = 29 * result + (stockQuantity != null ? stockQuantity.hashCode() : 0);
        result = 29 * result + (categoryCode != null ? categoryCode.hashCode() : 0);
        result = 29 * result + categorySequence;
        result = 29 * result + (conditionCode != null ? conditionCode.hashCode() : 0);
        result = 29 * result + conditionSequence;
        // Covers exactly the fifteen fields that equals compares, so equal DTOs always produce
        // equal hashes.
        return result;
    }

    /**
     * Compares the current attribute values of this DTO with those of another object
     * @param o object to be compared
     * @return true or false depending on the result of the comparison
     */

    public boolean equals(Object o) {
        // Same reference: equal without checking any fields.
        if (this == o) return true;
        // Handles null, which yields false. Any subclass of StockValueDTO passes this test, so
        // extension classes created through the home compare by these fields too.
        if (!(o instanceof StockValueDTO)) return false;
        final StockValueDTO stockValueDTO = (StockValueDTO)o;
        // Each reference field uses the same null-aware rule: both null counts as equal, and one
        // null against a non-null does not.
        if (primaryKey != null ? !primaryKey.equals(stockValueDTO.primaryKey) : stockValueDTO.primaryKey != null) return false;
        if (productSku != null ? !productSku.equals(stockValueDTO.productSku) : stockValueDTO.productSku != null) return false;
        if (productName != null ? !productName.equals(stockValueDTO.productName) : stockValueDTO.productName != null) return false;
        if (productDesc != null ? !productDesc.equals(stockValueDTO.productDesc) : stockValueDTO.productDesc != null) return false;
        // Primitive ints are compared with != directly.
        if (productStatusConstant != stockValueDTO.productStatusConstant) return false;
        if (productStatusCode != null ? !productStatusCode.equals(stockValueDTO.productStatusCode) : stockValueDTO.productStatusCode != null) return false;
        if (productStatusDescription != null ? !productStatusDescription.equals(stockValueDTO.productStatusDescription) : stockValueDTO.productStatusDescription != null) return false;
        if (groupKey != null ? !groupKey.equals(stockValueDTO.groupKey) : stockValueDTO.groupKey != null) return false;
        if (groupCode != null ? !groupCode.equals(stockValueDTO.groupCode) : stockValueDTO.groupCode != null) return false;
        if (groupDesc != null ? !groupDesc.equals(stockValueDTO.groupDesc) : stockValueDTO.groupDesc != null) return false;
        // BigDecimal.equals looks at the scale as well as the value, so a quantity of 2.0 does not
        // equal 2.00 here; compareTo would treat them as equal, but it is not used.
        if (stockQuantity != null ? !stockQuantity.equals(stockValueDTO.stockQuantity) : stockValueDTO.stockQuantity != null) return false;
        if (categoryCode != null ? !categoryCode.equals(stockValueDTO.categoryCode) : stockValueDTO.categoryCode != null) return false;
        if (categorySequence != stockValueDTO.categorySequence) return false;
        if (conditionCode != null ? !conditionCode.equals(stockValueDTO.conditionCode) : stockValueDTO.conditionCode != null) return false;
        if (conditionSequence != stockValueDTO.conditionSequence) return false;
        // Reached only when all fifteen current fields match; old values, the action and the
        // modified and persisted flags do not affect the result.
        return true;
    }
}
