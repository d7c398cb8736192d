/*
 * Holds one stock-movement row as paired values: each of 44 columns has a current field and an
 * old_ field, and both are reached through typed getters and setters. Each current setter first
 * passes the field's present value and the incoming value to the inherited setModified, and only
 * then stores the new value. The old_ setters store without any tracking call, so a loader can
 * fill snapshots without touching modification state. Key columns are held as SimplePrimaryKey and
 * narrowed by cast from PrimaryKey parameters. equals and hashCode read only the 44 current
 * fields. toString prints each current value beside its snapshot, then the inherited action,
 * modified and persisted state.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This class represents a data transfer object table.
 *
 */
public class StockMoveUpdateDTO extends PersistenceEntityImpl 
{


	// Column Fields
	protected SimplePrimaryKey primaryKey;
	/**
	 * Every column is declared twice. The plain field holds the value callers work with. Its old_
	 * twin holds a separate snapshot that only the matching setOld method writes. No method in
	 * this class copies one into the other, so a snapshot stays null until setOld is called and
	 * then keeps whatever was last passed in.
	 */
	protected SimplePrimaryKey old_primaryKey;
	/**
	 * Key columns are typed SimplePrimaryKey, while their getters and setters expose the wider
	 * PrimaryKey interface; this narrower field type is why every key setter casts its argument.
	 */
	protected SimplePrimaryKey productID;
	protected SimplePrimaryKey old_productID;
	/**
	 * Quantities, prices, counters and some type codes are BigDecimal, so they keep exact decimal
	 * digits and scale with no binary rounding.
	 */
	protected BigDecimal quantity;
	protected BigDecimal old_quantity;
	protected SimplePrimaryKey reasonID;
	protected SimplePrimaryKey old_reasonID;
	protected SimplePrimaryKey stockMovementTypeID;
	protected SimplePrimaryKey old_stockMovementTypeID;
	/**
	 * In names such as fromQuantityOld and toQuantityNew, the Old or New is part of the column
	 * name. These are current values like any other. old_fromQuantityOld is the snapshot of
	 * fromQuantityOld, not a second level of history.
	 */
	protected BigDecimal fromQuantityOld;
	protected BigDecimal old_fromQuantityOld;
	protected BigDecimal fromQuantityNew;
	protected BigDecimal old_fromQuantityNew;
	protected BigDecimal toQuantityOld;
	protected BigDecimal old_toQuantityOld;
	protected BigDecimal toQuantityNew;
	protected BigDecimal old_toQuantityNew;
	protected SimplePrimaryKey unitOfMeasureFromID;
	protected SimplePrimaryKey old_unitOfMeasureFromID;
	protected SimplePrimaryKey unitOfMeasureToID;
	protected SimplePrimaryKey old_unitOfMeasureToID;
	protected SimplePrimaryKey actioningPersonID;
	protected SimplePrimaryKey old_actioningPersonID;
	protected Date stockMovementDateTime;
	protected Date old_stockMovementDateTime;
	protected Date transactionDateTime;
	protected Date old_transactionDateTime;
	protected String documentReference;
	protected String old_documentReference;
	protected BigDecimal transactionNumber;
	protected BigDecimal old_transactionNumber;
	protected BigDecimal documentLineNumber;
	protected BigDecimal old_documentLineNumber;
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
	protected BigDecimal sellingPrice;
	protected BigDecimal old_sellingPrice;
	protected BigDecimal returnPrice;
	protected BigDecimal old_returnPrice;
	protected BigDecimal costPrice;
	protected BigDecimal old_costPrice;
	protected BigDecimal movementValue;
	protected BigDecimal old_movementValue;
	protected SimplePrimaryKey stockAccountingMethodID;
	protected SimplePrimaryKey old_stockAccountingMethodID;
	protected SimplePrimaryKey fromStoreOrguID;
	protected SimplePrimaryKey old_fromStoreOrguID;
	protected SimplePrimaryKey toStoreOrguID;
	protected SimplePrimaryKey old_toStoreOrguID;
	protected SimplePrimaryKey categoryIDFrom;
	protected SimplePrimaryKey old_categoryIDFrom;
	protected SimplePrimaryKey categoryIDTo;
	protected SimplePrimaryKey old_categoryIDTo;
	protected SimplePrimaryKey conditionIDFrom;
	protected SimplePrimaryKey old_conditionIDFrom;
	protected SimplePrimaryKey conditionIDTo;
	protected SimplePrimaryKey old_conditionIDTo;
	protected SimplePrimaryKey locationIDFrom;
	protected SimplePrimaryKey old_locationIDFrom;
	protected SimplePrimaryKey locationIDTo;
	protected SimplePrimaryKey old_locationIDTo;
	protected BigDecimal ownerType;
	protected BigDecimal old_ownerType;
	protected SimplePrimaryKey ownerKey;
	protected SimplePrimaryKey old_ownerKey;
	protected SimplePrimaryKey consignmentIDFrom;
	protected SimplePrimaryKey old_consignmentIDFrom;
	protected SimplePrimaryKey consignmentIDTo;
	protected SimplePrimaryKey old_consignmentIDTo;
	protected BigDecimal documentQuantity;
	protected BigDecimal old_documentQuantity;
	protected BigDecimal documentContents;
	protected BigDecimal old_documentContents;
	protected SimplePrimaryKey documentUnomId;
	protected SimplePrimaryKey old_documentUnomId;
	protected BigDecimal documentType;
	protected BigDecimal old_documentType;
	/**
	 * The field lCount starts with a lower-case l, which is why its accessors are spelled
	 * getLCount and setLCount under ordinary bean capitalisation.
	 */
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;


	/**
	 * Constructor.
	 * The constructor is package visible, so instances are created from within this package.
	 *
	 * @throws BOException
	 */
	StockMoveUpdateDTO() throws BOException
	{
		// Because the constructor is package-private, only classes in this package can create
		// instances, and the declared BOException makes every such caller catch or declare it.
		// super() runs the inherited setup before anything here. No field has an initializer, so
		// all 88 column fields start as null.
		super();

	}







	/** {@inheritDoc} */
	public PrimaryKey getPrimaryKey()
	{
		// Returns the field under the wider PrimaryKey type, so callers need a cast to reach
		// anything specific to SimplePrimaryKey. The result is null until setPrimaryKey has run.
		return primaryKey;
	}

