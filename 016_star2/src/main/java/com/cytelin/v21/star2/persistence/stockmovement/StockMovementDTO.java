/*
 * Holds one stock movement in memory as plain fields, building on PersistenceEntity and
 * implementing IStockMovementPI. Apart from getStockMovementType's cast and getTableName, each
 * getter returns its field unchanged and each setter overwrites its field, with no validation,
 * conversion or derived values. As a result, the object passed to StockMovementDbDao.save carries
 * exactly what callers set. The movement type is kept once, as an IStockMovementTypePI, and
 * exposed both in that form and cast to the domain IStockMovementType. Related records appear
 * either as PI objects (product, user, suppliers, locations) or as bare PrimaryKey values (selling
 * code, product groups, owner).
 */
package com.cytelin.v21.star2.persistence.stockmovement;

import com.cytelin.v21.star2.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasurePI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.Date;

public class StockMovementDTO extends PersistenceEntity implements IStockMovementPI {

	/**
	 * getTableName returns this fixed name for every instance.
	 */
	private static final String TABLE_NAME = "STOCK_MOVEMENT";
	
	/**
	 * The fields have no access modifier, so they are package-private. Other classes in this
	 * package can read or replace them without going through the setters. Every field starts as
	 * null until something sets it.
	 */
	IProductPI product;
	BigDecimal quantity;
	IReasonPI reason;
	/**
	 * This one field backs both getStockMovementType and getStockMovementTypePI. There is no
	 * second copy to keep in step.
	 */
	IStockMovementTypePI stockMovementType;
	/**
	 * These four quantities are stored exactly as given. None of them is computed from quantity or
	 * from the others.
	 */
	BigDecimal fromQuantityOld;
	BigDecimal fromQuantityNew;
	BigDecimal toQuantityOld;
	BigDecimal toQuantityNew;
	IUnitOfMeasurePI unitOfMeasureFrom;
	IUnitOfMeasurePI unitOfMeasureTo;
	IUserPI user;
	/**
	 * Date is mutable, and the setters store the caller's reference rather than a copy. If the
	 * caller later changes that Date, the value held here changes with it.
	 */
	Date stockMovementDate;
	Date transactionDate;
	String documentReference;
	BigDecimal transactionNumber;
	BigDecimal documentLineNumber;
	/**
	 * These three references are kept as keys only. No object is loaded for them here.
	 */
	PrimaryKey sellingCodeId;
	PrimaryKey productGroupFromId;
	PrimaryKey productGroupToId;
	ISupplierPI supplierFrom;
	ISupplierPI supplierTo;
	BigDecimal sellingPrice;	
	BigDecimal returnPrice;
	BigDecimal costPrice;
	BigDecimal movementValue;
	IValidationCodePI stockAccountingMethod;
	IOrganisationalUnitPI organisationFrom;
	IOrganisationalUnitPI organisationTo;
	IValidationCodePI categoryFrom;
	IValidationCodePI categoryTo;
	IValidationCodePI conditionFrom;
	IValidationCodePI conditionTo;
	ILocationPI locationFrom;
	ILocationPI locationTo;
	BigDecimal ownerType;
	PrimaryKey ownerId;
	BigDecimal documentQuantity;
	BigDecimal documentContents;
	IUnitOfMeasurePI documentUnitOfMeasure;
	BigDecimal documentType;
	
	@Override
	public IProductPI getProduct() {
		return product;
	}

	@Override
	public void setProduct(IProductPI product) {
		this.product = product;
	}
	
	public BigDecimal getQuantity() {
		return quantity;
	}

