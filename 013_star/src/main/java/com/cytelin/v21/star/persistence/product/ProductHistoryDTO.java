/*
 * Holds a persistence entity with 36 properties, each stored as a current field plus an old_ twin
 * of the same type. Each current-value setter first passes the still-unchanged field and the
 * incoming value to the inherited setModified, then assigns. Each old_ setter only assigns and
 * never calls setModified. Many property names themselves start with old or new, so a single
 * record carries earlier and later product values, and each of those has its own old_ twin. equals
 * and hashCode read only the current fields, while toString prints every current value beside its
 * twin together with inherited state.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * setModified, isModified and isPersisted all come from PersistenceEntityImpl. Every property uses
 * the same four members: the field, its old_ twin, a getter and setter that go through
 * setModified, and a getOld getter and setter that do not. A new property must be added to the
 * fields, both accessor pairs, toString, hashCode and equals. If any of these is skipped, that
 * value drops out of printing or equality.
 */
public class ProductHistoryDTO extends PersistenceEntityImpl {

	/**
	 * Key fields are declared as SimplePrimaryKey, but their accessors expose the wider PrimaryKey
	 * type. Every key setter therefore downcasts its argument.
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * The old_ prefix marks the twin of the field above it. The twin is written only through its
	 * setOld setter, and equals and hashCode ignore it.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected SimplePrimaryKey orgUnitKey;
	protected SimplePrimaryKey old_orgUnitKey;
	/**
	 * action is a primitive int, so it starts at 0 instead of null. equals compares it with !=,
	 * and hashCode adds it directly.
	 */
	protected int action;
	protected int old_action;
	protected String skuCode;
	protected String old_skuCode;
	protected String sellingCode;
	protected String old_sellingCode;
	/**
	 * Here "old" is part of the property name, not the twin marker. oldSellingCodeDescription is a
	 * current field, and its twin old_oldSellingCodeDescription is reached through
	 * getOldOldSellingCodeDescription. Every old/new property pair below follows the same reading.
	 */
	protected String oldSellingCodeDescription;
	protected String old_oldSellingCodeDescription;
	protected String newSellingCodeDescription;
	protected String old_newSellingCodeDescription;
	/**
	 * BigDecimal fields are compared with BigDecimal.equals, which counts scale. For example, 2.5
	 * and 2.50 are unequal and usually hash differently, so two records match only when scales
	 * agree.
	 */
	protected BigDecimal oldUnitPrice;
	protected BigDecimal old_oldUnitPrice;
	protected BigDecimal newUnitPrice;
	protected BigDecimal old_newUnitPrice;
	protected String oldProductGroupCode;
	protected String old_oldProductGroupCode;
	protected String newProductGroupCode;
	protected String old_newProductGroupCode;
	protected BigDecimal oldProductStatus;
	protected BigDecimal old_oldProductStatus;
	protected BigDecimal newProductStatus;
	protected BigDecimal old_newProductStatus;
	protected String oldReceiptDescription;
	protected String old_oldReceiptDescription;
	protected String newReceiptDescription;
	protected String old_newReceiptDescription;
	protected BigDecimal oldWeight;
	protected BigDecimal old_oldWeight;
	protected BigDecimal newWeight;
	protected BigDecimal old_newWeight;
	protected BigDecimal oldUomFactor;
	protected BigDecimal old_oldUomFactor;
	protected BigDecimal newUomFactor;
	protected BigDecimal old_newUomFactor;
	protected String oldProductDescription;
	protected String old_oldProductDescription;
	protected String newProductDescription;
	protected String old_newProductDescription;
	protected BigDecimal oldProductUnitOfSaleQty;
	protected BigDecimal old_oldProductUnitOfSaleQty;
	protected BigDecimal newProductUnitOfSaleQty;
	protected BigDecimal old_newProductUnitOfSaleQty;
	protected BigDecimal oldPriceConstant;
	protected BigDecimal old_oldPriceConstant;
	protected BigDecimal newPriceConstant;
	protected BigDecimal old_newPriceConstant;
	/**
	 * The setter stores the caller's Date object itself, and the getter returns that same object.
	 * Changing the object later therefore changes this record's value and hash without going
	 * through setModified.
	 */
	protected Date dateTime;
	protected Date old_dateTime;
	protected String logonName;
	protected String old_logonName;
	/**
	 * productStop is a primitive int that defaults to 0, handled in equals and hashCode the same
	 * way as action.
	 */
	protected int productStop;
	protected int old_productStop;
	protected String oldProductRisk;
	protected String old_oldProductRisk;
	protected String newProductRisk;
	protected String old_newProductRisk;
	/**
	 * newProductSku has no old-named partner property, unlike its neighbours. It still has its own
	 * old_ twin.
	 */
	protected String newProductSku;
	protected String old_newProductSku;
	protected String oldPreferredSupplier;
	protected String old_oldPreferredSupplier;
	protected String newPreferredSupplier;
	protected String old_newPreferredSupplier;
	protected BigDecimal activationType;
	protected BigDecimal old_activationType;
	protected SimplePrimaryKey activatedBy;
	protected SimplePrimaryKey old_activatedBy;
	/**
	 * The accessors for this field are named getLCount and setLCount, with the L capitalised.
	 */
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
	 * The constructor is package-private, so only code in this package can create instances, and
	 * any subclass must also live here. It declares BOException, so callers must handle it; the
	 * body only runs the superclass constructor.
	 */
	ProductHistoryDTO() throws BOException {
		super();
	}