	/**
	 * The parameter is typed PrimaryKey, but the value is stored in a SimplePrimaryKey field. Any
	 * other PrimaryKey implementation therefore fails with ClassCastException at the cast, while
	 * null passes the cast and is stored.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		// setModified receives this.primaryKey before the next line replaces it, so it gets the
		// previous and the incoming value in that order; swapping the two lines would hand it the
		// new value twice. The cast comes after this call, so an argument of the wrong key type
		// has already been reported to setModified when the cast throws, and the field itself
		// stays unchanged.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public PrimaryKey getOldPrimaryKey()
	{
		// Returns only what setOldPrimaryKey stored; setPrimaryKey never fills this field, so it
		// is null on a fresh instance.
		return old_primaryKey;
	}

	/**
	 * Unlike setPrimaryKey, this method never calls setModified, so writing a snapshot leaves
	 * modification tracking alone. The same cast rule applies: an argument that is not a
	 * SimplePrimaryKey throws here as well.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey)
	{
		old_primaryKey = (SimplePrimaryKey) primaryKey;
	}


	/**
	 * Like every getter here, it hands back the stored reference itself with no copy.
	 */
	public PrimaryKey getProductID()
	{
	return productID;
	}

	/**
	 * Follows the same two steps as setPrimaryKey, as does every current setter below: report to
	 * setModified, then cast and store. Passing the value already held still calls setModified,
	 * and what happens for equal values is decided in that inherited method.
	 */
	public void setProductID(PrimaryKey productID)
	{
	setModified(this.productID, productID);
	this.productID = (SimplePrimaryKey) productID;
	}

	public PrimaryKey getOldProductID()
	{
	return old_productID;
	}

	public void setOldProductID(PrimaryKey productID)
	{
	old_productID = (SimplePrimaryKey) productID;
	}

	public BigDecimal getQuantity()
	{
	return quantity;
	}

	/**
	 * The cast to the parameter's own type changes nothing and cannot throw. A null quantity is
	 * stored as given, and nothing here rejects negative or zero amounts.
	 */
	public void setQuantity(BigDecimal quantity)
	{
	setModified(this.quantity, quantity);
	this.quantity = (BigDecimal) quantity;
	}

	public BigDecimal getOldQuantity()
	{
	return old_quantity;
	}

	/**
	 * The snapshot holds the caller's reference. BigDecimal is immutable, so nothing done
	 * elsewhere can change old_quantity after this call.
	 */
	public void setOldQuantity(BigDecimal quantity)
	{
	old_quantity = (BigDecimal) quantity;
	}

	public PrimaryKey getReasonID()
	{
	return reasonID;
	}

	public void setReasonID(PrimaryKey reasonID)
	{
	setModified(this.reasonID, reasonID);
	this.reasonID = (SimplePrimaryKey) reasonID;
	}

	public PrimaryKey getOldReasonID()
	{
	return old_reasonID;
	}

	public void setOldReasonID(PrimaryKey reasonID)
	{
	old_reasonID = (SimplePrimaryKey) reasonID;
	}

	public PrimaryKey getStockMovementTypeID()
	{
	return stockMovementTypeID;
	}

	public void setStockMovementTypeID(PrimaryKey stockMovementTypeID)
	{
	setModified(this.stockMovementTypeID, stockMovementTypeID);
	this.stockMovementTypeID = (SimplePrimaryKey) stockMovementTypeID;
	}

	public PrimaryKey getOldStockMovementTypeID()
	{
	return old_stockMovementTypeID;
	}

	public void setOldStockMovementTypeID(PrimaryKey stockMovementTypeID)
	{
	old_stockMovementTypeID = (SimplePrimaryKey) stockMovementTypeID;
	}

	public BigDecimal getFromQuantityOld()
	{
	return fromQuantityOld;
	}

	/**
	 * Writes the current value of the fromQuantityOld column through setModified. Only
	 * setOldFromQuantityOld below writes the snapshot of that column.
	 */
	public void setFromQuantityOld(BigDecimal fromQuantityOld)
	{
	setModified(this.fromQuantityOld, fromQuantityOld);
	this.fromQuantityOld = (BigDecimal) fromQuantityOld;
	}

	public BigDecimal getOldFromQuantityOld()
	{
	return old_fromQuantityOld;
	}

	/**
	 * Watch the names here: setOldFromQuantityOld is the snapshot setter for fromQuantityOld,
	 * while setFromQuantityOld sets the column itself and is the only one of the two that calls
	 * setModified.
	 */
	public void setOldFromQuantityOld(BigDecimal fromQuantityOld)
	{
	old_fromQuantityOld = (BigDecimal) fromQuantityOld;
	}

	public BigDecimal getFromQuantityNew()
	{
	return fromQuantityNew;
	}

	public void setFromQuantityNew(BigDecimal fromQuantityNew)
	{
	setModified(this.fromQuantityNew, fromQuantityNew);
	this.fromQuantityNew = (BigDecimal) fromQuantityNew;
	}

	public BigDecimal getOldFromQuantityNew()
	{
	return old_fromQuantityNew;
	}

	public void setOldFromQuantityNew(BigDecimal fromQuantityNew)
	{
	old_fromQuantityNew = (BigDecimal) fromQuantityNew;
	}

	public BigDecimal getToQuantityOld()
	{
	return toQuantityOld;
	}

	public void setToQuantityOld(BigDecimal toQuantityOld)
	{
	setModified(this.toQuantityOld, toQuantityOld);
	this.toQuantityOld = (BigDecimal) toQuantityOld;
	}

	public BigDecimal getOldToQuantityOld()
	{
	return old_toQuantityOld;
	}

	public void setOldToQuantityOld(BigDecimal toQuantityOld)
	{
	old_toQuantityOld = (BigDecimal) toQuantityOld;
	}

	public BigDecimal getToQuantityNew()
	{
	return toQuantityNew;
	}

	/**
	 * Each of the four from/to quantity columns is stored on its own. Nothing here checks that a
	 * New value relates to its Old counterpart or to quantity, so any arithmetic between them
	 * happens outside this class.
	 */
	public void setToQuantityNew(BigDecimal toQuantityNew)
	{
	setModified(this.toQuantityNew, toQuantityNew);
	this.toQuantityNew = (BigDecimal) toQuantityNew;
	}

	public BigDecimal getOldToQuantityNew()
	{
	return old_toQuantityNew;
	}

	public void setOldToQuantityNew(BigDecimal toQuantityNew)
	{
	old_toQuantityNew = (BigDecimal) toQuantityNew;
	}

	public PrimaryKey getUnitOfMeasureFromID()
	{
	return unitOfMeasureFromID;
	}

	/**
	 * From and To unit keys are separate fields with separate snapshots, and setting one never
	 * touches the other, as with every From/To pair in this class.
	 */
	public void setUnitOfMeasureFromID(PrimaryKey unitOfMeasureFromID)
	{
	setModified(this.unitOfMeasureFromID, unitOfMeasureFromID);
	this.unitOfMeasureFromID = (SimplePrimaryKey) unitOfMeasureFromID;
	}