	/**
	 * Accepts null and keeps the given scale. For example, 5 and 5.00 are stored as they arrive,
	 * and BigDecimal.equals treats them as different.
	 */
	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}
	
	@Override
	public IReasonPI getReason() {
		return reason;
	}

	@Override
	public void setReason(IReasonPI reason) {
		this.reason = reason;
	}
	
	/**
	 * The cast works only when the stored type object also implements IStockMovementType.
	 * Otherwise it throws ClassCastException at this call. A null field casts to null and is
	 * returned as null.
	 */
	@Override
	public IStockMovementType getStockMovementType() {
		return (IStockMovementType) stockMovementType;
	}
	
	@Override
	public IStockMovementTypePI getStockMovementTypePI() {
		return stockMovementType;
	}
	
	/**
	 * This is the only way to set the movement type on this class, and it affects both type
	 * getters.
	 */
	@Override
	public void setStockMovementTypePI(IStockMovementTypePI stockMovementType) {
		this.stockMovementType = stockMovementType;
	}
	
	@Override
	public BigDecimal getFromQuantityOld() {
		return fromQuantityOld;
	}

	@Override
	public void setFromQuantityOld(BigDecimal fromQuantityOld) {
		this.fromQuantityOld = fromQuantityOld;
	}
	
	@Override
	public BigDecimal getFromQuantityNew() {
		return fromQuantityNew;
	}

	@Override
	public void setFromQuantityNew(BigDecimal fromQuantityNew) {
		this.fromQuantityNew = fromQuantityNew;
	}
	
	@Override
	public BigDecimal getToQuantityOld() {
		return toQuantityOld;
	}

	@Override
	public void setToQuantityOld(BigDecimal toQuantityOld) {
		this.toQuantityOld = toQuantityOld;
	}
	
	@Override
	public BigDecimal getToQuantityNew() {
		return toQuantityNew;
	}

	@Override
	public void setToQuantityNew(BigDecimal toQuantityNew) {
		this.toQuantityNew = toQuantityNew;
	}
	
	@Override
	public IUnitOfMeasurePI getUnitOfMeasureFrom() {
		return unitOfMeasureFrom;
	}

	public void setUnitOfMeasureFrom(IUnitOfMeasurePI unitOfMeasureFrom) {
		this.unitOfMeasureFrom = unitOfMeasureFrom;
	}
	
	@Override
	public IUnitOfMeasurePI getUnitOfMeasureTo() {
		return unitOfMeasureTo;
	}

	@Override
	public void setUnitOfMeasureTo(IUnitOfMeasurePI unitOfMeasureTo) {
		this.unitOfMeasureTo = unitOfMeasureTo;
	}
	
	@Override
	public IUserPI getUser() {
		return user;
	}

	@Override
	public void setUser(IUserPI user) {
		this.user = user;
	}
	
	@Override
	public Date getStockMovementDate() {
		return stockMovementDate;
	}

	@Override
	public void setStockMovementDate(Date stockMovementDate) {
		// The reference is kept as given, so it is shared with the caller as described at the
		// field.
		this.stockMovementDate = stockMovementDate;
	}

	@Override
	public Date getTransactionDate() {
		return transactionDate;
	}
	
	@Override
	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
	
	@Override
	public String getDocumentReference() {
		return documentReference;
	}

	@Override
	public void setDocumentReference(String documentReference) {
		this.documentReference = documentReference;
	}	
	
	@Override
	public BigDecimal getTransactionNumber() {
		return transactionNumber;
	}
	
	@Override
	public void setTransactionNumber(BigDecimal transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
	
	@Override
	public BigDecimal getDocumentLineNumber() {
		return documentLineNumber;
	}

	@Override
	public void setDocumentLineNumber(BigDecimal documentLineNumber) {
		this.documentLineNumber = documentLineNumber;
	}
	
	@Override
	public PrimaryKey getSellingCodeId() {
		return sellingCodeId;
	}

	@Override
	public void setSellingCodeId(PrimaryKey sellingCodeId) {
		this.sellingCodeId = sellingCodeId;
	}
	
	@Override
	public PrimaryKey getProductGroupFromId() {
		return productGroupFromId;
	}

	@Override
	public void setProductGroupFromId(PrimaryKey productGroupFromId) {
		this.productGroupFromId = productGroupFromId;
	}
	
	@Override
	public PrimaryKey getProductGroupToId() {
		return productGroupToId;
	}

	@Override
	public void setProductGroupToId(PrimaryKey productGroupToId) {
		this.productGroupToId = productGroupToId;
	}
	
	@Override
	public ISupplierPI getSupplierFrom() {
		return supplierFrom;
	}

	@Override
	public void setSupplierFrom(ISupplierPI supplierFrom) {
		this.supplierFrom = supplierFrom;
	}
	
	@Override
	public ISupplierPI getSupplierTo() {
		return supplierTo;
	}

	@Override
	public void setSupplierTo(ISupplierPI supplierTo) {
		this.supplierTo = supplierTo;
	}
	
	@Override
	public BigDecimal getSellingPrice() {
		return sellingPrice;
	}

	@Override
	public void setSellingPrice(BigDecimal sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
	
	@Override
	public BigDecimal getReturnPrice() {
		return returnPrice;
	}
	
	@Override
	public void setReturnPrice(BigDecimal returnPrice) {
		this.returnPrice = returnPrice;
	}
	
	@Override
	public BigDecimal getCostPrice() {
		return costPrice;
	}

	@Override
	public void setCostPrice(BigDecimal costPrice) {
		this.costPrice = costPrice;
	}
	
	@Override
	public BigDecimal getMovementValue() {
		return movementValue;
	}

	/**
	 * The value is not derived from quantity and price. For example, quantity 3 with costPrice
	 * 2.50 leaves movementValue null until this setter is called with, say, 7.50.
	 */
	@Override
	public void setMovementValue(BigDecimal movementValue) {
		this.movementValue = movementValue;
	}	
	
	@Override
	public IValidationCodePI getStockAccountingMethod() {
		return stockAccountingMethod;
	}

	@Override
	public void setStockAccountingMethod(
			IValidationCodePI stockAccountingMethod) {
		this.stockAccountingMethod = stockAccountingMethod;
	}
	
	@Override
	public IOrganisationalUnitPI getOrganisationFrom() {
		return organisationFrom;
	}

	@Override
	public void setOrganisationFrom(IOrganisationalUnitPI organisationFrom) {
		this.organisationFrom = organisationFrom;
	}
	
	@Override
	public IOrganisationalUnitPI getOrganisationTo() {
		return organisationTo;
	}

	@Override
	public void setOrganisationTo(IOrganisationalUnitPI organisationTo) {
		this.organisationTo = organisationTo;
	}
	
	@Override
	public IValidationCodePI getCategoryFrom() {
		return categoryFrom;
	}

	@Override
	public void setCategoryFrom(IValidationCodePI categoryFrom) {
		this.categoryFrom = categoryFrom;
	}
	
	@Override
	public IValidationCodePI getCategoryTo() {
		return categoryTo;
	}

	@Override
	public void setCategoryTo(IValidationCodePI categoryTo) {
		this.categoryTo = categoryTo;
	}
	
	@Override
	public IValidationCodePI getConditionFrom() {
		return conditionFrom;
	}

	@Override
	public void setConditionFrom(IValidationCodePI conditionFrom) {
		this.conditionFrom = conditionFrom;
	}
	
	@Override
	public IValidationCodePI getConditionTo() {
		return conditionTo;
	}

	@Override
	public void setConditionTo(IValidationCodePI conditionTo) {
		this.conditionTo = conditionTo;
	}	
	
	@Override
	public ILocationPI getLocationFrom() {
		return locationFrom;
	}

	@Override
	public void setLocationFrom(ILocationPI locationFrom) {
		this.locationFrom = locationFrom;
	}
	
	@Override
	public ILocationPI getLocationTo() {
		return locationTo;
	}

	@Override
	public void setLocationTo(ILocationPI locationTo) {
		this.locationTo = locationTo;
	}
	
	@Override
	public BigDecimal getOwnerType() {
		return ownerType;
	}
	
	@Override
	public void setOwnerType(BigDecimal ownerType) {
		// ownerType and ownerId are independent fields. Setting one does not clear or check the
		// other.
		this.ownerType = ownerType;
	}
	
	@Override
	public PrimaryKey getOwnerId() {
		return ownerId;
	}

	@Override
	public void setOwnerId(PrimaryKey ownerId) {
		this.ownerId = ownerId;
	}
	
	@Override
	public BigDecimal getDocumentQuantity() {
		return documentQuantity;
	}
	
	@Override
	public void setDocumentQuantity(BigDecimal documentQuantity) {
		this.documentQuantity = documentQuantity;
	}
	
	@Override
	public BigDecimal getDocumentContents() {
		return documentContents;
	}

	@Override
	public void setDocumentContents(BigDecimal documentContents) {
		this.documentContents = documentContents;
	}	
	
	@Override
	public IUnitOfMeasurePI getDocumentUnitOfMeasure() {
		return documentUnitOfMeasure;
	}
	
	@Override
	public void setDocumentUnitOfMeasure(
			IUnitOfMeasurePI documentUnitOfMeasure) {
		// This unit is held apart from unitOfMeasureFrom and unitOfMeasureTo. The document
		// quantity and contents fields are stored next to it without any conversion between units.
		this.documentUnitOfMeasure = documentUnitOfMeasure;
	}
	
	@Override
	public BigDecimal getDocumentType() {
		return documentType;
	}
	
	@Override
	public void setDocumentType(BigDecimal documentType) {
		this.documentType = documentType;
	}
	
	/**
	 * This is the table name the persistence base class reads from this entity. It is the same
	 * string for all stock movements.
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

}