	/**
	 * Returns the stored SimplePrimaryKey through the PrimaryKey type, so callers need a cast to
	 * reach anything specific to SimplePrimaryKey.
	 */
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * setModified receives the field's current value before the assignment overwrites it. Swapping
	 * the two lines would hand it the new key twice. The cast runs after setModified, so a
	 * PrimaryKey that is not a SimplePrimaryKey throws ClassCastException after setModified has
	 * run and leaves the field unchanged. null passes the cast.
	 */
	public void setPrimaryKey( PrimaryKey primaryKey ) {
		setModified( this.primaryKey, primaryKey );
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * This setter writes only the old_ twin and skips setModified entirely. It still casts, so any
	 * PrimaryKey other than a SimplePrimaryKey throws ClassCastException here too.
	 */
	public void setOldPrimaryKey( PrimaryKey primaryKey ) {
		old_primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getOrgUnitKey() {
		return orgUnitKey;
	}

	/**
	 * Follows the same order as setPrimaryKey: setModified sees the prior key, and only then does
	 * the cast-and-assign run.
	 */
	public void setOrgUnitKey( PrimaryKey orgUnitKey ) {
		setModified( this.orgUnitKey, orgUnitKey );
		this.orgUnitKey = (SimplePrimaryKey)orgUnitKey;
	}

	public PrimaryKey getOldOrgUnitKey() {
		return old_orgUnitKey;
	}

	public void setOldOrgUnitKey( PrimaryKey orgUnitKey ) {
		old_orgUnitKey = (SimplePrimaryKey)orgUnitKey;
	}

	public int getAction() {
		return action;
	}

	/**
	 * The previous int value goes to setModified before it is replaced, so the same action set
	 * twice still reaches setModified twice with equal arguments.
	 */
	public void setAction( int action ) {
		setModified( this.action, action );
		this.action = action;
	}

	public int getOldAction() {
		return old_action;
	}

	/**
	 * The parameter shares the current field's name, but only old_action is written, and
	 * this.action stays as it was.
	 */
	public void setOldAction( int action ) {
		old_action = action;
	}

	public String getSkuCode() {
		return skuCode;
	}

	/**
	 * Every String setter follows this pattern. Empty strings and null are stored as given, with
	 * no trimming or validation.
	 */
	public void setSkuCode( String skuCode ) {
		setModified( this.skuCode, skuCode );
		this.skuCode = skuCode;
	}

	public String getOldSkuCode() {
		return old_skuCode;
	}

	public void setOldSkuCode( String skuCode ) {
		old_skuCode = skuCode;
	}

	public String getSellingCode() {
		return sellingCode;
	}

	public void setSellingCode( String sellingCode ) {
		setModified( this.sellingCode, sellingCode );
		this.sellingCode = sellingCode;
	}

	public String getOldSellingCode() {
		return old_sellingCode;
	}

	public void setOldSellingCode( String sellingCode ) {
		old_sellingCode = sellingCode;
	}

	public String getOldSellingCodeDescription() {
		return oldSellingCodeDescription;
	}

	/**
	 * Despite the Old prefix, this is a current-value setter: it writes oldSellingCodeDescription
	 * through setModified. The twin is written by setOldOldSellingCodeDescription instead.
	 */
	public void setOldSellingCodeDescription( String oldSellingCodeDescription ) {
		setModified( this.oldSellingCodeDescription, oldSellingCodeDescription );
		this.oldSellingCodeDescription = oldSellingCodeDescription;
	}

	public String getOldOldSellingCodeDescription() {
		return old_oldSellingCodeDescription;
	}

	/**
	 * Writes the twin of the oldSellingCodeDescription property, bypassing setModified.
	 */
	public void setOldOldSellingCodeDescription( String oldSellingCodeDescription ) {
		old_oldSellingCodeDescription = oldSellingCodeDescription;
	}

	public String getNewSellingCodeDescription() {
		return newSellingCodeDescription;
	}

	public void setNewSellingCodeDescription( String newSellingCodeDescription ) {
		setModified( this.newSellingCodeDescription, newSellingCodeDescription );
		this.newSellingCodeDescription = newSellingCodeDescription;
	}

	public String getOldNewSellingCodeDescription() {
		return old_newSellingCodeDescription;
	}

	public void setOldNewSellingCodeDescription( String newSellingCodeDescription ) {
		old_newSellingCodeDescription = newSellingCodeDescription;
	}

	public BigDecimal getOldUnitPrice() {
		return oldUnitPrice;
	}

	/**
	 * This is a current-value setter for the oldUnitPrice property, so it calls setModified. Its
	 * snapshot counterpart is setOldOldUnitPrice.
	 */
	public void setOldUnitPrice( BigDecimal oldUnitPrice ) {
		setModified( this.oldUnitPrice, oldUnitPrice );
		this.oldUnitPrice = oldUnitPrice;
	}

	public BigDecimal getOldOldUnitPrice() {
		return old_oldUnitPrice;
	}

	/**
	 * Writes only old_oldUnitPrice, and equals and hashCode never read this field.
	 */
	public void setOldOldUnitPrice( BigDecimal oldUnitPrice ) {
		old_oldUnitPrice = oldUnitPrice;
	}

	public BigDecimal getNewUnitPrice() {
		return newUnitPrice;
	}

	/**
	 * Stores newUnitPrice as given, with no scale normalisation. A later comparison can therefore
	 * see 10 and 10.00 as different.
	 */
	public void setNewUnitPrice( BigDecimal newUnitPrice ) {
		setModified( this.newUnitPrice, newUnitPrice );
		this.newUnitPrice = newUnitPrice;
	}

	public BigDecimal getOldNewUnitPrice() {
		return old_newUnitPrice;
	}

	public void setOldNewUnitPrice( BigDecimal newUnitPrice ) {
		old_newUnitPrice = newUnitPrice;
	}

	public String getOldProductGroupCode() {
		return oldProductGroupCode;
	}

	public void setOldProductGroupCode( String oldProductGroupCode ) {
		setModified( this.oldProductGroupCode, oldProductGroupCode );
		this.oldProductGroupCode = oldProductGroupCode;
	}

	public String getOldOldProductGroupCode() {
		return old_oldProductGroupCode;
	}

	public void setOldOldProductGroupCode( String oldProductGroupCode ) {
		old_oldProductGroupCode = oldProductGroupCode;
	}

	public String getNewProductGroupCode() {
		return newProductGroupCode;
	}

	public void setNewProductGroupCode( String newProductGroupCode ) {
		setModified( this.newProductGroupCode, newProductGroupCode );
		this.newProductGroupCode = newProductGroupCode;
	}

	public String getOldNewProductGroupCode() {
		return old_newProductGroupCode;
	}

	public void setOldNewProductGroupCode( String newProductGroupCode ) {
		old_newProductGroupCode = newProductGroupCode;
	}

	public BigDecimal getOldProductStatus() {
		return oldProductStatus;
	}

	/**
	 * Product status is held as a BigDecimal, not an int, so it follows the scale rule in equals
	 * rather than the plain != used for action and productStop.
	 */
	public void setOldProductStatus( BigDecimal oldProductStatus ) {
		setModified( this.oldProductStatus, oldProductStatus );
		this.oldProductStatus = oldProductStatus;
	}

	public BigDecimal getOldOldProductStatus() {
		return old_oldProductStatus;
	}

	public void setOldOldProductStatus( BigDecimal oldProductStatus ) {
		old_oldProductStatus = oldProductStatus;
	}

	public BigDecimal getNewProductStatus() {
		return newProductStatus;
	}

	public void setNewProductStatus( BigDecimal newProductStatus ) {
		setModified( this.newProductStatus, newProductStatus );
		this.newProductStatus = newProductStatus;
	}

	public BigDecimal getOldNewProductStatus() {
		return old_newProductStatus;
	}

	public void setOldNewProductStatus( BigDecimal newProductStatus ) {
		old_newProductStatus = newProductStatus;
	}

	public String getOldReceiptDescription() {
		return oldReceiptDescription;
	}

	public void setOldReceiptDescription( String oldReceiptDescription ) {
		setModified( this.oldReceiptDescription, oldReceiptDescription );
		this.oldReceiptDescription = oldReceiptDescription;
	}

	public String getOldOldReceiptDescription() {
		return old_oldReceiptDescription;
	}

	public void setOldOldReceiptDescription( String oldReceiptDescription ) {
		old_oldReceiptDescription = oldReceiptDescription;
	}

	public String getNewReceiptDescription() {
		return newReceiptDescription;
	}

	public void setNewReceiptDescription( String newReceiptDescription ) {
		setModified( this.newReceiptDescription, newReceiptDescription );
		this.newReceiptDescription = newReceiptDescription;
	}

	public String getOldNewReceiptDescription() {
		return old_newReceiptDescription;
	}

	public void setOldNewReceiptDescription( String newReceiptDescription ) {
		old_newReceiptDescription = newReceiptDescription;
	}

	public BigDecimal getOldWeight() {
		return oldWeight;
	}

	/**
	 * Weight setters store the BigDecimal object as passed; BigDecimal is immutable, so sharing it
	 * with the caller has no side effects.
	 */
	public void setOldWeight( BigDecimal oldWeight ) {
		setModified( this.oldWeight, oldWeight );
		this.oldWeight = oldWeight;
	}

	public BigDecimal getOldOldWeight() {
		return old_oldWeight;
	}

	public void setOldOldWeight( BigDecimal oldWeight ) {
		old_oldWeight = oldWeight;
	}

	public BigDecimal getNewWeight() {
		return newWeight;
	}

	public void setNewWeight( BigDecimal newWeight ) {
		setModified( this.newWeight, newWeight );
		this.newWeight = newWeight;
	}

	public BigDecimal getOldNewWeight() {
		return old_newWeight;
	}

	public void setOldNewWeight( BigDecimal newWeight ) {
		old_newWeight = newWeight;
	}

	public BigDecimal getOldUomFactor() {
		return oldUomFactor;
	}

	/**
	 * A current-value setter despite its Old prefix; the twin of this property is set through
	 * setOldOldUomFactor.
	 */
	public void setOldUomFactor( BigDecimal oldUomFactor ) {
		setModified( this.oldUomFactor, oldUomFactor );
		this.oldUomFactor = oldUomFactor;
	}

	public BigDecimal getOldOldUomFactor() {
		return old_oldUomFactor;
	}

	public void setOldOldUomFactor( BigDecimal oldUomFactor ) {
		old_oldUomFactor = oldUomFactor;
	}

	public BigDecimal getNewUomFactor() {
		return newUomFactor;
	}

	public void setNewUomFactor( BigDecimal newUomFactor ) {
		setModified( this.newUomFactor, newUomFactor );
		this.newUomFactor = newUomFactor;
	}

	public BigDecimal getOldNewUomFactor() {
		return old_newUomFactor;
	}

	public void setOldNewUomFactor( BigDecimal newUomFactor ) {
		old_newUomFactor = newUomFactor;
	}

	public String getOldProductDescription() {
		return oldProductDescription;
	}

	public void setOldProductDescription( String oldProductDescription ) {
		setModified( this.oldProductDescription, oldProductDescription );
		this.oldProductDescription = oldProductDescription;
	}

	public String getOldOldProductDescription() {
		return old_oldProductDescription;
	}

	public void setOldOldProductDescription( String oldProductDescription ) {
		old_oldProductDescription = oldProductDescription;
	}

	public String getNewProductDescription() {
		return newProductDescription;
	}

	public void setNewProductDescription( String newProductDescription ) {
		setModified( this.newProductDescription, newProductDescription );
		this.newProductDescription = newProductDescription;
	}

	public String getOldNewProductDescription() {
		return old_newProductDescription;
	}

	public void setOldNewProductDescription( String newProductDescription ) {
		old_newProductDescription = newProductDescription;
	}

	public BigDecimal getOldProductUnitOfSaleQty() {
		return oldProductUnitOfSaleQty;
	}

	/**
	 * Quantity values are not range-checked, so zero, negative or null values are all accepted and
	 * passed on to setModified.
	 */
	public void setOldProductUnitOfSaleQty( BigDecimal oldProductUnitOfSaleQty ) {
		setModified( this.oldProductUnitOfSaleQty, oldProductUnitOfSaleQty );
		this.oldProductUnitOfSaleQty = oldProductUnitOfSaleQty;
	}

	public BigDecimal getOldOldProductUnitOfSaleQty() {
		return old_oldProductUnitOfSaleQty;
	}

	public void setOldOldProductUnitOfSaleQty( BigDecimal oldProductUnitOfSaleQty ) {
		old_oldProductUnitOfSaleQty = oldProductUnitOfSaleQty;
	}

	public BigDecimal getNewProductUnitOfSaleQty() {
		return newProductUnitOfSaleQty;
	}

	public void setNewProductUnitOfSaleQty( BigDecimal newProductUnitOfSaleQty ) {
		setModified( this.newProductUnitOfSaleQty, newProductUnitOfSaleQty );
		this.newProductUnitOfSaleQty = newProductUnitOfSaleQty;
	}

	public BigDecimal getOldNewProductUnitOfSaleQty() {
		return old_newProductUnitOfSaleQty;
	}

	public void setOldNewProductUnitOfSaleQty( BigDecimal newProductUnitOfSaleQty ) {
		old_newProductUnitOfSaleQty = newProductUnitOfSaleQty;
	}

	public BigDecimal getOldPriceConstant() {
		return oldPriceConstant;
	}

	/**
	 * Like the other old-named setters, this writes the current field oldPriceConstant, not a
	 * snapshot.
	 */
	public void setOldPriceConstant( BigDecimal oldPriceConstant ) {
		setModified( this.oldPriceConstant, oldPriceConstant );
		this.oldPriceConstant = oldPriceConstant;
	}

	public BigDecimal getOldOldPriceConstant() {
		return old_oldPriceConstant;
	}

	public void setOldOldPriceConstant( BigDecimal oldPriceConstant ) {
		old_oldPriceConstant = oldPriceConstant;
	}

	public BigDecimal getNewPriceConstant() {
		return newPriceConstant;
	}

	public void setNewPriceConstant( BigDecimal newPriceConstant ) {
		setModified( this.newPriceConstant, newPriceConstant );
		this.newPriceConstant = newPriceConstant;
	}

	public BigDecimal getOldNewPriceConstant() {
		return old_newPriceConstant;
	}

	public void setOldNewPriceConstant( BigDecimal newPriceConstant ) {
		old_newPriceConstant = newPriceConstant;
	}

	public Date getDateTime() {
		return dateTime;
	}

	/**
	 * The Date object itself is stored. Modifying it afterwards changes dateTime in place and is
	 * not routed through setModified.
	 */
	public void setDateTime( Date dateTime ) {
		setModified( this.dateTime, dateTime );
		this.dateTime = dateTime;
	}

	public Date getOldDateTime() {
		return old_dateTime;
	}

	/**
	 * Shares the reference given by the caller, so passing the same Date as setDateTime makes
	 * dateTime and old_dateTime one object.
	 */
	public void setOldDateTime( Date dateTime ) {
		old_dateTime = dateTime;
	}

	public String getLogonName() {
		return logonName;
	}

	public void setLogonName( String logonName ) {
		setModified( this.logonName, logonName );
		this.logonName = logonName;
	}

	public String getOldLogonName() {
		return old_logonName;
	}

	public void setOldLogonName( String logonName ) {
		old_logonName = logonName;
	}

	public int getProductStop() {
		return productStop;
	}

	/**
	 * Primitive int property; the twin defaults to 0, like this field, until setOldProductStop is
	 * called.
	 */
	public void setProductStop( int productStop ) {
		setModified( this.productStop, productStop );
		this.productStop = productStop;
	}

	public int getOldProductStop() {
		return old_productStop;
	}

	public void setOldProductStop( int productStop ) {
		old_productStop = productStop;
	}

	public String getOldProductRisk() {
		return oldProductRisk;
	}

	public void setOldProductRisk( String oldProductRisk ) {
		setModified( this.oldProductRisk, oldProductRisk );
		this.oldProductRisk = oldProductRisk;
	}

	public String getOldOldProductRisk() {
		return old_oldProductRisk;
	}

	public void setOldOldProductRisk( String oldProductRisk ) {
		old_oldProductRisk = oldProductRisk;
	}

	public String getNewProductRisk() {
		return newProductRisk;
	}

	public void setNewProductRisk( String newProductRisk ) {
		setModified( this.newProductRisk, newProductRisk );
		this.newProductRisk = newProductRisk;
	}

	public String getOldNewProductRisk() {
		return old_newProductRisk;
	}

	public void setOldNewProductRisk( String newProductRisk ) {
		old_newProductRisk = newProductRisk;
	}

	public String getNewProductSku() {
		return newProductSku;
	}

	/**
	 * Writes the current value through setModified; the twin is set by setOldNewProductSku, a name
	 * that mixes the twin marker with the new prefix.
	 */
	public void setNewProductSku( String newProductSku ) {
		setModified( this.newProductSku, newProductSku );
		this.newProductSku = newProductSku;
	}

	public String getOldNewProductSku() {
		return old_newProductSku;
	}

	public void setOldNewProductSku( String newProductSku ) {
		old_newProductSku = newProductSku;
	}

	public String getOldPreferredSupplier() {
		return oldPreferredSupplier;
	}

	public void setOldPreferredSupplier( String oldPreferredSupplier ) {
		setModified( this.oldPreferredSupplier, oldPreferredSupplier );
		this.oldPreferredSupplier = oldPreferredSupplier;
	}

	public String getOldOldPreferredSupplier() {
		return old_oldPreferredSupplier;
	}

	public void setOldOldPreferredSupplier( String oldPreferredSupplier ) {
		old_oldPreferredSupplier = oldPreferredSupplier;
	}

	public String getNewPreferredSupplier() {
		return newPreferredSupplier;
	}

	public void setNewPreferredSupplier( String newPreferredSupplier ) {
		setModified( this.newPreferredSupplier, newPreferredSupplier );
		this.newPreferredSupplier = newPreferredSupplier;
	}

	public String getOldNewPreferredSupplier() {
		return old_newPreferredSupplier;
	}

	public void setOldNewPreferredSupplier( String newPreferredSupplier ) {
		old_newPreferredSupplier = newPreferredSupplier;
	}

	public BigDecimal getActivationType() {
		return activationType;
	}

	/**
	 * activationType is a BigDecimal, so equal numbers at different scales make two records
	 * unequal.
	 */
	public void setActivationType( BigDecimal activationType ) {
		setModified( this.activationType, activationType );
		this.activationType = activationType;
	}

	public BigDecimal getOldActivationType() {
		return old_activationType;
	}

	public void setOldActivationType( BigDecimal activationType ) {
		old_activationType = activationType;
	}

	public PrimaryKey getActivatedBy() {
		return activatedBy;
	}

	/**
	 * Same order as the other key setters: setModified runs before the cast. A foreign PrimaryKey
	 * implementation throws ClassCastException and leaves activatedBy untouched.
	 */
	public void setActivatedBy( PrimaryKey activatedBy ) {
		setModified( this.activatedBy, activatedBy );
		this.activatedBy = (SimplePrimaryKey)activatedBy;
	}

	public PrimaryKey getOldActivatedBy() {
		return old_activatedBy;
	}

	/**
	 * The cast also applies to the twin; null is accepted and stored.
	 */
	public void setOldActivatedBy( PrimaryKey activatedBy ) {
		old_activatedBy = (SimplePrimaryKey)activatedBy;
	}

	public BigDecimal getLCount() {
		return lCount;
	}

	/**
	 * Last property in the class; toString, hashCode and equals all end with it.
	 */
	public void setLCount( BigDecimal lCount ) {
		setModified( this.lCount, lCount );
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	public void setOldLCount( BigDecimal lCount ) {
		old_lCount = lCount;
	}

	/**
	 * Builds one line of " name=current (old_twin)" segments in field-declaration order. For a
	 * fresh object this reads, for example, " skuCode=null (null)" and " action=0 (0)". Keys and
	 * dates are printed with their own toString.
	 */
	public String toString() {
		StringBuffer s = new StringBuffer( "ProductHistoryDTO" );
		s.append( " primaryKey=" ).append( getPrimaryKey() ).append( " (" ).append( getOldPrimaryKey() ).append( ")" );
		s.append( " orgUnitKey=" ).append( getOrgUnitKey() ).append( " (" ).append( getOldOrgUnitKey() ).append( ")" );
		s.append( " action=" ).append( getAction() ).append( " (" ).append( getOldAction() ).append( ")" );
		s.append( " skuCode=" ).append( getSkuCode() ).append( " (" ).append( getOldSkuCode() ).append( ")" );
		s.append( " sellingCode=" ).append( getSellingCode() ).append( " (" ).append( getOldSellingCode() ).append( ")" );
		s.append( " oldSellingCodeDescription=" ).append( getOldSellingCodeDescription() ).append( " (" ).append( getOldOldSellingCodeDescription() ).append( ")" );
		s.append( " newSellingCodeDescription=" ).append( getNewSellingCodeDescription() ).append( " (" ).append( getOldNewSellingCodeDescription() ).append( ")" );
		s.append( " oldUnitPrice=" ).append( getOldUnitPrice() ).append( " (" ).append( getOldOldUnitPrice() ).append( ")" );
		s.append( " newUnitPrice=" ).append( getNewUnitPrice() ).append( " (" ).append( getOldNewUnitPrice() ).append( ")" );
		s.append( " oldProductGroupCode=" ).append( getOldProductGroupCode() ).append( " (" ).append( getOldOldProductGroupCode() ).append( ")" );
		s.append( " newProductGroupCode=" ).append( getNewProductGroupCode() ).append( " (" ).append( getOldNewProductGroupCode() ).append( ")" );
		s.append( " oldProductStatus=" ).append( getOldProductStatus() ).append( " (" ).append( getOldOldProductStatus() ).append( ")" );
		s.append( " newProductStatus=" ).append( getNewProductStatus() ).append( " (" ).append( getOldNewProductStatus() ).append( ")" );
		s.append( " oldReceiptDescription=" ).append( getOldReceiptDescription() ).append( " (" ).append( getOldOldReceiptDescription() ).append( ")" );
		s.append( " newReceiptDescription=" ).append( getNewReceiptDescription() ).append( " (" ).append( getOldNewReceiptDescription() ).append( ")" );
		s.append( " oldWeight=" ).append( getOldWeight() ).append( " (" ).append( getOldOldWeight() ).append( ")" );
		s.append( " newWeight=" ).append( getNewWeight() ).append( " (" ).append( getOldNewWeight() ).append( ")" );
		s.append( " oldUomFactor=" ).append( getOldUomFactor() ).append( " (" ).append( getOldOldUomFactor() ).append( ")" );
		s.append( " newUomFactor=" ).append( getNewUomFactor() ).append( " (" ).append( getOldNewUomFactor() ).append( ")" );
		s.append( " oldProductDescription=" ).append( getOldProductDescription() ).append( " (" ).append( getOldOldProductDescription() ).append( ")" );
		s.append( " newProductDescription=" ).append( getNewProductDescription() ).append( " (" ).append( getOldNewProductDescription() ).append( ")" );
		s.append( " oldProductUnitOfSaleQty=" ).append( getOldProductUnitOfSaleQty() ).append( " (" ).append( getOldOldProductUnitOfSaleQty() ).append( ")" );
		s.append( " newProductUnitOfSaleQty=" ).append( getNewProductUnitOfSaleQty() ).append( " (" ).append( getOldNewProductUnitOfSaleQty() ).append( ")" );
		s.append( " oldPriceConstant=" ).append( getOldPriceConstant() ).append( " (" ).append( getOldOldPriceConstant() ).append( ")" );
		s.append( " newPriceConstant=" ).append( getNewPriceConstant() ).append( " (" ).append( getOldNewPriceConstant() ).append( ")" );
		s.append( " dateTime=" ).append( getDateTime() ).append( " (" ).append( getOldDateTime() ).append( ")" );
		s.append( " logonName=" ).append( getLogonName() ).append( " (" ).append( getOldLogonName() ).append( ")" );
		s.append( " productStop=" ).append( getProductStop() ).append( " (" ).append( getOldProductStop() ).append( ")" );
		s.append( " oldProductRisk=" ).append( getOldProductRisk() ).append( " (" ).append( getOldOldProductRisk() ).append( ")" );
		s.append( " newProductRisk=" ).append( getNewProductRisk() ).append( " (" ).append( getOldNewProductRisk() ).append( ")" );
		s.append( " newProductSku=" ).append( getNewProductSku() ).append( " (" ).append( getOldNewProductSku() ).append( ")" );
		s.append( " oldPreferredSupplier=" ).append( getOldPreferredSupplier() ).append( " (" ).append( getOldOldPreferredSupplier() ).append( ")" );
		s.append( " newPreferredSupplier=" ).append( getNewPreferredSupplier() ).append( " (" ).append( getOldNewPreferredSupplier() ).append( ")" );
		s.append( " activationType=" ).append( getActivationType() ).append( " (" ).append( getOldActivationType() ).append( ")" );
		s.append( " activatedBy=" ).append( getActivatedBy() ).append( " (" ).append( getOldActivatedBy() ).append( ")" );
		s.append( " lCount=" ).append( getLCount() ).append( " (" ).append( getOldLCount() ).append( ")" );
		// dtoAction repeats getAction(), the same value already shown as the action segment,
		// without the twin.
		s.append( " dtoAction=" ).append( getAction() );
		// Both flags come from PersistenceEntityImpl, so their values depend on what that class
		// and setModified do.
		s.append( " dtoModified=" ).append( isModified() );
		s.append( " dtoPersisted=" ).append( isPersisted() );
		return s.toString();
	}

	/**
	 * Returns a hash code value for the object. This method is supported for the benefit of
	 * hashtables such as those provided by java.util.Hashtable.
	 *
	 * @return a hash code value for this object.
	 * @see Object#equals(Object)
	 * @see java.util.Hashtable
	 */
	public int hashCode() {
		// Each step multiplies the running total by 29 and adds the next field's hash, using 0 for
		// null. For example, with null keys and action 3: 29*1+0=29, then 29*29+0=841, then
		// 29*841+3=24392. Overflow wraps silently as int arithmetic. It covers the same 36 current
		// fields as equals, so equal objects get equal hashes; twins and inherited state have no
		// effect.
		int result = 1;
		result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 );
		result = 29 * result + ( orgUnitKey != null ? orgUnitKey.hashCode() : 0 );
		// Primitive ints are added as their own value, so action 0 and productStop 0 contribute
		// the same as a null reference field.
		result = 29 * result + action;
		result = 29 * result + ( skuCode != null ? skuCode.hashCode() : 0 );
		result = 29 * result + ( sellingCode != null ? sellingCode.hashCode() : 0 );
		result = 29 * result + ( oldSellingCodeDescription != null ? oldSellingCodeDescription.hashCode() : 0 );
		result = 29 * result + ( newSellingCodeDescription != null ? newSellingCodeDescription.hashCode() : 0 );
		result = 29 * result + ( oldUnitPrice != null ? oldUnitPrice.hashCode() : 0 );
		result = 29 * result + ( newUnitPrice != null ? newUnitPrice.hashCode() : 0 );
		result = 29 * result + ( oldProductGroupCode != null ? oldProductGroupCode.hashCode() : 0 );
		result = 29 * result + ( newProductGroupCode != null ? newProductGroupCode.hashCode() : 0 );
		result = 29 * result + ( oldProductStatus != null ? oldProductStatus.hashCode() : 0 );
		result = 29 * result + ( newProductStatus != null ? newProductStatus.hashCode() : 0 );
		result = 29 * result + ( oldReceiptDescription != null ? oldReceiptDescription.hashCode() : 0 );
		result = 29 * result + ( newReceiptDescription != null ? newReceiptDescription.hashCode() : 0 );
		result = 29 * result + ( oldWeight != null ? oldWeight.hashCode() : 0 );
		result = 29 * result + ( newWeight != null ? newWeight.hashCode() : 0 );
		result = 29 * result + ( oldUomFactor != null ? oldUomFactor.hashCode() : 0 );
		result = 29 * result + ( newUomFactor != null ? newUomFactor.hashCode() : 0 );
		result = 29 * result + ( oldProductDescription != null ? oldProductDescription.hashCode() : 0 );
		result = 29 * result + ( newProductDescription != null ? newProductDescription.hashCode() : 0 );
		result = 29 * result + ( oldProductUnitOfSaleQty != null ? oldProductUnitOfSaleQty.hashCode() : 0 );
		result = 29 * result + ( newProductUnitOfSaleQty != null ? newProductUnitOfSaleQty.hashCode() : 0 );
		result = 29 * result + ( oldPriceConstant != null ? oldPriceConstant.hashCode() : 0 );
		result = 29 * result + ( newPriceConstant != null ? newPriceConstant.hashCode() : 0 );
		// Date hashes depend on the stored time. A Date mutated after this object was placed in a
		// hash-based collection changes the object's hash while it sits there.
		result = 29 * result + ( dateTime != null ? dateTime.hashCode() : 0 );
		result = 29 * result + ( logonName != null ? logonName.hashCode() : 0 );
		result = 29 * result + productStop;
		result = 29 * result + ( oldProductRisk != null ? oldProductRisk.hashCode() : 0 );
		result = 29 * result + ( newProductRisk != null ? newProductRisk.hashCode() : 0 );
		result = 29 * result + ( newProductSku != null ? newProductSku.hashCode() : 0 );
		result = 29 * result + ( oldPreferredSupplier != null ? oldPreferredSupplier.hashCode() : 0 );
		result = 29 * result + ( newPreferredSupplier != null ? newPreferredSupplier.hashCode() : 0 );
		result = 29 * result + ( activationType != null ? activationType.hashCode() : 0 );
		result = 29 * result + ( activatedBy != null ? activatedBy.hashCode() : 0 );
		// The result is returned without a final mix, so nearby field values give hashes that are
		// close together.
		result = 29 * result + ( lCount != null ? lCount.hashCode() : 0 );
		return result;
	}

	/**
	 * Compares this object to another, which must be an instance of the same class.
	 *
	 * @return true  if the object is the same as the obj argument; false otherwise.
	 * @see Object#hashCode()
	 * @see java.util.Hashtable
	 */
	public boolean equals( Object o ) {

		// This shortcut also covers the case where o is this object, which would otherwise pass
		// every field check.
		if ( this == o ) return true;
		// A null argument fails instanceof and returns false. A subclass instance passes, but only
		// fields declared in this class are compared.
		if ( !( o instanceof ProductHistoryDTO ) ) return false;

		// The cast cannot fail once the instanceof test above has passed.
		final ProductHistoryDTO productHistoryDTO = (ProductHistoryDTO)o;

		// Each reference field uses the same null-aware test. Both null counts as equal, one null
		// counts as unequal, and otherwise the field's own equals decides. The method returns at
		// the first difference.
		if ( primaryKey != null ? !primaryKey.equals( productHistoryDTO.primaryKey ) : productHistoryDTO.primaryKey != null )
			return false;
		if ( orgUnitKey != null ? !orgUnitKey.equals( productHistoryDTO.orgUnitKey ) : productHistoryDTO.orgUnitKey != null )
			return false;
		// Primitive action values are compared by value; the twin old_action is not consulted.
		if ( action != productHistoryDTO.action ) return false;
		if ( skuCode != null ? !skuCode.equals( productHistoryDTO.skuCode ) : productHistoryDTO.skuCode != null )
			return false;
		if ( sellingCode != null ? !sellingCode.equals( productHistoryDTO.sellingCode ) : productHistoryDTO.sellingCode != null )
			return false;
		if ( oldSellingCodeDescription != null ? !oldSellingCodeDescription.equals( productHistoryDTO.oldSellingCodeDescription ) : productHistoryDTO.oldSellingCodeDescription != null )
			return false;
		if ( newSellingCodeDescription != null ? !newSellingCodeDescription.equals( productHistoryDTO.newSellingCodeDescription ) : productHistoryDTO.newSellingCodeDescription != null )
			return false;
		// BigDecimal.equals counts scale, so oldUnitPrice 1.5 against 1.50 returns false here,
		// even though compareTo would report them equal.
		if ( oldUnitPrice != null ? !oldUnitPrice.equals( productHistoryDTO.oldUnitPrice ) : productHistoryDTO.oldUnitPrice != null )
			return false;
		if ( newUnitPrice != null ? !newUnitPrice.equals( productHistoryDTO.newUnitPrice ) : productHistoryDTO.newUnitPrice != null )
			return false;
		if ( oldProductGroupCode != null ? !oldProductGroupCode.equals( productHistoryDTO.oldProductGroupCode ) : productHistoryDTO.oldProductGroupCode != null )
			return false;
		if ( newProductGroupCode != null ? !newProductGroupCode.equals( productHistoryDTO.newProductGroupCode ) : productHistoryDTO.newProductGroupCode != null )
			return false;
		if ( oldProductStatus != null ? !oldProductStatus.equals( productHistoryDTO.oldProductStatus ) : productHistoryDTO.oldProductStatus != null )
			return false;
		if ( newProductStatus != null ? !newProductStatus.equals( productHistoryDTO.newProductStatus ) : productHistoryDTO.newProductStatus != null )
			return false;
		if ( oldReceiptDescription != null ? !oldReceiptDescription.equals( productHistoryDTO.oldReceiptDescription ) : productHistoryDTO.oldReceiptDescription != null )
			return false;
		if ( newReceiptDescription != null ? !newReceiptDescription.equals( productHistoryDTO.newReceiptDescription ) : productHistoryDTO.newReceiptDescription != null )
			return false;
		if ( oldWeight != null ? !oldWeight.equals( productHistoryDTO.oldWeight ) : productHistoryDTO.oldWeight != null )
			return false;
		if ( newWeight != null ? !newWeight.equals( productHistoryDTO.newWeight ) : productHistoryDTO.newWeight != null )
			return false;
		if ( oldUomFactor != null ? !oldUomFactor.equals( productHistoryDTO.oldUomFactor ) : productHistoryDTO.oldUomFactor != null )
			return false;
		if ( newUomFactor != null ? !newUomFactor.equals( productHistoryDTO.newUomFactor ) : productHistoryDTO.newUomFactor != null )
			return false;
		if ( oldProductDescription != null ? !oldProductDescription.equals( productHistoryDTO.oldProductDescription ) : productHistoryDTO.oldProductDescription != null )
			return false;
		if ( newProductDescription != null ? !newProductDescription.equals( productHistoryDTO.newProductDescription ) : productHistoryDTO.newProductDescription != null )
			return false;
		if ( oldProductUnitOfSaleQty != null ? !oldProductUnitOfSaleQty.equals( productHistoryDTO.oldProductUnitOfSaleQty ) : productHistoryDTO.oldProductUnitOfSaleQty != null )
			return false;
		if ( newProductUnitOfSaleQty != null ? !newProductUnitOfSaleQty.equals( productHistoryDTO.newProductUnitOfSaleQty ) : productHistoryDTO.newProductUnitOfSaleQty != null )
			return false;
		if ( oldPriceConstant != null ? !oldPriceConstant.equals( productHistoryDTO.oldPriceConstant ) : productHistoryDTO.oldPriceConstant != null )
			return false;
		if ( newPriceConstant != null ? !newPriceConstant.equals( productHistoryDTO.newPriceConstant ) : productHistoryDTO.newPriceConstant != null )
			return false;
		// Date.equals compares the millisecond time values, so two distinct Date objects holding
		// the same instant are equal.
		if ( dateTime != null ? !dateTime.equals( productHistoryDTO.dateTime ) : productHistoryDTO.dateTime != null )
			return false;
		if ( logonName != null ? !logonName.equals( productHistoryDTO.logonName ) : productHistoryDTO.logonName != null )
			return false;
		// productStop is compared like action, as a plain int.
		if ( productStop != productHistoryDTO.productStop ) return false;
		if ( oldProductRisk != null ? !oldProductRisk.equals( productHistoryDTO.oldProductRisk ) : productHistoryDTO.oldProductRisk != null )
			return false;
		if ( newProductRisk != null ? !newProductRisk.equals( productHistoryDTO.newProductRisk ) : productHistoryDTO.newProductRisk != null )
			return false;
		if ( newProductSku != null ? !newProductSku.equals( productHistoryDTO.newProductSku ) : productHistoryDTO.newProductSku != null )
			return false;
		if ( oldPreferredSupplier != null ? !oldPreferredSupplier.equals( productHistoryDTO.oldPreferredSupplier ) : productHistoryDTO.oldPreferredSupplier != null )
			return false;
		if ( newPreferredSupplier != null ? !newPreferredSupplier.equals( productHistoryDTO.newPreferredSupplier ) : productHistoryDTO.newPreferredSupplier != null )
			return false;
		if ( activationType != null ? !activationType.equals( productHistoryDTO.activationType ) : productHistoryDTO.activationType != null )
			return false;
		// activatedBy is compared through SimplePrimaryKey's own equals.
		if ( activatedBy != null ? !activatedBy.equals( productHistoryDTO.activatedBy ) : productHistoryDTO.activatedBy != null )
			return false;
		if ( lCount != null ? !lCount.equals( productHistoryDTO.lCount ) : productHistoryDTO.lCount != null )
			return false;
		// Reaching this line means all 36 current fields matched. Two equal objects may still
		// differ in every old_ twin and in inherited state such as the modified or persisted
		// flags.
		return true;
	}

}