	public PrimaryKey getOldUnitOfMeasureFromID()
	{
	return old_unitOfMeasureFromID;
	}

	public void setOldUnitOfMeasureFromID(PrimaryKey unitOfMeasureFromID)
	{
	old_unitOfMeasureFromID = (SimplePrimaryKey) unitOfMeasureFromID;
	}

	public PrimaryKey getUnitOfMeasureToID()
	{
	return unitOfMeasureToID;
	}

	public void setUnitOfMeasureToID(PrimaryKey unitOfMeasureToID)
	{
	setModified(this.unitOfMeasureToID, unitOfMeasureToID);
	this.unitOfMeasureToID = (SimplePrimaryKey) unitOfMeasureToID;
	}

	public PrimaryKey getOldUnitOfMeasureToID()
	{
	return old_unitOfMeasureToID;
	}

	public void setOldUnitOfMeasureToID(PrimaryKey unitOfMeasureToID)
	{
	old_unitOfMeasureToID = (SimplePrimaryKey) unitOfMeasureToID;
	}

	public PrimaryKey getActioningPersonID()
	{
	return actioningPersonID;
	}

	public void setActioningPersonID(PrimaryKey actioningPersonID)
	{
	setModified(this.actioningPersonID, actioningPersonID);
	this.actioningPersonID = (SimplePrimaryKey) actioningPersonID;
	}

	public PrimaryKey getOldActioningPersonID()
	{
	return old_actioningPersonID;
	}

	public void setOldActioningPersonID(PrimaryKey actioningPersonID)
	{
	old_actioningPersonID = (SimplePrimaryKey) actioningPersonID;
	}

	public Date getStockMovementDateTime()
	{
	return stockMovementDateTime;
	}

	/**
	 * The field keeps the caller's own java.util.Date object, and Date is mutable. Once the object
	 * is passed in, the caller must not change it: equals, hashCode and toString read that same
	 * object, and a later change would bypass setModified.
	 */
	public void setStockMovementDateTime(Date stockMovementDateTime)
	{
	setModified(this.stockMovementDateTime, stockMovementDateTime);
	this.stockMovementDateTime = (Date) stockMovementDateTime;
	}

	public Date getOldStockMovementDateTime()
	{
	return old_stockMovementDateTime;
	}

	/**
	 * If a caller passes the same Date reference here and to setStockMovementDateTime, both fields
	 * hold one object, and a change to it shows in both.
	 */
	public void setOldStockMovementDateTime(Date stockMovementDateTime)
	{
	old_stockMovementDateTime = (Date) stockMovementDateTime;
	}

	public Date getTransactionDateTime()
	{
	return transactionDateTime;
	}

	public void setTransactionDateTime(Date transactionDateTime)
	{
	setModified(this.transactionDateTime, transactionDateTime);
	this.transactionDateTime = (Date) transactionDateTime;
	}

	public Date getOldTransactionDateTime()
	{
	return old_transactionDateTime;
	}

	public void setOldTransactionDateTime(Date transactionDateTime)
	{
	old_transactionDateTime = (Date) transactionDateTime;
	}

	public String getDocumentReference()
	{
	return documentReference;
	}

	/**
	 * Strings are compared by content in equals, so storing an equal string taken from another
	 * source keeps the entity equal to its former self. null and a non-null string are always
	 * treated as different.
	 */
	public void setDocumentReference(String documentReference)
	{
	setModified(this.documentReference, documentReference);
	this.documentReference = (String) documentReference;
	}

	public String getOldDocumentReference()
	{
	return old_documentReference;
	}

	public void setOldDocumentReference(String documentReference)
	{
	old_documentReference = (String) documentReference;
	}

	public BigDecimal getTransactionNumber()
	{
	return transactionNumber;
	}

	/**
	 * transactionNumber is held as BigDecimal rather than an integer type, so a value with a
	 * fractional part or a large magnitude is stored as given, with no range check.
	 */
	public void setTransactionNumber(BigDecimal transactionNumber)
	{
	setModified(this.transactionNumber, transactionNumber);
	this.transactionNumber = (BigDecimal) transactionNumber;
	}

	public BigDecimal getOldTransactionNumber()
	{
	return old_transactionNumber;
	}

	public void setOldTransactionNumber(BigDecimal transactionNumber)
	{
	old_transactionNumber = (BigDecimal) transactionNumber;
	}

	public BigDecimal getDocumentLineNumber()
	{
	return documentLineNumber;
	}

	/**
	 * transactionNumber and documentLineNumber are independent. Nothing here enforces that a line
	 * number belongs to a transaction, or that it is positive.
	 */
	public void setDocumentLineNumber(BigDecimal documentLineNumber)
	{
	setModified(this.documentLineNumber, documentLineNumber);
	this.documentLineNumber = (BigDecimal) documentLineNumber;
	}

	public BigDecimal getOldDocumentLineNumber()
	{
	return old_documentLineNumber;
	}

	public void setOldDocumentLineNumber(BigDecimal documentLineNumber)
	{
	old_documentLineNumber = (BigDecimal) documentLineNumber;
	}

	public PrimaryKey getSellingCodeID()
	{
	return sellingCodeID;
	}

	public void setSellingCodeID(PrimaryKey sellingCodeID)
	{
	setModified(this.sellingCodeID, sellingCodeID);
	this.sellingCodeID = (SimplePrimaryKey) sellingCodeID;
	}

	public PrimaryKey getOldSellingCodeID()
	{
	return old_sellingCodeID;
	}

	public void setOldSellingCodeID(PrimaryKey sellingCodeID)
	{
	old_sellingCodeID = (SimplePrimaryKey) sellingCodeID;
	}

	public PrimaryKey getProductGroupFromID()
	{
	return productGroupFromID;
	}

	public void setProductGroupFromID(PrimaryKey productGroupFromID)
	{
	setModified(this.productGroupFromID, productGroupFromID);
	this.productGroupFromID = (SimplePrimaryKey) productGroupFromID;
	}

	public PrimaryKey getOldProductGroupFromID()
	{
	return old_productGroupFromID;
	}

	public void setOldProductGroupFromID(PrimaryKey productGroupFromID)
	{
	old_productGroupFromID = (SimplePrimaryKey) productGroupFromID;
	}

	public PrimaryKey getProductGroupToID()
	{
	return productGroupToID;
	}

	public void setProductGroupToID(PrimaryKey productGroupToID)
	{
	setModified(this.productGroupToID, productGroupToID);
	this.productGroupToID = (SimplePrimaryKey) productGroupToID;
	}

	public PrimaryKey getOldProductGroupToID()
	{
	return old_productGroupToID;
	}

	public void setOldProductGroupToID(PrimaryKey productGroupToID)
	{
	old_productGroupToID = (SimplePrimaryKey) productGroupToID;
	}

