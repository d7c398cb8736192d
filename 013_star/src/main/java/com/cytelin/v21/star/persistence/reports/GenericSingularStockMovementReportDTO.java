/*
 * Holds one row of a stock movement report as a persistence entity, keeping a current value and a
 * separate old_ value for each of 48 report columns. Every setter for a current value first passes
 * the prior and the incoming value to the inherited setModified, then overwrites the field. The
 * setOld... setters only overwrite the old_ copy. Identifier columns are accepted and returned as
 * PrimaryKey but stored as SimplePrimaryKey. toString prints every current/old pair plus the
 * inherited action, modified and persisted flags, while hashCode and equals use only the 48
 * current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class GenericSingularStockMovementReportDTO extends PersistenceEntityImpl {
    /**
     * Current identity of the row, exposed through the overridden getPrimaryKey. It is the first
     * value folded into hashCode and the first one compared in equals.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Previous-key slot, written only by setOldPrimaryKey. Like every old_ field it plays no part
     * in equals or hashCode, so two rows that differ only here compare equal. It is visible only
     * in toString, inside the parentheses after the current key.
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * Stored as SimplePrimaryKey but accepted and returned as PrimaryKey. setProductID therefore
     * narrows its argument with a cast, and getProductID hands back the same reference widened
     * again.
     */
    protected SimplePrimaryKey productID;
    protected SimplePrimaryKey old_productID;

    /**
     * A BigDecimal, so equals uses BigDecimal.equals, which also compares scale. A row holding 2.0
     * therefore does not equal one holding 2.00, and their hashCode contributions differ as well.
     */
    protected BigDecimal quantity;
    /**
     * Prior copy of quantity. It is set without any call to setModified, so writing it does not go
     * through the change reporting used for current values.
     */
    protected BigDecimal old_quantity;

    protected SimplePrimaryKey reasonID;
    protected SimplePrimaryKey old_reasonID;

    /**
     * Another key column, handled the same way as productID: it is cast on store and widened to
     * PrimaryKey on read.
     */
    protected SimplePrimaryKey stockMovementTypeID;
    protected SimplePrimaryKey old_stockMovementTypeID;

    /**
     * The trailing Old is part of this column's name and has nothing to do with the old_ prefix.
     * This field is a current value and is reported to setModified when it changes.
     */
    protected BigDecimal fromQuantityOld;
    /**
     * The old_ copy of the column fromQuantityOld, written by setOldFromQuantityOld. The name
     * carries both markers, so keep it apart from fromQuantityOld itself when editing.
     */
    protected BigDecimal old_fromQuantityOld;

    /**
     * Current value of the column fromQuantityNew. It is paired with old_fromQuantityNew below in
     * the same way as every other column.
     */
    protected BigDecimal fromQuantityNew;
    protected BigDecimal old_fromQuantityNew;

    protected SimplePrimaryKey unitOfMeasureFromID;
    protected SimplePrimaryKey old_unitOfMeasureFromID;

    protected SimplePrimaryKey unitOfMeasureToID;
    protected SimplePrimaryKey old_unitOfMeasureToID;

    protected SimplePrimaryKey actioningPersonID;
    protected SimplePrimaryKey old_actioningPersonID;

    /**
     * A mutable java.util.Date. The setter stores the reference it is given, so later changes to
     * that Date object alter this row's hashCode and equals result without setModified being
     * called.
     */
    protected Date stockMovementDateTime;
    protected Date old_stockMovementDateTime;

    /**
     * Plain String column. A null value is allowed throughout: equals treats two nulls as equal,
     * hashCode adds 0 for null, and toString prints it as null.
     */
    protected String documentReference;
    protected String old_documentReference;

    protected SimplePrimaryKey sellingCodeID;
    protected SimplePrimaryKey old_sellingCodeID;

    protected SimplePrimaryKey productGroupFromID;
    protected SimplePrimaryKey old_productGroupFromID;

    protected SimplePrimaryKey productGroupToID;
    protected SimplePrimaryKey old_productGroupToID;

    protected String supplierFrom;
    protected String old_supplierFrom;

    protected String supplierTo;
    protected String old_supplierTo;

    /**
     * Price columns are BigDecimal like the quantities. The scale rule in equals applies here too:
     * 1.5 and 1.50 make rows unequal.
     */
    protected BigDecimal sellingPrice;
    protected BigDecimal old_sellingPrice;

    protected BigDecimal costPrice;
    protected BigDecimal old_costPrice;

    /**
     * Current movement value. No code in this class relates it to quantity or to either price; it
     * only holds what was set.
     */
    protected BigDecimal movementValue;
    protected BigDecimal old_movementValue;

    protected SimplePrimaryKey stockAccountingMethodID;
    protected SimplePrimaryKey old_stockAccountingMethodID;

    protected SimplePrimaryKey fromStoreOrguID;
    protected SimplePrimaryKey old_fromStoreOrguID;

    protected SimplePrimaryKey toStoreOrguID;
    protected SimplePrimaryKey old_toStoreOrguID;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Text column whose current value sits next to the int typeConstant. Nothing in this class
     * checks that the two agree.
     */
    protected String typeName;
    protected String old_typeName;

    /**
     * A primitive int, so it can never be null and reads 0 until set. In hashCode it is added
     * directly instead of going through a null check, and in equals it is compared with !=.
     */
    protected int typeConstant;
    /**
     * Prior copy of typeConstant. It also defaults to 0, so a row that never had it set is
     * indistinguishable from one set to 0.
     */
    protected int old_typeConstant;

    protected String productCode;
    protected String old_productCode;

    protected String productDescription;
    protected String old_productDescription;

    /**
     * Second primitive column. It follows the same rules as typeConstant: default 0, added raw in
     * hashCode, compared with != in equals.
     */
    protected int stockTypeConstant;
    protected int old_stockTypeConstant;

    /**
     * From- and to-side description columns come in pairs below. Each side is an independent
     * String that the class neither checks nor links to the other side.
     */
    protected String locationFromDesc;
    protected String old_locationFromDesc;

    protected String locationToDesc;
    protected String old_locationToDesc;

    protected String orguFromCode;
    protected String old_orguFromCode;

    protected String orguFromName;
    protected String old_orguFromName;

    protected String orguToCode;
    protected String old_orguToCode;

    protected String orguToName;
    protected String old_orguToName;

    protected String categoryFrom;
    protected String old_categoryFrom;

    protected String categoryTo;
    protected String old_categoryTo;

    protected String conditionFrom;
    protected String old_conditionFrom;

    protected String conditionTo;
    protected String old_conditionTo;

    protected String reasonCode;
    protected String old_reasonCode;

    protected String reasonDescription;
    protected String old_reasonDescription;

    protected String userLogin;
    protected String old_userLogin;

    /**
     * Name kept as it stands. A plain String column with the usual current/old pair.
     */
    protected String unomCode;
    protected String old_unomCode;

    /**
     * Document-side counterpart of unomCode. It is stored, hashed and compared independently of
     * unomCode.
     */
    protected String documentUnomCode;
    protected String old_documentUnomCode;

    /**
     * Document figures are BigDecimal, so the scale-sensitive equals and hashCode of BigDecimal
     * apply to each of them.
     */
    protected BigDecimal documentUnitRetail;
    protected BigDecimal old_documentUnitRetail;

    protected BigDecimal documentContentsQuantity;
    protected BigDecimal old_documentContentsQuantity;

    protected BigDecimal documentQuantity;
    protected BigDecimal old_documentQuantity;

    /**
     * Held as BigDecimal rather than an int type, so a line value such as 3 and 3.0 counts as
     * different in equals.
     */
    protected BigDecimal documentLine;
    /**
     * Last old_ field. toString prints it inside the parentheses of the final column pair, just
     * before the persistence flags.
     */
    protected BigDecimal old_documentLine;

    //---------------------------------------------------------------------------
    //
    //	Constructor
    //
    //---------------------------------------------------------------------------

    GenericSingularStockMovementReportDTO() throws BOException {
    }

    //---------------------------------------------------------------------------
    //
    //	Get/Set Getters/Setters
    //
    //---------------------------------------------------------------------------

    @Override
    public PrimaryKey getPrimaryKey() {
        // Returns the current key, not old_primaryKey. On a fresh instance this is null, since the
        // constructor assigns nothing.
        return this.primaryKey;
    }

    /**
     * setModified receives this.primaryKey before it is overwritten, so it sees the prior and
     * incoming values as a pair. Moving the assignment above the call would pass the new value
     * twice.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        // Narrowing cast: a null argument passes, but a PrimaryKey of any other implementation
        // throws ClassCastException. Because setModified has already run by then, the change has
        // been reported while the field keeps its prior value.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        // Returns the previous key as a PrimaryKey. It is null unless setOldPrimaryKey has been
        // called.
        return this.old_primaryKey;
    }

    /**
     * Writes only the old_ slot and never calls setModified, so recording a previous value leaves
     * whatever change tracking setModified drives untouched.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Same narrowing cast as setPrimaryKey: a key of another PrimaryKey implementation throws
        // ClassCastException, and null is stored as null.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getProductID() {
        return this.productID;
    }

    /**
     * Follows the pattern every current-value setter in this class uses: report first through
     * setModified, then cast and store.
     */
    public void setProductID(PrimaryKey productID) {
        setModified(this.productID, productID);
        this.productID = (SimplePrimaryKey) productID;
    }

    public PrimaryKey getOldProductID() {
        return this.old_productID;
    }

    /**
     * The parameter is named like the current field, but the value goes only into old_productID.
     */
    public void setOldProductID(PrimaryKey productID) {
        this.old_productID = (SimplePrimaryKey) productID;
    }

    public BigDecimal getQuantity() {
        return this.quantity;
    }

    /**
     * No cast here, since the field type already matches the parameter. The call order is the same
     * as in the key setters: setModified sees the old quantity, then the field is replaced.
     */
    public void setQuantity(BigDecimal quantity) {
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public BigDecimal getOldQuantity() {
        return this.old_quantity;
    }

    /**
     * Stores the prior quantity without validation. A negative or null BigDecimal is kept as
     * given.
     */
    public void setOldQuantity(BigDecimal quantity) {
        this.old_quantity = quantity;
    }

    public PrimaryKey getReasonID() {
        return this.reasonID;
    }

    /**
     * Cast after reporting, as in setPrimaryKey. A wrong key type fails after setModified has
     * already been called.
     */
    public void setReasonID(PrimaryKey reasonID) {
        setModified(this.reasonID, reasonID);
        this.reasonID = (SimplePrimaryKey) reasonID;
    }

    public PrimaryKey getOldReasonID() {
        return this.old_reasonID;
    }

    public void setOldReasonID(PrimaryKey reasonID) {
        this.old_reasonID = (SimplePrimaryKey) reasonID;
    }

    public PrimaryKey getStockMovementTypeID() {
        return this.stockMovementTypeID;
    }

    /**
     * Same report-then-cast sequence for the movement type key.
     */
    public void setStockMovementTypeID(PrimaryKey stockMovementTypeID) {
        setModified(this.stockMovementTypeID, stockMovementTypeID);
        this.stockMovementTypeID = (SimplePrimaryKey) stockMovementTypeID;
    }

    public PrimaryKey getOldStockMovementTypeID() {
        return this.old_stockMovementTypeID;
    }

    public void setOldStockMovementTypeID(PrimaryKey stockMovementTypeID) {
        this.old_stockMovementTypeID = (SimplePrimaryKey) stockMovementTypeID;
    }

    public BigDecimal getFromQuantityOld() {
        return this.fromQuantityOld;
    }

    /**
     * Updates the column fromQuantityOld, not the old_ slot, so it does call setModified. The old_
     * copy of this column is written by setOldFromQuantityOld below.
     */
    public void setFromQuantityOld(BigDecimal fromQuantityOld) {
        setModified(this.fromQuantityOld, fromQuantityOld);
        this.fromQuantityOld = fromQuantityOld;
    }

    public BigDecimal getOldFromQuantityOld() {
        return this.old_fromQuantityOld;
    }

    /**
     * Writes old_fromQuantityOld only. The doubled naming makes this the one setter whose name
     * contains Old twice.
     */
    public void setOldFromQuantityOld(BigDecimal fromQuantityOld) {
        this.old_fromQuantityOld = fromQuantityOld;
    }

    public BigDecimal getFromQuantityNew() {
        return this.fromQuantityNew;
    }

    /**
     * Current-value setter for fromQuantityNew, reported through setModified before the
     * assignment.
     */
    public void setFromQuantityNew(BigDecimal fromQuantityNew) {
        setModified(this.fromQuantityNew, fromQuantityNew);
        this.fromQuantityNew = fromQuantityNew;
    }

    public BigDecimal getOldFromQuantityNew() {
        return this.old_fromQuantityNew;
    }

    public void setOldFromQuantityNew(BigDecimal fromQuantityNew) {
        this.old_fromQuantityNew = fromQuantityNew;
    }

    public PrimaryKey getUnitOfMeasureFromID() {
        return this.unitOfMeasureFromID;
    }

    /**
     * Unit-of-measure keys use the same PrimaryKey-to-SimplePrimaryKey narrowing as the other ID
     * columns.
     */
    public void setUnitOfMeasureFromID(PrimaryKey unitOfMeasureFromID) {
        setModified(this.unitOfMeasureFromID, unitOfMeasureFromID);
        this.unitOfMeasureFromID = (SimplePrimaryKey) unitOfMeasureFromID;
    }

    public PrimaryKey getOldUnitOfMeasureFromID() {
        return this.old_unitOfMeasureFromID;
    }

    public void setOldUnitOfMeasureFromID(PrimaryKey unitOfMeasureFromID) {
        this.old_unitOfMeasureFromID = (SimplePrimaryKey) unitOfMeasureFromID;
    }

    public PrimaryKey getUnitOfMeasureToID() {
        return this.unitOfMeasureToID;
    }

    public void setUnitOfMeasureToID(PrimaryKey unitOfMeasureToID) {
        setModified(this.unitOfMeasureToID, unitOfMeasureToID);
        this.unitOfMeasureToID = (SimplePrimaryKey) unitOfMeasureToID;
    }

    public PrimaryKey getOldUnitOfMeasureToID() {
        return this.old_unitOfMeasureToID;
    }

    public void setOldUnitOfMeasureToID(PrimaryKey unitOfMeasureToID) {
        this.old_unitOfMeasureToID = (SimplePrimaryKey) unitOfMeasureToID;
    }

    public PrimaryKey getActioningPersonID() {
        return this.actioningPersonID;
    }

    public void setActioningPersonID(PrimaryKey actioningPersonID) {
        setModified(this.actioningPersonID, actioningPersonID);
        this.actioningPersonID = (SimplePrimaryKey) actioningPersonID;
    }

    public PrimaryKey getOldActioningPersonID() {
        return this.old_actioningPersonID;
    }

    public void setOldActioningPersonID(PrimaryKey actioningPersonID) {
        this.old_actioningPersonID = (SimplePrimaryKey) actioningPersonID;
    }

    public Date getStockMovementDateTime() {
        return this.stockMovementDateTime;
    }

    /**
     * Stores the caller's Date object itself. If the caller mutates it later, this field changes
     * as well, with no further call to setModified.
     */
    public void setStockMovementDateTime(Date stockMovementDateTime) {
        setModified(this.stockMovementDateTime, stockMovementDateTime);
        this.stockMovementDateTime = stockMovementDateTime;
    }

    public Date getOldStockMovementDateTime() {
        return this.old_stockMovementDateTime;
    }

    /**
     * The old_ Date is also held by reference, so old and current can end up as the same object
     * when the caller passes the same Date to both setters.
     */
    public void setOldStockMovementDateTime(Date stockMovementDateTime) {
        this.old_stockMovementDateTime = stockMovementDateTime;
    }

    public String getDocumentReference() {
        return this.documentReference;
    }

    /**
     * String columns are passed to setModified as they are. An empty string and null are different
     * values here and in equals.
     */
    public void setDocumentReference(String documentReference) {
        setModified(this.documentReference, documentReference);
        this.documentReference = documentReference;
    }

    public String getOldDocumentReference() {
        return this.old_documentReference;
    }

    public void setOldDocumentReference(String documentReference) {
        this.old_documentReference = documentReference;
    }

    public PrimaryKey getSellingCodeID() {
        return this.sellingCodeID;
    }

    public void setSellingCodeID(PrimaryKey sellingCodeID) {
        setModified(this.sellingCodeID, sellingCodeID);
        this.sellingCodeID = (SimplePrimaryKey) sellingCodeID;
    }

    public PrimaryKey getOldSellingCodeID() {
        return this.old_sellingCodeID;
    }

    public void setOldSellingCodeID(PrimaryKey sellingCodeID) {
        this.old_sellingCodeID = (SimplePrimaryKey) sellingCodeID;
    }

    public PrimaryKey getProductGroupFromID() {
        return this.productGroupFromID;
    }

    /**
     * Group keys on both sides use the report-then-cast pattern. A failed cast on either one
     * leaves that side unchanged.
     */
    public void setProductGroupFromID(PrimaryKey productGroupFromID) {
        setModified(this.productGroupFromID, productGroupFromID);
        this.productGroupFromID = (SimplePrimaryKey) productGroupFromID;
    }

    public PrimaryKey getOldProductGroupFromID() {
        return this.old_productGroupFromID;
    }

    public void setOldProductGroupFromID(PrimaryKey productGroupFromID) {
        this.old_productGroupFromID = (SimplePrimaryKey) productGroupFromID;
    }

    public PrimaryKey getProductGroupToID() {
        return this.productGroupToID;
    }

    public void setProductGroupToID(PrimaryKey productGroupToID) {
        setModified(this.productGroupToID, productGroupToID);
        this.productGroupToID = (SimplePrimaryKey) productGroupToID;
    }

    public PrimaryKey getOldProductGroupToID() {
        return this.old_productGroupToID;
    }

    public void setOldProductGroupToID(PrimaryKey productGroupToID) {
        this.old_productGroupToID = (SimplePrimaryKey) productGroupToID;
    }

    public String getSupplierFrom() {
        return this.supplierFrom;
    }

    /**
     * Supplier columns are plain Strings with no cast, so these setters cannot throw on their own.
     */
    public void setSupplierFrom(String supplierFrom) {
        setModified(this.supplierFrom, supplierFrom);
        this.supplierFrom = supplierFrom;
    }

    public String getOldSupplierFrom() {
        return this.old_supplierFrom;
    }

    public void setOldSupplierFrom(String supplierFrom) {
        this.old_supplierFrom = supplierFrom;
    }

    public String getSupplierTo() {
        return this.supplierTo;
    }

    public void setSupplierTo(String supplierTo) {
        setModified(this.supplierTo, supplierTo);
        this.supplierTo = supplierTo;
    }

    public String getOldSupplierTo() {
        return this.old_supplierTo;
    }

    public void setOldSupplierTo(String supplierTo) {
        this.old_supplierTo = supplierTo;
    }

    public BigDecimal getSellingPrice() {
        return this.sellingPrice;
    }

    /**
     * Price setters pass BigDecimal values to setModified. Whether 1.5 versus 1.50 counts as a
     * change there depends on that inherited method, but equals in this class treats them as
     * different.
     */
    public void setSellingPrice(BigDecimal sellingPrice) {
        setModified(this.sellingPrice, sellingPrice);
        this.sellingPrice = sellingPrice;
    }

    public BigDecimal getOldSellingPrice() {
        return this.old_sellingPrice;
    }

    public void setOldSellingPrice(BigDecimal sellingPrice) {
        this.old_sellingPrice = sellingPrice;
    }

    public BigDecimal getCostPrice() {
        return this.costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        setModified(this.costPrice, costPrice);
        this.costPrice = costPrice;
    }

    public BigDecimal getOldCostPrice() {
        return this.old_costPrice;
    }

    public void setOldCostPrice(BigDecimal costPrice) {
        this.old_costPrice = costPrice;
    }

    public BigDecimal getMovementValue() {
        return this.movementValue;
    }

    /**
     * Current movement value, replaced after setModified has been given the prior one.
     */
    public void setMovementValue(BigDecimal movementValue) {
        setModified(this.movementValue, movementValue);
        this.movementValue = movementValue;
    }

    public BigDecimal getOldMovementValue() {
        return this.old_movementValue;
    }

    public void setOldMovementValue(BigDecimal movementValue) {
        this.old_movementValue = movementValue;
    }

    public PrimaryKey getStockAccountingMethodID() {
        return this.stockAccountingMethodID;
    }

    /**
     * Key column. A wrong PrimaryKey implementation throws after setModified has run.
     */
    public void setStockAccountingMethodID(PrimaryKey stockAccountingMethodID) {
        setModified(this.stockAccountingMethodID, stockAccountingMethodID);
        this.stockAccountingMethodID = (SimplePrimaryKey) stockAccountingMethodID;
    }

    public PrimaryKey getOldStockAccountingMethodID() {
        return this.old_stockAccountingMethodID;
    }

    public void setOldStockAccountingMethodID(PrimaryKey stockAccountingMethodID) {
        this.old_stockAccountingMethodID = (SimplePrimaryKey) stockAccountingMethodID;
    }

    public PrimaryKey getFromStoreOrguID() {
        return this.fromStoreOrguID;
    }

    /**
     * Store keys follow the same pattern. The from- and to-sides are independent and are not
     * compared with each other.
     */
    public void setFromStoreOrguID(PrimaryKey fromStoreOrguID) {
        setModified(this.fromStoreOrguID, fromStoreOrguID);
        this.fromStoreOrguID = (SimplePrimaryKey) fromStoreOrguID;
    }

    public PrimaryKey getOldFromStoreOrguID() {
        return this.old_fromStoreOrguID;
    }

    public void setOldFromStoreOrguID(PrimaryKey fromStoreOrguID) {
        this.old_fromStoreOrguID = (SimplePrimaryKey) fromStoreOrguID;
    }

    public PrimaryKey getToStoreOrguID() {
        return this.toStoreOrguID;
    }

    public void setToStoreOrguID(PrimaryKey toStoreOrguID) {
        setModified(this.toStoreOrguID, toStoreOrguID);
        this.toStoreOrguID = (SimplePrimaryKey) toStoreOrguID;
    }

    public PrimaryKey getOldToStoreOrguID() {
        return this.old_toStoreOrguID;
    }

    public void setOldToStoreOrguID(PrimaryKey toStoreOrguID) {
        this.old_toStoreOrguID = (SimplePrimaryKey) toStoreOrguID;
    }

    public BigDecimal getLCount() {
        return this.lCount;
    }

    @Override
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        setModified(this.typeName, typeName);
        this.typeName = typeName;
    }

    public String getOldTypeName() {
        return this.old_typeName;
    }

    public void setOldTypeName(String typeName) {
        this.old_typeName = typeName;
    }

    public int getTypeConstant() {
        return this.typeConstant;
    }

    /**
     * Passes two int values to setModified. They reach whichever inherited overload accepts them,
     * by direct match or by boxing.
     */
    public void setTypeConstant(int typeConstant) {
        setModified(this.typeConstant, typeConstant);
        this.typeConstant = typeConstant;
    }

    public int getOldTypeConstant() {
        return this.old_typeConstant;
    }

    /**
     * Writes the old int copy. With no null available, 0 is the only default.
     */
    public void setOldTypeConstant(int typeConstant) {
        this.old_typeConstant = typeConstant;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setProductCode(String productCode) {
        setModified(this.productCode, productCode);
        this.productCode = productCode;
    }

    public String getOldProductCode() {
        return this.old_productCode;
    }

    public void setOldProductCode(String productCode) {
        this.old_productCode = productCode;
    }

    public String getProductDescription() {
        return this.productDescription;
    }

    public void setProductDescription(String productDescription) {
        setModified(this.productDescription, productDescription);
        this.productDescription = productDescription;
    }

    public String getOldProductDescription() {
        return this.old_productDescription;
    }

    public void setOldProductDescription(String productDescription) {
        this.old_productDescription = productDescription;
    }

    public int getStockTypeConstant() {
        return this.stockTypeConstant;
    }

    /**
     * Same primitive handling as setTypeConstant, reported through setModified before the
     * assignment.
     */
    public void setStockTypeConstant(int stockTypeConstant) {
        setModified(this.stockTypeConstant, stockTypeConstant);
        this.stockTypeConstant = stockTypeConstant;
    }

    public int getOldStockTypeConstant() {
        return this.old_stockTypeConstant;
    }

    public void setOldStockTypeConstant(int stockTypeConstant) {
        this.old_stockTypeConstant = stockTypeConstant;
    }

    public String getLocationFromDesc() {
        return this.locationFromDesc;
    }

    /**
     * Location descriptions are stored as given, with no trimming or length check.
     */
    public void setLocationFromDesc(String locationFromDesc) {
        setModified(this.locationFromDesc, locationFromDesc);
        this.locationFromDesc = locationFromDesc;
    }

    public String getOldLocationFromDesc() {
        return this.old_locationFromDesc;
    }

    public void setOldLocationFromDesc(String locationFromDesc) {
        this.old_locationFromDesc = locationFromDesc;
    }

    public String getLocationToDesc() {
        return this.locationToDesc;
    }

    public void setLocationToDesc(String locationToDesc) {
        setModified(this.locationToDesc, locationToDesc);
        this.locationToDesc = locationToDesc;
    }

    public String getOldLocationToDesc() {
        return this.old_locationToDesc;
    }

    public void setOldLocationToDesc(String locationToDesc) {
        this.old_locationToDesc = locationToDesc;
    }

    public String getOrguFromCode() {
        return this.orguFromCode;
    }

    /**
     * Name kept as it stands. A plain String setter with the usual report-then-assign order.
     */
    public void setOrguFromCode(String orguFromCode) {
        setModified(this.orguFromCode, orguFromCode);
        this.orguFromCode = orguFromCode;
    }

    public String getOldOrguFromCode() {
        return this.old_orguFromCode;
    }

    public void setOldOrguFromCode(String orguFromCode) {
        this.old_orguFromCode = orguFromCode;
    }

    public String getOrguFromName() {
        return this.orguFromName;
    }

    public void setOrguFromName(String orguFromName) {
        setModified(this.orguFromName, orguFromName);
        this.orguFromName = orguFromName;
    }

    public String getOldOrguFromName() {
        return this.old_orguFromName;
    }

    public void setOldOrguFromName(String orguFromName) {
        this.old_orguFromName = orguFromName;
    }

    public String getOrguToCode() {
        return this.orguToCode;
    }

    public void setOrguToCode(String orguToCode) {
        setModified(this.orguToCode, orguToCode);
        this.orguToCode = orguToCode;
    }

    public String getOldOrguToCode() {
        return this.old_orguToCode;
    }

    public void setOldOrguToCode(String orguToCode) {
        this.old_orguToCode = orguToCode;
    }

    public String getOrguToName() {
        return this.orguToName;
    }

    public void setOrguToName(String orguToName) {
        setModified(this.orguToName, orguToName);
        this.orguToName = orguToName;
    }

    public String getOldOrguToName() {
        return this.old_orguToName;
    }

    public void setOldOrguToName(String orguToName) {
        this.old_orguToName = orguToName;
    }

    public String getCategoryFrom() {
        return this.categoryFrom;
    }

    /**
     * Category columns use the plain String pattern on both sides.
     */
    public void setCategoryFrom(String categoryFrom) {
        setModified(this.categoryFrom, categoryFrom);
        this.categoryFrom = categoryFrom;
    }

    public String getOldCategoryFrom() {
        return this.old_categoryFrom;
    }

    public void setOldCategoryFrom(String categoryFrom) {
        this.old_categoryFrom = categoryFrom;
    }

    public String getCategoryTo() {
        return this.categoryTo;
    }

    public void setCategoryTo(String categoryTo) {
        setModified(this.categoryTo, categoryTo);
        this.categoryTo = categoryTo;
    }

    public String getOldCategoryTo() {
        return this.old_categoryTo;
    }

    public void setOldCategoryTo(String categoryTo) {
        this.old_categoryTo = categoryTo;
    }

    public String getConditionFrom() {
        return this.conditionFrom;
    }

    /**
     * Condition columns likewise. No code in this class links the from-side and to-side values.
     */
    public void setConditionFrom(String conditionFrom) {
        setModified(this.conditionFrom, conditionFrom);
        this.conditionFrom = conditionFrom;
    }

    public String getOldConditionFrom() {
        return this.old_conditionFrom;
    }

    public void setOldConditionFrom(String conditionFrom) {
        this.old_conditionFrom = conditionFrom;
    }

    public String getConditionTo() {
        return this.conditionTo;
    }

    public void setConditionTo(String conditionTo) {
        setModified(this.conditionTo, conditionTo);
        this.conditionTo = conditionTo;
    }

    public String getOldConditionTo() {
        return this.old_conditionTo;
    }

    public void setOldConditionTo(String conditionTo) {
        this.old_conditionTo = conditionTo;
    }

    public String getReasonCode() {
        return this.reasonCode;
    }

    /**
     * reasonCode and reasonDescription are Strings held alongside the reasonID key. The class
     * never checks them against that key.
     */
    public void setReasonCode(String reasonCode) {
        setModified(this.reasonCode, reasonCode);
        this.reasonCode = reasonCode;
    }

    public String getOldReasonCode() {
        return this.old_reasonCode;
    }

    public void setOldReasonCode(String reasonCode) {
        this.old_reasonCode = reasonCode;
    }

    public String getReasonDescription() {
        return this.reasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        setModified(this.reasonDescription, reasonDescription);
        this.reasonDescription = reasonDescription;
    }

    public String getOldReasonDescription() {
        return this.old_reasonDescription;
    }

    public void setOldReasonDescription(String reasonDescription) {
        this.old_reasonDescription = reasonDescription;
    }

    public String getUserLogin() {
        return this.userLogin;
    }

    /**
     * Current login text, set independently of actioningPersonID.
     */
    public void setUserLogin(String userLogin) {
        setModified(this.userLogin, userLogin);
        this.userLogin = userLogin;
    }

    public String getOldUserLogin() {
        return this.old_userLogin;
    }

    public void setOldUserLogin(String userLogin) {
        this.old_userLogin = userLogin;
    }

    public String getUnomCode() {
        return this.unomCode;
    }

    public void setUnomCode(String unomCode) {
        setModified(this.unomCode, unomCode);
        this.unomCode = unomCode;
    }

    public String getOldUnomCode() {
        return this.old_unomCode;
    }

    public void setOldUnomCode(String unomCode) {
        this.old_unomCode = unomCode;
    }

    public String getDocumentUnomCode() {
        return this.documentUnomCode;
    }

    /**
     * Document-side code column. Setting it does not touch unomCode.
     */
    public void setDocumentUnomCode(String documentUnomCode) {
        setModified(this.documentUnomCode, documentUnomCode);
        this.documentUnomCode = documentUnomCode;
    }

    public String getOldDocumentUnomCode() {
        return this.old_documentUnomCode;
    }

    public void setOldDocumentUnomCode(String documentUnomCode) {
        this.old_documentUnomCode = documentUnomCode;
    }

    public BigDecimal getDocumentUnitRetail() {
        return this.documentUnitRetail;
    }

    /**
     * Document BigDecimal setters report the prior value and then replace it, with no rounding or
     * scale change.
     */
    public void setDocumentUnitRetail(BigDecimal documentUnitRetail) {
        setModified(this.documentUnitRetail, documentUnitRetail);
        this.documentUnitRetail = documentUnitRetail;
    }

    public BigDecimal getOldDocumentUnitRetail() {
        return this.old_documentUnitRetail;
    }

    public void setOldDocumentUnitRetail(BigDecimal documentUnitRetail) {
        this.old_documentUnitRetail = documentUnitRetail;
    }

    public BigDecimal getDocumentContentsQuantity() {
        return this.documentContentsQuantity;
    }

    public void setDocumentContentsQuantity(BigDecimal documentContentsQuantity) {
        setModified(this.documentContentsQuantity, documentContentsQuantity);
        this.documentContentsQuantity = documentContentsQuantity;
    }

    public BigDecimal getOldDocumentContentsQuantity() {
        return this.old_documentContentsQuantity;
    }

    public void setOldDocumentContentsQuantity(BigDecimal documentContentsQuantity) {
        this.old_documentContentsQuantity = documentContentsQuantity;
    }

    public BigDecimal getDocumentQuantity() {
        return this.documentQuantity;
    }

    /**
     * Same pattern for the document quantity. It is independent of quantity above.
     */
    public void setDocumentQuantity(BigDecimal documentQuantity) {
        setModified(this.documentQuantity, documentQuantity);
        this.documentQuantity = documentQuantity;
    }

    public BigDecimal getOldDocumentQuantity() {
        return this.old_documentQuantity;
    }

    public void setOldDocumentQuantity(BigDecimal documentQuantity) {
        this.old_documentQuantity = documentQuantity;
    }

    public BigDecimal getDocumentLine() {
        return this.documentLine;
    }

    /**
     * Last current-value setter. Like the rest, it reports before assigning.
     */
    public void setDocumentLine(BigDecimal documentLine) {
        setModified(this.documentLine, documentLine);
        this.documentLine = documentLine;
    }

    public BigDecimal getOldDocumentLine() {
        return this.old_documentLine;
    }

    public void setOldDocumentLine(BigDecimal documentLine) {
        this.old_documentLine = documentLine;
    }

//---------------------------------------------------------------------------
//
//	DTO Standard Functions
//
//---------------------------------------------------------------------------

    @Override
    public String toString() {
        // StringBuffer is the synchronized builder. Each following line appends " name=current
        // (old)", for example " quantity=5 (3)", and a null on either side is appended as the text
        // null.
        StringBuffer s = new StringBuffer("GenericSingularStockMovementReportDTO");
        // getPrimaryKey and getOldPrimaryKey return PrimaryKey, so their text comes from whatever
        // toString that key object provides.
        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
        s.append(" productID=").append(this.getProductID()).append(" (").append(this.getOldProductID()).append(")");
        s.append(" quantity=").append(this.getQuantity()).append(" (").append(this.getOldQuantity()).append(")");
        s.append(" reasonID=").append(this.getReasonID()).append(" (").append(this.getOldReasonID()).append(")");
        s.append(" stockMovementTypeID=").append(this.getStockMovementTypeID()).append(" (").append(this.getOldStockMovementTypeID()).append(")");
        s.append(" fromQuantityOld=").append(this.getFromQuantityOld()).append(" (").append(this.getOldFromQuantityOld()).append(")");
        s.append(" fromQuantityNew=").append(this.getFromQuantityNew()).append(" (").append(this.getOldFromQuantityNew()).append(")");
        s.append(" unitOfMeasureFromID=").append(this.getUnitOfMeasureFromID()).append(" (").append(this.getOldUnitOfMeasureFromID()).append(")");
        s.append(" unitOfMeasureToID=").append(this.getUnitOfMeasureToID()).append(" (").append(this.getOldUnitOfMeasureToID()).append(")");
        s.append(" actioningPersonID=").append(this.getActioningPersonID()).append(" (").append(this.getOldActioningPersonID()).append(")");
        // Dates are printed through Date.toString, which uses the JVM default time zone.
        s.append(" stockMovementDateTime=").append(this.getStockMovementDateTime()).append(" (").append(this.getOldStockMovementDateTime()).append(")");
        s.append(" documentReference=").append(this.getDocumentReference()).append(" (").append(this.getOldDocumentReference()).append(")");
        s.append(" sellingCodeID=").append(this.getSellingCodeID()).append(" (").append(this.getOldSellingCodeID()).append(")");
        s.append(" productGroupFromID=").append(this.getProductGroupFromID()).append(" (").append(this.getOldProductGroupFromID()).append(")");
        s.append(" productGroupToID=").append(this.getProductGroupToID()).append(" (").append(this.getOldProductGroupToID()).append(")");
        s.append(" supplierFrom=").append(this.getSupplierFrom()).append(" (").append(this.getOldSupplierFrom()).append(")");
        s.append(" supplierTo=").append(this.getSupplierTo()).append(" (").append(this.getOldSupplierTo()).append(")");
        // BigDecimal values go through BigDecimal.toString, which can use exponent notation for
        // some scales, for example 1E+3.
        s.append(" sellingPrice=").append(this.getSellingPrice()).append(" (").append(this.getOldSellingPrice()).append(")");
        s.append(" costPrice=").append(this.getCostPrice()).append(" (").append(this.getOldCostPrice()).append(")");
        s.append(" movementValue=").append(this.getMovementValue()).append(" (").append(this.getOldMovementValue()).append(")");
        s.append(" stockAccountingMethodID=").append(this.getStockAccountingMethodID()).append(" (").append(this.getOldStockAccountingMethodID()).append(")");
        s.append(" fromStoreOrguID=").append(this.getFromStoreOrguID()).append(" (").append(this.getOldFromStoreOrguID()).append(")");
        s.append(" toStoreOrguID=").append(this.getToStoreOrguID()).append(" (").append(this.getOldToStoreOrguID()).append(")");
        s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
        s.append(" typeName=").append(this.getTypeName()).append(" (").append(this.getOldTypeName()).append(")");
        // An int column prints its number directly, so an unset value shows as 0 (0) instead of
        // null.
        s.append(" typeConstant=").append(this.getTypeConstant()).append(" (").append(this.getOldTypeConstant()).append(")");
        s.append(" productCode=").append(this.getProductCode()).append(" (").append(this.getOldProductCode()).append(")");
        s.append(" productDescription=").append(this.getProductDescription()).append(" (").append(this.getOldProductDescription()).append(")");
        s.append(" stockTypeConstant=").append(this.getStockTypeConstant()).append(" (").append(this.getOldStockTypeConstant()).append(")");
        s.append(" locationFromDesc=").append(this.getLocationFromDesc()).append(" (").append(this.getOldLocationFromDesc()).append(")");
        s.append(" locationToDesc=").append(this.getLocationToDesc()).append(" (").append(this.getOldLocationToDesc()).append(")");
        s.append(" orguFromCode=").append(this.getOrguFromCode()).append(" (").append(this.getOldOrguFromCode()).append(")");
        s.append(" orguFromName=").append(this.getOrguFromName()).append(" (").append(this.getOldOrguFromName()).append(")");
        s.append(" orguToCode=").append(this.getOrguToCode()).append(" (").append(this.getOldOrguToCode()).append(")");
        s.append(" orguToName=").append(this.getOrguToName()).append(" (").append(this.getOldOrguToName()).append(")");
        s.append(" categoryFrom=").append(this.getCategoryFrom()).append(" (").append(this.getOldCategoryFrom()).append(")");
        s.append(" categoryTo=").append(this.getCategoryTo()).append(" (").append(this.getOldCategoryTo()).append(")");
        s.append(" conditionFrom=").append(this.getConditionFrom()).append(" (").append(this.getOldConditionFrom()).append(")");
        s.append(" conditionTo=").append(this.getConditionTo()).append(" (").append(this.getOldConditionTo()).append(")");
        s.append(" reasonCode=").append(this.getReasonCode()).append(" (").append(this.getOldReasonCode()).append(")");
        s.append(" reasonDescription=").append(this.getReasonDescription()).append(" (").append(this.getOldReasonDescription()).append(")");
        s.append(" userLogin=").append(this.getUserLogin()).append(" (").append(this.getOldUserLogin()).append(")");
        s.append(" unomCode=").append(this.getUnomCode()).append(" (").append(this.getOldUnomCode()).append(")");
        s.append(" documentUnomCode=").append(this.getDocumentUnomCode()).append(" (").append(this.getOldDocumentUnomCode()).append(")");
        s.append(" documentUnitRetail=").append(this.getDocumentUnitRetail()).append(" (").append(this.getOldDocumentUnitRetail()).append(")");
        s.append(" documentContentsQuantity=").append(this.getDocumentContentsQuantity()).append(" (").append(this.getOldDocumentContentsQuantity()).append(")");
        s.append(" documentQuantity=").append(this.getDocumentQuantity()).append(" (").append(this.getOldDocumentQuantity()).append(")");
        s.append(" documentLine=").append(this.getDocumentLine()).append(" (").append(this.getOldDocumentLine()).append(")");
        // The last three entries come from inherited state and have no old counterpart. getAction
        // is printed with its own toString.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        // Builds the text anew on every call. Nothing is cached, so each call reflects the current
        // field values.
        return s.toString();
    }


    /**
     * Folds the 48 current fields in declaration order with multiplier 29, starting from 1. The
     * old_ fields and the inherited action, modified and persisted flags are left out, matching
     * what equals compares.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // A null field contributes 0. For example, a primaryKey with hash 7 followed by a null
        // productID gives 29*1+7=36, then 29*36+0=1044.
        result = 29 * result + (( this.primaryKey != null) ? this.primaryKey.hashCode() : 0);
        result = 29 * result + (( this.productID != null) ? this.productID.hashCode() : 0);
        // BigDecimal.hashCode depends on scale, so 2.0 and 2.00 hash differently. This stays
        // consistent with the scale-sensitive equals.
        result = 29 * result + (( this.quantity != null) ? this.quantity.hashCode() : 0);
        result = 29 * result + (( this.reasonID != null) ? this.reasonID.hashCode() : 0);
        result = 29 * result + (( this.stockMovementTypeID != null) ? this.stockMovementTypeID.hashCode() : 0);
        result = 29 * result + (( this.fromQuantityOld != null) ? this.fromQuantityOld.hashCode() : 0);
        result = 29 * result + (( this.fromQuantityNew != null) ? this.fromQuantityNew.hashCode() : 0);
        result = 29 * result + (( this.unitOfMeasureFromID != null) ? this.unitOfMeasureFromID.hashCode() : 0);
        result = 29 * result + (( this.unitOfMeasureToID != null) ? this.unitOfMeasureToID.hashCode() : 0);
        result = 29 * result + (( this.actioningPersonID != null) ? this.actioningPersonID.hashCode() : 0);
        // Date.hashCode is based on its millisecond value, so a Date changed after it was set
        // alters this result.
        result = 29 * result + (( this.stockMovementDateTime != null) ? this.stockMovementDateTime.hashCode() : 0);
        result = 29 * result + (( this.documentReference != null) ? this.documentReference.hashCode() : 0);
        result = 29 * result + (( this.sellingCodeID != null) ? this.sellingCodeID.hashCode() : 0);
        result = 29 * result + (( this.productGroupFromID != null) ? this.productGroupFromID.hashCode() : 0);
        result = 29 * result + (( this.productGroupToID != null) ? this.productGroupToID.hashCode() : 0);
        result = 29 * result + (( this.supplierFrom != null) ? this.supplierFrom.hashCode() : 0);
        result = 29 * result + (( this.supplierTo != null) ? this.supplierTo.hashCode() : 0);
        result = 29 * result + (( this.sellingPrice != null) ? this.sellingPrice.hashCode() : 0);
        result = 29 * result + (( this.costPrice != null) ? this.costPrice.hashCode() : 0);
        result = 29 * result + (( this.movementValue != null) ? this.movementValue.hashCode() : 0);
        result = 29 * result + (( this.stockAccountingMethodID != null) ? this.stockAccountingMethodID.hashCode() : 0);
        result = 29 * result + (( this.fromStoreOrguID != null) ? this.fromStoreOrguID.hashCode() : 0);
        result = 29 * result + (( this.toStoreOrguID != null) ? this.toStoreOrguID.hashCode() : 0);
        result = 29 * result + (( this.lCount != null) ? this.lCount.hashCode() : 0);
        result = 29 * result + (( this.typeName != null) ? this.typeName.hashCode() : 0);
        // The int is added with no null check. For example, with result 100 and typeConstant 3
        // this step gives 29*100+3=2903.
        result = 29 * result + this.typeConstant;
        result = 29 * result + (( this.productCode != null) ? this.productCode.hashCode() : 0);
        result = 29 * result + (( this.productDescription != null) ? this.productDescription.hashCode() : 0);
        // Second raw int column, added in the same way as typeConstant.
        result = 29 * result + this.stockTypeConstant;
        result = 29 * result + (( this.locationFromDesc != null) ? this.locationFromDesc.hashCode() : 0);
        result = 29 * result + (( this.locationToDesc != null) ? this.locationToDesc.hashCode() : 0);
        result = 29 * result + (( this.orguFromCode != null) ? this.orguFromCode.hashCode() : 0);
        result = 29 * result + (( this.orguFromName != null) ? this.orguFromName.hashCode() : 0);
        result = 29 * result + (( this.orguToCode != null) ? this.orguToCode.hashCode() : 0);
        result = 29 * result + (( this.orguToName != null) ? this.orguToName.hashCode() : 0);
        result = 29 * result + (( this.categoryFrom != null) ? this.categoryFrom.hashCode() : 0);
        result = 29 * result + (( this.categoryTo != null) ? this.categoryTo.hashCode() : 0);
        result = 29 * result + (( this.conditionFrom != null) ? this.conditionFrom.hashCode() : 0);
        result = 29 * result + (( this.conditionTo != null) ? this.conditionTo.hashCode() : 0);
        result = 29 * result + (( this.reasonCode != null) ? this.reasonCode.hashCode() : 0);
        result = 29 * result + (( this.reasonDescription != null) ? this.reasonDescription.hashCode() : 0);
        result = 29 * result + (( this.userLogin != null) ? this.userLogin.hashCode() : 0);
        result = 29 * result + (( this.unomCode != null) ? this.unomCode.hashCode() : 0);
        result = 29 * result + (( this.documentUnomCode != null) ? this.documentUnomCode.hashCode() : 0);
        result = 29 * result + (( this.documentUnitRetail != null) ? this.documentUnitRetail.hashCode() : 0);
        result = 29 * result + (( this.documentContentsQuantity != null) ? this.documentContentsQuantity.hashCode() : 0);
        result = 29 * result + (( this.documentQuantity != null) ? this.documentQuantity.hashCode() : 0);
        // Last field folded in. Any field added to this class must be added here and in equals in
        // the same way, or equal rows could hash differently.
        result = 29 * result + (( this.documentLine != null) ? this.documentLine.hashCode() : 0);
        // Integer multiplication wraps on overflow without error, which is expected after 48
        // rounds. Because every input is mutable, a row's hash changes whenever a current value is
        // set, so it should not be changed while stored in a hash-based collection.
        return result;    
    }

    /**
     * Compares the same 48 current fields that hashCode uses, field by field. It returns false at
     * the first mismatch and never calls super.equals.
     */
    @Override
    public boolean equals(Object o) {
        // Same-reference shortcut: returns true before any field is read.
        if (this == o) return true;
        // instanceof rejects null and unrelated types. Because it also accepts subclasses, a
        // subclass instance with the same values compares equal here.
        if (!(o instanceof GenericSingularStockMovementReportDTO)) return false;
        // The cast cannot fail after the instanceof check. Fields are read directly on the other
        // object instead of through its getters.
        GenericSingularStockMovementReportDTO genericSingularStockMovementReportDTO = (GenericSingularStockMovementReportDTO) o;
        // Null-safe pattern used on every object field: if this side is null, equal only when the
        // other side is null too; otherwise delegate to the field's own equals.
        if ((this.primaryKey != null) ? !this.primaryKey.equals(genericSingularStockMovementReportDTO.primaryKey) : genericSingularStockMovementReportDTO.primaryKey != null) return false;
        if ((this.productID != null) ? !this.productID.equals(genericSingularStockMovementReportDTO.productID) : genericSingularStockMovementReportDTO.productID != null) return false;
        if ((this.quantity != null) ? !this.quantity.equals(genericSingularStockMovementReportDTO.quantity) : genericSingularStockMovementReportDTO.quantity != null) return false;
        if ((this.reasonID != null) ? !this.reasonID.equals(genericSingularStockMovementReportDTO.reasonID) : genericSingularStockMovementReportDTO.reasonID != null) return false;
        if ((this.stockMovementTypeID != null) ? !this.stockMovementTypeID.equals(genericSingularStockMovementReportDTO.stockMovementTypeID) : genericSingularStockMovementReportDTO.stockMovementTypeID != null) return false;
        if ((this.fromQuantityOld != null) ? !this.fromQuantityOld.equals(genericSingularStockMovementReportDTO.fromQuantityOld) : genericSingularStockMovementReportDTO.fromQuantityOld != null) return false;
        if ((this.fromQuantityNew != null) ? !this.fromQuantityNew.equals(genericSingularStockMovementReportDTO.fromQuantityNew) : genericSingularStockMovementReportDTO.fromQuantityNew != null) return false;
        if ((this.unitOfMeasureFromID != null) ? !this.unitOfMeasureFromID.equals(genericSingularStockMovementReportDTO.unitOfMeasureFromID) : genericSingularStockMovementReportDTO.unitOfMeasureFromID != null) return false;
        if ((this.unitOfMeasureToID != null) ? !this.unitOfMeasureToID.equals(genericSingularStockMovementReportDTO.unitOfMeasureToID) : genericSingularStockMovementReportDTO.unitOfMeasureToID != null) return false;
        if ((this.actioningPersonID != null) ? !this.actioningPersonID.equals(genericSingularStockMovementReportDTO.actioningPersonID) : genericSingularStockMovementReportDTO.actioningPersonID != null) return false;
        // Date.equals compares millisecond values, so two separate Date objects for the same
        // instant match.
        if ((this.stockMovementDateTime != null) ? !this.stockMovementDateTime.equals(genericSingularStockMovementReportDTO.stockMovementDateTime) : genericSingularStockMovementReportDTO.stockMovementDateTime != null) return false;
        if ((this.documentReference != null) ? !this.documentReference.equals(genericSingularStockMovementReportDTO.documentReference) : genericSingularStockMovementReportDTO.documentReference != null) return false;
        if ((this.sellingCodeID != null) ? !this.sellingCodeID.equals(genericSingularStockMovementReportDTO.sellingCodeID) : genericSingularStockMovementReportDTO.sellingCodeID != null) return false;
        if ((this.productGroupFromID != null) ? !this.productGroupFromID.equals(genericSingularStockMovementReportDTO.productGroupFromID) : genericSingularStockMovementReportDTO.productGroupFromID != null) return false;
        if ((this.productGroupToID != null) ? !this.productGroupToID.equals(genericSingularStockMovementReportDTO.productGroupToID) : genericSingularStockMovementReportDTO.productGroupToID != null) return false;
        if ((this.supplierFrom != null) ? !this.supplierFrom.equals(genericSingularStockMovementReportDTO.supplierFrom) : genericSingularStockMovementReportDTO.supplierFrom != null) return false;
        if ((this.supplierTo != null) ? !this.supplierTo.equals(genericSingularStockMovementReportDTO.supplierTo) : genericSingularStockMovementReportDTO.supplierTo != null) return false;
        // BigDecimal.equals compares scale as well as value, so a price of 1.5 does not match
        // 1.50.
        if ((this.sellingPrice != null) ? !this.sellingPrice.equals(genericSingularStockMovementReportDTO.sellingPrice) : genericSingularStockMovementReportDTO.sellingPrice != null) return false;
        if ((this.costPrice != null) ? !this.costPrice.equals(genericSingularStockMovementReportDTO.costPrice) : genericSingularStockMovementReportDTO.costPrice != null) return false;
        if ((this.movementValue != null) ? !this.movementValue.equals(genericSingularStockMovementReportDTO.movementValue) : genericSingularStockMovementReportDTO.movementValue != null) return false;
        if ((this.stockAccountingMethodID != null) ? !this.stockAccountingMethodID.equals(genericSingularStockMovementReportDTO.stockAccountingMethodID) : genericSingularStockMovementReportDTO.stockAccountingMethodID != null) return false;
        if ((this.fromStoreOrguID != null) ? !this.fromStoreOrguID.equals(genericSingularStockMovementReportDTO.fromStoreOrguID) : genericSingularStockMovementReportDTO.fromStoreOrguID != null) return false;
        if ((this.toStoreOrguID != null) ? !this.toStoreOrguID.equals(genericSingularStockMovementReportDTO.toStoreOrguID) : genericSingularStockMovementReportDTO.toStoreOrguID != null) return false;
        if ((this.lCount != null) ? !this.lCount.equals(genericSingularStockMovementReportDTO.lCount) : genericSingularStockMovementReportDTO.lCount != null) return false;
        if ((this.typeName != null) ? !this.typeName.equals(genericSingularStockMovementReportDTO.typeName) : genericSingularStockMovementReportDTO.typeName != null) return false;
        // Primitive comparison. Two rows that never set typeConstant both hold 0 and match here.
        if (this.typeConstant != genericSingularStockMovementReportDTO.typeConstant) return false;
        if ((this.productCode != null) ? !this.productCode.equals(genericSingularStockMovementReportDTO.productCode) : genericSingularStockMovementReportDTO.productCode != null) return false;
        if ((this.productDescription != null) ? !this.productDescription.equals(genericSingularStockMovementReportDTO.productDescription) : genericSingularStockMovementReportDTO.productDescription != null) return false;
        // Same primitive check for stockTypeConstant.
        if (this.stockTypeConstant != genericSingularStockMovementReportDTO.stockTypeConstant) return false;
        if ((this.locationFromDesc != null) ? !this.locationFromDesc.equals(genericSingularStockMovementReportDTO.locationFromDesc) : genericSingularStockMovementReportDTO.locationFromDesc != null) return false;
        if ((this.locationToDesc != null) ? !this.locationToDesc.equals(genericSingularStockMovementReportDTO.locationToDesc) : genericSingularStockMovementReportDTO.locationToDesc != null) return false;
        if ((this.orguFromCode != null) ? !this.orguFromCode.equals(genericSingularStockMovementReportDTO.orguFromCode) : genericSingularStockMovementReportDTO.orguFromCode != null) return false;
        if ((this.orguFromName != null) ? !this.orguFromName.equals(genericSingularStockMovementReportDTO.orguFromName) : genericSingularStockMovementReportDTO.orguFromName != null) return false;
        if ((this.orguToCode != null) ? !this.orguToCode.equals(genericSingularStockMovementReportDTO.orguToCode) : genericSingularStockMovementReportDTO.orguToCode != null) return false;
        if ((this.orguToName != null) ? !this.orguToName.equals(genericSingularStockMovementReportDTO.orguToName) : genericSingularStockMovementReportDTO.orguToName != null) return false;
        if ((this.categoryFrom != null) ? !this.categoryFrom.equals(genericSingularStockMovementReportDTO.categoryFrom) : genericSingularStockMovementReportDTO.categoryFrom != null) return false;
        if ((this.categoryTo != null) ? !this.categoryTo.equals(genericSingularStockMovementReportDTO.categoryTo) : genericSingularStockMovementReportDTO.categoryTo != null) return false;
        if ((this.conditionFrom != null) ? !this.conditionFrom.equals(genericSingularStockMovementReportDTO.conditionFrom) : genericSingularStockMovementReportDTO.conditionFrom != null) return false;
        if ((this.conditionTo != null) ? !this.conditionTo.equals(genericSingularStockMovementReportDTO.conditionTo) : genericSingularStockMovementReportDTO.conditionTo != null) return false;
        if ((this.reasonCode != null) ? !this.reasonCode.equals(genericSingularStockMovementReportDTO.reasonCode) : genericSingularStockMovementReportDTO.reasonCode != null) return false;
        if ((this.reasonDescription != null) ? !this.reasonDescription.equals(genericSingularStockMovementReportDTO.reasonDescription) : genericSingularStockMovementReportDTO.reasonDescription != null) return false;
        if ((this.userLogin != null) ? !this.userLogin.equals(genericSingularStockMovementReportDTO.userLogin) : genericSingularStockMovementReportDTO.userLogin != null) return false;
        if ((this.unomCode != null) ? !this.unomCode.equals(genericSingularStockMovementReportDTO.unomCode) : genericSingularStockMovementReportDTO.unomCode != null) return false;
        if ((this.documentUnomCode != null) ? !this.documentUnomCode.equals(genericSingularStockMovementReportDTO.documentUnomCode) : genericSingularStockMovementReportDTO.documentUnomCode != null) return false;
        if ((this.documentUnitRetail != null) ? !this.documentUnitRetail.equals(genericSingularStockMovementReportDTO.documentUnitRetail) : genericSingularStockMovementReportDTO.documentUnitRetail != null) return false;
        if ((this.documentContentsQuantity != null) ? !this.documentContentsQuantity.equals(genericSingularStockMovementReportDTO.documentContentsQuantity) : genericSingularStockMovementReportDTO.documentContentsQuantity != null) return false;
        if ((this.documentQuantity != null) ? !this.documentQuantity.equals(genericSingularStockMovementReportDTO.documentQuantity) : genericSingularStockMovementReportDTO.documentQuantity != null) return false;
        // Last field checked. It must stay in step with the final hashCode line.
        if ((this.documentLine != null) ? !this.documentLine.equals(genericSingularStockMovementReportDTO.documentLine) : genericSingularStockMovementReportDTO.documentLine != null) return false;
        // Reached only when all 48 current values match. Differences in old_ values or in
        // inherited persistence state do not affect the result.
        return true;
    }


}