	public String getSupplierFrom()
	{
	return supplierFrom;
	}

	/**
	 * Unlike the other From/To pairs, the supplier columns are plain Strings, not keys, so no cast
	 * can fail in this setter or in setSupplierTo.
	 */
	public void setSupplierFrom(String supplierFrom)
	{
	setModified(this.supplierFrom, supplierFrom);
	this.supplierFrom = (String) supplierFrom;
	}

	public String getOldSupplierFrom()
	{
	return old_supplierFrom;
	}

	public void setOldSupplierFrom(String supplierFrom)
	{
	old_supplierFrom = (String) supplierFrom;
	}

	public String getSupplierTo()
	{
	return supplierTo;
	}

	public void setSupplierTo(String supplierTo)
	{
	setModified(this.supplierTo, supplierTo);
	this.supplierTo = (String) supplierTo;
	}

	public String getOldSupplierTo()
	{
	return old_supplierTo;
	}

	public void setOldSupplierTo(String supplierTo)
	{
	old_supplierTo = (String) supplierTo;
	}

	public BigDecimal getSellingPrice()
	{
	return sellingPrice;
	}

	/**
	 * Prices are stored at whatever scale the caller supplies. The setter does no rounding and
	 * sets no scale, so the caller decides the precision that later reaches equals and hashCode.
	 */
	public void setSellingPrice(BigDecimal sellingPrice)
	{
	setModified(this.sellingPrice, sellingPrice);
	this.sellingPrice = (BigDecimal) sellingPrice;
	}

	public BigDecimal getOldSellingPrice()
	{
	return old_sellingPrice;
	}

	public void setOldSellingPrice(BigDecimal sellingPrice)
	{
	old_sellingPrice = (BigDecimal) sellingPrice;
	}

	public BigDecimal getReturnPrice()
	{
	return returnPrice;
	}

	public void setReturnPrice(BigDecimal returnPrice)
	{
	setModified(this.returnPrice, returnPrice);
	this.returnPrice = (BigDecimal) returnPrice;
	}

	public BigDecimal getOldReturnPrice()
	{
	return old_returnPrice;
	}

	public void setOldReturnPrice(BigDecimal returnPrice)
	{
	old_returnPrice = (BigDecimal) returnPrice;
	}

	public BigDecimal getCostPrice()
	{
	return costPrice;
	}

	public void setCostPrice(BigDecimal costPrice)
	{
	setModified(this.costPrice, costPrice);
	this.costPrice = (BigDecimal) costPrice;
	}

	public BigDecimal getOldCostPrice()
	{
	return old_costPrice;
	}

	public void setOldCostPrice(BigDecimal costPrice)
	{
	old_costPrice = (BigDecimal) costPrice;
	}

	public BigDecimal getMovementValue()
	{
	return movementValue;
	}

	/**
	 * movementValue is stored as given and is not derived here from quantity or any price. Nothing
	 * recomputes it, so a caller that changes quantity or costPrice must set it separately.
	 */
	public void setMovementValue(BigDecimal movementValue)
	{
	setModified(this.movementValue, movementValue);
	this.movementValue = (BigDecimal) movementValue;
	}

	public BigDecimal getOldMovementValue()
	{
	return old_movementValue;
	}

	public void setOldMovementValue(BigDecimal movementValue)
	{
	old_movementValue = (BigDecimal) movementValue;
	}

	public PrimaryKey getStockAccountingMethodID()
	{
	return stockAccountingMethodID;
	}

	public void setStockAccountingMethodID(PrimaryKey stockAccountingMethodID)
	{
	setModified(this.stockAccountingMethodID, stockAccountingMethodID);
	this.stockAccountingMethodID = (SimplePrimaryKey) stockAccountingMethodID;
	}

	public PrimaryKey getOldStockAccountingMethodID()
	{
	return old_stockAccountingMethodID;
	}

	public void setOldStockAccountingMethodID(PrimaryKey stockAccountingMethodID)
	{
	old_stockAccountingMethodID = (SimplePrimaryKey) stockAccountingMethodID;
	}

	public PrimaryKey getFromStoreOrguID()
	{
	return fromStoreOrguID;
	}

	public void setFromStoreOrguID(PrimaryKey fromStoreOrguID)
	{
	setModified(this.fromStoreOrguID, fromStoreOrguID);
	this.fromStoreOrguID = (SimplePrimaryKey) fromStoreOrguID;
	}

	public PrimaryKey getOldFromStoreOrguID()
	{
	return old_fromStoreOrguID;
	}

	public void setOldFromStoreOrguID(PrimaryKey fromStoreOrguID)
	{
	old_fromStoreOrguID = (SimplePrimaryKey) fromStoreOrguID;
	}

	public PrimaryKey getToStoreOrguID()
	{
	return toStoreOrguID;
	}

	public void setToStoreOrguID(PrimaryKey toStoreOrguID)
	{
	setModified(this.toStoreOrguID, toStoreOrguID);
	this.toStoreOrguID = (SimplePrimaryKey) toStoreOrguID;
	}

	public PrimaryKey getOldToStoreOrguID()
	{
	return old_toStoreOrguID;
	}

	public void setOldToStoreOrguID(PrimaryKey toStoreOrguID)
	{
	old_toStoreOrguID = (SimplePrimaryKey) toStoreOrguID;
	}

	public PrimaryKey getCategoryIDFrom()
	{
	return categoryIDFrom;
	}

	public void setCategoryIDFrom(PrimaryKey categoryIDFrom)
	{
	setModified(this.categoryIDFrom, categoryIDFrom);
	this.categoryIDFrom = (SimplePrimaryKey) categoryIDFrom;
	}

	public PrimaryKey getOldCategoryIDFrom()
	{
	return old_categoryIDFrom;
	}

	public void setOldCategoryIDFrom(PrimaryKey categoryIDFrom)
	{
	old_categoryIDFrom = (SimplePrimaryKey) categoryIDFrom;
	}

	public PrimaryKey getCategoryIDTo()
	{
	return categoryIDTo;
	}

	public void setCategoryIDTo(PrimaryKey categoryIDTo)
	{
	setModified(this.categoryIDTo, categoryIDTo);
	this.categoryIDTo = (SimplePrimaryKey) categoryIDTo;
	}

	public PrimaryKey getOldCategoryIDTo()
	{
	return old_categoryIDTo;
	}

	public void setOldCategoryIDTo(PrimaryKey categoryIDTo)
	{
	old_categoryIDTo = (SimplePrimaryKey) categoryIDTo;
	}

	public PrimaryKey getConditionIDFrom()
	{
	return conditionIDFrom;
	}

	public void setConditionIDFrom(PrimaryKey conditionIDFrom)
	{
	setModified(this.conditionIDFrom, conditionIDFrom);
	this.conditionIDFrom = (SimplePrimaryKey) conditionIDFrom;
	}

	public PrimaryKey getOldConditionIDFrom()
	{
	return old_conditionIDFrom;
	}

	public void setOldConditionIDFrom(PrimaryKey conditionIDFrom)
	{
	old_conditionIDFrom = (SimplePrimaryKey) conditionIDFrom;
	}

	public PrimaryKey getConditionIDTo()
	{
	return conditionIDTo;
	}

	public void setConditionIDTo(PrimaryKey conditionIDTo)
	{
	setModified(this.conditionIDTo, conditionIDTo);
	this.conditionIDTo = (SimplePrimaryKey) conditionIDTo;
	}

	public PrimaryKey getOldConditionIDTo()
	{
	return old_conditionIDTo;
	}

	public void setOldConditionIDTo(PrimaryKey conditionIDTo)
	{
	old_conditionIDTo = (SimplePrimaryKey) conditionIDTo;
	}

	public PrimaryKey getLocationIDFrom()
	{
	return locationIDFrom;
	}

	public void setLocationIDFrom(PrimaryKey locationIDFrom)
	{
	setModified(this.locationIDFrom, locationIDFrom);
	this.locationIDFrom = (SimplePrimaryKey) locationIDFrom;
	}

	public PrimaryKey getOldLocationIDFrom()
	{
	return old_locationIDFrom;
	}

	public void setOldLocationIDFrom(PrimaryKey locationIDFrom)
	{
	old_locationIDFrom = (SimplePrimaryKey) locationIDFrom;
	}

	public PrimaryKey getLocationIDTo()
	{
	return locationIDTo;
	}

	public void setLocationIDTo(PrimaryKey locationIDTo)
	{
	setModified(this.locationIDTo, locationIDTo);
	this.locationIDTo = (SimplePrimaryKey) locationIDTo;
	}

	public PrimaryKey getOldLocationIDTo()
	{
	return old_locationIDTo;
	}

	public void setOldLocationIDTo(PrimaryKey locationIDTo)
	{
	old_locationIDTo = (SimplePrimaryKey) locationIDTo;
	}

	public BigDecimal getOwnerType()
	{
	return ownerType;
	}

	/**
	 * ownerType is numeric, while its partner ownerKey is a key. The two are set independently,
	 * and nothing here checks that they agree.
	 */
	public void setOwnerType(BigDecimal ownerType)
	{
	setModified(this.ownerType, ownerType);
	this.ownerType = (BigDecimal) ownerType;
	}

	public BigDecimal getOldOwnerType()
	{
	return old_ownerType;
	}

	public void setOldOwnerType(BigDecimal ownerType)
	{
	old_ownerType = (BigDecimal) ownerType;
	}

	public PrimaryKey getOwnerKey()
	{
	return ownerKey;
	}

	public void setOwnerKey(PrimaryKey ownerKey)
	{
	setModified(this.ownerKey, ownerKey);
	this.ownerKey = (SimplePrimaryKey) ownerKey;
	}

	public PrimaryKey getOldOwnerKey()
	{
	return old_ownerKey;
	}

	public void setOldOwnerKey(PrimaryKey ownerKey)
	{
	old_ownerKey = (SimplePrimaryKey) ownerKey;
	}

	public PrimaryKey getConsignmentIDFrom()
	{
	return consignmentIDFrom;
	}

	public void setConsignmentIDFrom(PrimaryKey consignmentIDFrom)
	{
	setModified(this.consignmentIDFrom, consignmentIDFrom);
	this.consignmentIDFrom = (SimplePrimaryKey) consignmentIDFrom;
	}

	public PrimaryKey getOldConsignmentIDFrom()
	{
	return old_consignmentIDFrom;
	}

	public void setOldConsignmentIDFrom(PrimaryKey consignmentIDFrom)
	{
	old_consignmentIDFrom = (SimplePrimaryKey) consignmentIDFrom;
	}

	public PrimaryKey getConsignmentIDTo()
	{
	return consignmentIDTo;
	}

	public void setConsignmentIDTo(PrimaryKey consignmentIDTo)
	{
	setModified(this.consignmentIDTo, consignmentIDTo);
	this.consignmentIDTo = (SimplePrimaryKey) consignmentIDTo;
	}

	public PrimaryKey getOldConsignmentIDTo()
	{
	return old_consignmentIDTo;
	}

	public void setOldConsignmentIDTo(PrimaryKey consignmentIDTo)
	{
	old_consignmentIDTo = (SimplePrimaryKey) consignmentIDTo;
	}

	public BigDecimal getDocumentQuantity()
	{
	return documentQuantity;
	}

	/**
	 * documentQuantity, documentContents and documentUnomId are stored apart from quantity and the
	 * unit-of-measure keys, and no conversion between them happens in this class.
	 */
	public void setDocumentQuantity(BigDecimal documentQuantity)
	{
	setModified(this.documentQuantity, documentQuantity);
	this.documentQuantity = (BigDecimal) documentQuantity;
	}

	public BigDecimal getOldDocumentQuantity()
	{
	return old_documentQuantity;
	}

	public void setOldDocumentQuantity(BigDecimal documentQuantity)
	{
	old_documentQuantity = (BigDecimal) documentQuantity;
	}

	public BigDecimal getDocumentContents()
	{
	return documentContents;
	}

	public void setDocumentContents(BigDecimal documentContents)
	{
	setModified(this.documentContents, documentContents);
	this.documentContents = (BigDecimal) documentContents;
	}

	public BigDecimal getOldDocumentContents()
	{
	return old_documentContents;
	}

	public void setOldDocumentContents(BigDecimal documentContents)
	{
	old_documentContents = (BigDecimal) documentContents;
	}

	public PrimaryKey getDocumentUnomId()
	{
	return documentUnomId;
	}

	public void setDocumentUnomId(PrimaryKey documentUnomId)
	{
	setModified(this.documentUnomId, documentUnomId);
	this.documentUnomId = (SimplePrimaryKey) documentUnomId;
	}

	public PrimaryKey getOldDocumentUnomId()
	{
	return old_documentUnomId;
	}

	public void setOldDocumentUnomId(PrimaryKey documentUnomId)
	{
	old_documentUnomId = (SimplePrimaryKey) documentUnomId;
	}

	public BigDecimal getDocumentType()
	{
	return documentType;
	}

	public void setDocumentType(BigDecimal documentType)
	{
	setModified(this.documentType, documentType);
	this.documentType = (BigDecimal) documentType;
	}

	public BigDecimal getOldDocumentType()
	{
	return old_documentType;
	}

	public void setOldDocumentType(BigDecimal documentType)
	{
	old_documentType = (BigDecimal) documentType;
	}

	public BigDecimal getLCount()
	{
	return lCount;
	}

	/**
	 * This is the last column setter. Like every current setter it reports through setModified,
	 * and lCount is also the final term in hashCode and equals. A new column therefore needs a new
	 * field pair, its four accessors, and matching lines in toString, hashCode and equals.
	 */
	public void setLCount(BigDecimal lCount)
	{
	setModified(this.lCount, lCount);
	this.lCount = (BigDecimal) lCount;
	}

	public BigDecimal getOldLCount()
	{
	return old_lCount;
	}

	public void setOldLCount(BigDecimal lCount)
	{
	old_lCount = (BigDecimal) lCount;
	}



	/**
	 * Each column renders as name=current (old). For example, a quantity of 3 with a snapshot of 2
	 * gives " quantity=3 (2)", and a column never loaded shows as null (null), because
	 * StringBuffer.append(Object) writes the text null for a null reference.
	 */
	public String toString() 
	{
		StringBuffer s = new StringBuffer("StockMoveUpdateDTO");
		// Reads through the getters rather than the fields, so a subclass that overrides a getter
		// changes what is printed here.
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" productID=").append(getProductID()).append(" (").append(getOldProductID()).append(")");
		s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
		s.append(" reasonID=").append(getReasonID()).append(" (").append(getOldReasonID()).append(")");
		s.append(" stockMovementTypeID=").append(getStockMovementTypeID()).append(" (").append(getOldStockMovementTypeID()).append(")");
		s.append(" fromQuantityOld=").append(getFromQuantityOld()).append(" (").append(getOldFromQuantityOld()).append(")");
		s.append(" fromQuantityNew=").append(getFromQuantityNew()).append(" (").append(getOldFromQuantityNew()).append(")");
		s.append(" toQuantityOld=").append(getToQuantityOld()).append(" (").append(getOldToQuantityOld()).append(")");
		s.append(" toQuantityNew=").append(getToQuantityNew()).append(" (").append(getOldToQuantityNew()).append(")");
		s.append(" unitOfMeasureFromID=").append(getUnitOfMeasureFromID()).append(" (").append(getOldUnitOfMeasureFromID()).append(")");
		s.append(" unitOfMeasureToID=").append(getUnitOfMeasureToID()).append(" (").append(getOldUnitOfMeasureToID()).append(")");
		s.append(" actioningPersonID=").append(getActioningPersonID()).append(" (").append(getOldActioningPersonID()).append(")");
		s.append(" stockMovementDateTime=").append(getStockMovementDateTime()).append(" (").append(getOldStockMovementDateTime()).append(")");
		s.append(" transactionDateTime=").append(getTransactionDateTime()).append(" (").append(getOldTransactionDateTime()).append(")");
		s.append(" documentReference=").append(getDocumentReference()).append(" (").append(getOldDocumentReference()).append(")");
		s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
		s.append(" documentLineNumber=").append(getDocumentLineNumber()).append(" (").append(getOldDocumentLineNumber()).append(")");
		s.append(" sellingCodeID=").append(getSellingCodeID()).append(" (").append(getOldSellingCodeID()).append(")");
		s.append(" productGroupFromID=").append(getProductGroupFromID()).append(" (").append(getOldProductGroupFromID()).append(")");
		s.append(" productGroupToID=").append(getProductGroupToID()).append(" (").append(getOldProductGroupToID()).append(")");
		s.append(" supplierFrom=").append(getSupplierFrom()).append(" (").append(getOldSupplierFrom()).append(")");
		s.append(" supplierTo=").append(getSupplierTo()).append(" (").append(getOldSupplierTo()).append(")");
		s.append(" sellingPrice=").append(getSellingPrice()).append(" (").append(getOldSellingPrice()).append(")");
		s.append(" returnPrice=").append(getReturnPrice()).append(" (").append(getOldReturnPrice()).append(")");
		s.append(" costPrice=").append(getCostPrice()).append(" (").append(getOldCostPrice()).append(")");
		s.append(" movementValue=").append(getMovementValue()).append(" (").append(getOldMovementValue()).append(")");
		s.append(" stockAccountingMethodID=").append(getStockAccountingMethodID()).append(" (").append(getOldStockAccountingMethodID()).append(")");
		s.append(" fromStoreOrguID=").append(getFromStoreOrguID()).append(" (").append(getOldFromStoreOrguID()).append(")");
		s.append(" toStoreOrguID=").append(getToStoreOrguID()).append(" (").append(getOldToStoreOrguID()).append(")");
		s.append(" categoryIDFrom=").append(getCategoryIDFrom()).append(" (").append(getOldCategoryIDFrom()).append(")");
		s.append(" categoryIDTo=").append(getCategoryIDTo()).append(" (").append(getOldCategoryIDTo()).append(")");
		s.append(" conditionIDFrom=").append(getConditionIDFrom()).append(" (").append(getOldConditionIDFrom()).append(")");
		s.append(" conditionIDTo=").append(getConditionIDTo()).append(" (").append(getOldConditionIDTo()).append(")");
		s.append(" locationIDFrom=").append(getLocationIDFrom()).append(" (").append(getOldLocationIDFrom()).append(")");
		s.append(" locationIDTo=").append(getLocationIDTo()).append(" (").append(getOldLocationIDTo()).append(")");
		s.append(" ownerType=").append(getOwnerType()).append(" (").append(getOldOwnerType()).append(")");
		s.append(" ownerKey=").append(getOwnerKey()).append(" (").append(getOldOwnerKey()).append(")");
		s.append(" consignmentIDFrom=").append(getConsignmentIDFrom()).append(" (").append(getOldConsignmentIDFrom()).append(")");
		s.append(" consignmentIDTo=").append(getConsignmentIDTo()).append(" (").append(getOldConsignmentIDTo()).append(")");
		s.append(" documentQuantity=").append(getDocumentQuantity()).append(" (").append(getOldDocumentQuantity()).append(")");
		s.append(" documentContents=").append(getDocumentContents()).append(" (").append(getOldDocumentContents()).append(")");
		s.append(" documentUnomId=").append(getDocumentUnomId()).append(" (").append(getOldDocumentUnomId()).append(")");
		s.append(" documentType=").append(getDocumentType()).append(" (").append(getOldDocumentType()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// The last three entries come from inherited entity state, not from column fields. equals
		// and hashCode ignore these three as well as every old_ value, so two instances that print
		// differently can still be equal.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}


	/** {@inheritDoc} */
	public int hashCode() 
	{
		// Starts at 1 and folds in each current field as result = 29 * result + h, where a null
		// field adds 0. With just two fields whose hashes are 3 and 5, the steps are 29*1+3 = 32,
		// then 29*32+5 = 933. The arithmetic is int and wraps silently on overflow.
		int result;
		result = 1;

		// Only the 44 current fields feed the hash. This is the same set that equals compares, so
		// instances equal under equals get the same hash, provided each field type's own hashCode
		// agrees with its equals.
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (productID != null ? productID.hashCode() : 0);
		result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
		result = 29 * result + (reasonID != null ? reasonID.hashCode() : 0);
		result = 29 * result + (stockMovementTypeID != null ? stockMovementTypeID.hashCode() : 0);
		result = 29 * result + (fromQuantityOld != null ? fromQuantityOld.hashCode() : 0);
		result = 29 * result + (fromQuantityNew != null ? fromQuantityNew.hashCode() : 0);
		result = 29 * result + (toQuantityOld != null ? toQuantityOld.hashCode() : 0);
		result = 29 * result + (toQuantityNew != null ? toQuantityNew.hashCode() : 0);
		result = 29 * result + (unitOfMeasureFromID != null ? unitOfMeasureFromID.hashCode() : 0);
		result = 29 * result + (unitOfMeasureToID != null ? unitOfMeasureToID.hashCode() : 0);
		result = 29 * result + (actioningPersonID != null ? actioningPersonID.hashCode() : 0);
		// Date hashes from its millisecond instant, so two Date objects for the same moment add
		// the same term.
		result = 29 * result + (stockMovementDateTime != null ? stockMovementDateTime.hashCode() : 0);
		result = 29 * result + (transactionDateTime != null ? transactionDateTime.hashCode() : 0);
		result = 29 * result + (documentReference != null ? documentReference.hashCode() : 0);
		result = 29 * result + (transactionNumber != null ? transactionNumber.hashCode() : 0);
		result = 29 * result + (documentLineNumber != null ? documentLineNumber.hashCode() : 0);
		result = 29 * result + (sellingCodeID != null ? sellingCodeID.hashCode() : 0);
		result = 29 * result + (productGroupFromID != null ? productGroupFromID.hashCode() : 0);
		result = 29 * result + (productGroupToID != null ? productGroupToID.hashCode() : 0);
		result = 29 * result + (supplierFrom != null ? supplierFrom.hashCode() : 0);
		result = 29 * result + (supplierTo != null ? supplierTo.hashCode() : 0);
		result = 29 * result + (sellingPrice != null ? sellingPrice.hashCode() : 0);
		result = 29 * result + (returnPrice != null ? returnPrice.hashCode() : 0);
		result = 29 * result + (costPrice != null ? costPrice.hashCode() : 0);
		result = 29 * result + (movementValue != null ? movementValue.hashCode() : 0);
		result = 29 * result + (stockAccountingMethodID != null ? stockAccountingMethodID.hashCode() : 0);
		result = 29 * result + (fromStoreOrguID != null ? fromStoreOrguID.hashCode() : 0);
		result = 29 * result + (toStoreOrguID != null ? toStoreOrguID.hashCode() : 0);
		result = 29 * result + (categoryIDFrom != null ? categoryIDFrom.hashCode() : 0);
		result = 29 * result + (categoryIDTo != null ? categoryIDTo.hashCode() : 0);
		result = 29 * result + (conditionIDFrom != null ? conditionIDFrom.hashCode() : 0);
		result = 29 * result + (conditionIDTo != null ? conditionIDTo.hashCode() : 0);
		result = 29 * result + (locationIDFrom != null ? locationIDFrom.hashCode() : 0);
		result = 29 * result + (locationIDTo != null ? locationIDTo.hashCode() : 0);
		result = 29 * result + (ownerType != null ? ownerType.hashCode() : 0);
		result = 29 * result + (ownerKey != null ? ownerKey.hashCode() : 0);
		result = 29 * result + (consignmentIDFrom != null ? consignmentIDFrom.hashCode() : 0);
		result = 29 * result + (consignmentIDTo != null ? consignmentIDTo.hashCode() : 0);
		result = 29 * result + (documentQuantity != null ? documentQuantity.hashCode() : 0);
		result = 29 * result + (documentContents != null ? documentContents.hashCode() : 0);
		result = 29 * result + (documentUnomId != null ? documentUnomId.hashCode() : 0);
		result = 29 * result + (documentType != null ? documentType.hashCode() : 0);
		// Every current setter changes a term of this hash. An instance stored in a HashSet, or
		// used as a HashMap key, must not be changed through those setters while it is there, or
		// lookups will miss it.
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}

	/** {@inheritDoc} */
	public boolean equals(Object o) 
	{
		// Same reference: equal at once, without reading 44 fields.
		if (this == o) 
		{
			return true;
		}
		// instanceof also rejects null, so equals(null) returns false. It accepts subclasses, so a
		// subclass instance with matching fields compares equal here.
		if (!(o instanceof StockMoveUpdateDTO) ) 
		{
			return false;
		}

		final StockMoveUpdateDTO stockMoveUpdateDTO = (StockMoveUpdateDTO) o;

		// Every line uses the same null-safe test. If this side is non-null, its equals decides;
		// otherwise the other side must be null too. The first mismatch returns false, so later
		// fields are not read.
		if (primaryKey != null ? !primaryKey.equals(stockMoveUpdateDTO.primaryKey) : stockMoveUpdateDTO.primaryKey != null) return false;
		if (productID != null ? !productID.equals(stockMoveUpdateDTO.productID) : stockMoveUpdateDTO.productID != null) return false;
		// BigDecimal.equals counts scale, so a quantity of 1.0 against 1.00 fails here even though
		// the amounts are the same; compareTo would treat them as equal. The same holds for every
		// BigDecimal column below.
		if (quantity != null ? !quantity.equals(stockMoveUpdateDTO.quantity) : stockMoveUpdateDTO.quantity != null) return false;
		if (reasonID != null ? !reasonID.equals(stockMoveUpdateDTO.reasonID) : stockMoveUpdateDTO.reasonID != null) return false;
		if (stockMovementTypeID != null ? !stockMovementTypeID.equals(stockMoveUpdateDTO.stockMovementTypeID) : stockMoveUpdateDTO.stockMovementTypeID != null) return false;
		if (fromQuantityOld != null ? !fromQuantityOld.equals(stockMoveUpdateDTO.fromQuantityOld) : stockMoveUpdateDTO.fromQuantityOld != null) return false;
		if (fromQuantityNew != null ? !fromQuantityNew.equals(stockMoveUpdateDTO.fromQuantityNew) : stockMoveUpdateDTO.fromQuantityNew != null) return false;
		if (toQuantityOld != null ? !toQuantityOld.equals(stockMoveUpdateDTO.toQuantityOld) : stockMoveUpdateDTO.toQuantityOld != null) return false;
		if (toQuantityNew != null ? !toQuantityNew.equals(stockMoveUpdateDTO.toQuantityNew) : stockMoveUpdateDTO.toQuantityNew != null) return false;
		if (unitOfMeasureFromID != null ? !unitOfMeasureFromID.equals(stockMoveUpdateDTO.unitOfMeasureFromID) : stockMoveUpdateDTO.unitOfMeasureFromID != null) return false;
		if (unitOfMeasureToID != null ? !unitOfMeasureToID.equals(stockMoveUpdateDTO.unitOfMeasureToID) : stockMoveUpdateDTO.unitOfMeasureToID != null) return false;
		if (actioningPersonID != null ? !actioningPersonID.equals(stockMoveUpdateDTO.actioningPersonID) : stockMoveUpdateDTO.actioningPersonID != null) return false;
		// Date.equals compares millisecond instants, so only the moment matters, not the time zone
		// used to build the value.
		if (stockMovementDateTime != null ? !stockMovementDateTime.equals(stockMoveUpdateDTO.stockMovementDateTime) : stockMoveUpdateDTO.stockMovementDateTime != null) return false;
		if (transactionDateTime != null ? !transactionDateTime.equals(stockMoveUpdateDTO.transactionDateTime) : stockMoveUpdateDTO.transactionDateTime != null) return false;
		if (documentReference != null ? !documentReference.equals(stockMoveUpdateDTO.documentReference) : stockMoveUpdateDTO.documentReference != null) return false;
		if (transactionNumber != null ? !transactionNumber.equals(stockMoveUpdateDTO.transactionNumber) : stockMoveUpdateDTO.transactionNumber != null) return false;
		if (documentLineNumber != null ? !documentLineNumber.equals(stockMoveUpdateDTO.documentLineNumber) : stockMoveUpdateDTO.documentLineNumber != null) return false;
		if (sellingCodeID != null ? !sellingCodeID.equals(stockMoveUpdateDTO.sellingCodeID) : stockMoveUpdateDTO.sellingCodeID != null) return false;
		if (productGroupFromID != null ? !productGroupFromID.equals(stockMoveUpdateDTO.productGroupFromID) : stockMoveUpdateDTO.productGroupFromID != null) return false;
		if (productGroupToID != null ? !productGroupToID.equals(stockMoveUpdateDTO.productGroupToID) : stockMoveUpdateDTO.productGroupToID != null) return false;
		if (supplierFrom != null ? !supplierFrom.equals(stockMoveUpdateDTO.supplierFrom) : stockMoveUpdateDTO.supplierFrom != null) return false;
		if (supplierTo != null ? !supplierTo.equals(stockMoveUpdateDTO.supplierTo) : stockMoveUpdateDTO.supplierTo != null) return false;
		if (sellingPrice != null ? !sellingPrice.equals(stockMoveUpdateDTO.sellingPrice) : stockMoveUpdateDTO.sellingPrice != null) return false;
		if (returnPrice != null ? !returnPrice.equals(stockMoveUpdateDTO.returnPrice) : stockMoveUpdateDTO.returnPrice != null) return false;
		if (costPrice != null ? !costPrice.equals(stockMoveUpdateDTO.costPrice) : stockMoveUpdateDTO.costPrice != null) return false;
		if (movementValue != null ? !movementValue.equals(stockMoveUpdateDTO.movementValue) : stockMoveUpdateDTO.movementValue != null) return false;
		if (stockAccountingMethodID != null ? !stockAccountingMethodID.equals(stockMoveUpdateDTO.stockAccountingMethodID) : stockMoveUpdateDTO.stockAccountingMethodID != null) return false;
		if (fromStoreOrguID != null ? !fromStoreOrguID.equals(stockMoveUpdateDTO.fromStoreOrguID) : stockMoveUpdateDTO.fromStoreOrguID != null) return false;
		if (toStoreOrguID != null ? !toStoreOrguID.equals(stockMoveUpdateDTO.toStoreOrguID) : stockMoveUpdateDTO.toStoreOrguID != null) return false;
		if (categoryIDFrom != null ? !categoryIDFrom.equals(stockMoveUpdateDTO.categoryIDFrom) : stockMoveUpdateDTO.categoryIDFrom != null) return false;
		if (categoryIDTo != null ? !categoryIDTo.equals(stockMoveUpdateDTO.categoryIDTo) : stockMoveUpdateDTO.categoryIDTo != null) return false;
		if (conditionIDFrom != null ? !conditionIDFrom.equals(stockMoveUpdateDTO.conditionIDFrom) : stockMoveUpdateDTO.conditionIDFrom != null) return false;
		if (conditionIDTo != null ? !conditionIDTo.equals(stockMoveUpdateDTO.conditionIDTo) : stockMoveUpdateDTO.conditionIDTo != null) return false;
		if (locationIDFrom != null ? !locationIDFrom.equals(stockMoveUpdateDTO.locationIDFrom) : stockMoveUpdateDTO.locationIDFrom != null) return false;
		if (locationIDTo != null ? !locationIDTo.equals(stockMoveUpdateDTO.locationIDTo) : stockMoveUpdateDTO.locationIDTo != null) return false;
		if (ownerType != null ? !ownerType.equals(stockMoveUpdateDTO.ownerType) : stockMoveUpdateDTO.ownerType != null) return false;
		if (ownerKey != null ? !ownerKey.equals(stockMoveUpdateDTO.ownerKey) : stockMoveUpdateDTO.ownerKey != null) return false;
		if (consignmentIDFrom != null ? !consignmentIDFrom.equals(stockMoveUpdateDTO.consignmentIDFrom) : stockMoveUpdateDTO.consignmentIDFrom != null) return false;
		if (consignmentIDTo != null ? !consignmentIDTo.equals(stockMoveUpdateDTO.consignmentIDTo) : stockMoveUpdateDTO.consignmentIDTo != null) return false;
		if (documentQuantity != null ? !documentQuantity.equals(stockMoveUpdateDTO.documentQuantity) : stockMoveUpdateDTO.documentQuantity != null) return false;
		if (documentContents != null ? !documentContents.equals(stockMoveUpdateDTO.documentContents) : stockMoveUpdateDTO.documentContents != null) return false;
		if (documentUnomId != null ? !documentUnomId.equals(stockMoveUpdateDTO.documentUnomId) : stockMoveUpdateDTO.documentUnomId != null) return false;
		if (documentType != null ? !documentType.equals(stockMoveUpdateDTO.documentType) : stockMoveUpdateDTO.documentType != null) return false;
		// Reaching the return below means all 44 current fields matched.
		if (lCount != null ? !lCount.equals(stockMoveUpdateDTO.lCount) : stockMoveUpdateDTO.lCount != null) return false;
		return true;
	}



}
