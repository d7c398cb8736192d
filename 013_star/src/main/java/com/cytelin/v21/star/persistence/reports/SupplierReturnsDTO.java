/*
 * Holds one flat report row about supplier returns: a product's identity and status, its org unit,
 * three levels of product group, the supplier, a purchase quantity and unit, and a claim date.
 * Every attribute is stored twice, as a current value and as an old_ value of the same type, and
 * each has its own getter and setter. The current-value setters pass the value being replaced and
 * the new value to the inherited setModified before assigning. The old-value setters only store.
 * equals and hashCode read only the current values, while toString prints each current value
 * followed by its old value and the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Builds on PersistenceEntityImpl, whose setModified, getAction, isModified and isPersisted are
 * the only inherited members used here. Everything this class adds is plain data plus comparison,
 * hashing and printing.
 */
public class SupplierReturnsDTO extends PersistenceEntityImpl {
	
	/**
	 * Declared as SimplePrimaryKey but exposed through the wider PrimaryKey type by its getter and
	 * setter, as are the other four key fields. Because the setters cast down, only a
	 * SimplePrimaryKey or null can ever be stored.
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * Each old_ field mirrors the current field below or above it. No method in this class copies
	 * a current value into its old_ partner, so an old_ field stays null, 0 or false until its
	 * setOld method is called.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected String productSku;
	protected String old_productSku;
	protected String productName;
	protected String old_productName;
	protected String productDesc;
	protected String old_productDesc;
	/**
	 * Stored and compared independently of the product fields, like every key here, with no
	 * cross-check between them.
	 */
	protected SimplePrimaryKey orgUnitKey;
	protected SimplePrimaryKey old_orgUnitKey;
	/**
	 * Primitive int, so it starts at 0 rather than null. The first setProductStatusConstant call
	 * therefore passes 0 as the replaced value to setModified.
	 */
	protected int productStatusConstant;
	protected int old_productStatusConstant;
	protected String productStatusCode;
	protected String old_productStatusCode;
	protected String productStatusDescription;
	protected String old_productStatusDescription;
	/**
	 * Each of the three product group levels (minor, major, dept) carries its own key, code and
	 * description, and each of the nine fields is set separately.
	 */
	protected SimplePrimaryKey minorProductGroupKey;
	protected SimplePrimaryKey old_minorProductGroupKey;
	protected String minorProductGroupCode;
	protected String old_minorProductGroupCode;
	protected String minorProductGroupDesc;
	protected String old_minorProductGroupDesc;
	protected SimplePrimaryKey majorProductGroupKey;
	protected SimplePrimaryKey old_majorProductGroupKey;
	protected String majorProductGroupCode;
	protected String old_majorProductGroupCode;
	protected String majorProductGroupDesc;
	protected String old_majorProductGroupDesc;
	protected SimplePrimaryKey deptProductGroupKey;
	protected SimplePrimaryKey old_deptProductGroupKey;
	protected String deptProductGroupCode;
	protected String old_deptProductGroupCode;
	protected String deptProductGroupDesc;
	protected String old_deptProductGroupDesc;
	/**
	 * The supplier key, code and name are separate fields, so a caller that changes the supplier
	 * must call all three setters to keep them consistent in this object.
	 */
	protected SimplePrimaryKey supplierKey;
	protected SimplePrimaryKey old_supplierKey;
	protected String supplierCode;
	protected String old_supplierCode;
	protected String supplierName;
	protected String old_supplierName;
	/**
	 * Primitive boolean starting at false. Its getter is named getCompany rather than isCompany,
	 * and toString prints it as true or false.
	 */
	protected boolean company;
	protected boolean old_company;
	/**
	 * BigDecimal, so equals below depends on scale as well as numeric value. For example, 5.0 and
	 * 5.00 compare unequal.
	 */
	protected BigDecimal purchaseQty;
	protected BigDecimal old_purchaseQty;
	protected String purchaseUnitCode;
	protected String old_purchaseUnitCode;
	/**
	 * The setter and getter store and return the Date reference exactly as given. Later changes a
	 * caller makes to that same Date object show up in this field and are not reported to
	 * setModified.
	 */
	protected Date dateClaimed;
	protected Date old_dateClaimed;
	
	/**
	 * Package-private, so only classes in this package can create instances. It declares
	 * BOException, which those callers must catch or rethrow even though the body is empty.
	 */
	SupplierReturnsDTO()  throws BOException {}
	
	public PrimaryKey getPrimaryKey(){
		return primaryKey;
	}
	
	/**
	 * Calls setModified with the current key first and the argument second, before the assignment,
	 * so setModified sees the real replaced value. The cast throws ClassCastException for a
	 * PrimaryKey that is not a SimplePrimaryKey. That exception comes after setModified has
	 * already run, and the field keeps its previous key.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey_) {
		this.setModified(this.primaryKey,primaryKey_);
		this.primaryKey = (SimplePrimaryKey) primaryKey_;
	}

	public PrimaryKey getOldPrimaryKey(){
		return old_primaryKey;
	}
	
	/**
	 * Does not call setModified, so recording an old key leaves the inherited modified state
	 * untouched. The same cast rule as in setPrimaryKey applies.
	 */
	public void setOldPrimaryKey(PrimaryKey oldPrimaryKey_) {
		this.old_primaryKey = (SimplePrimaryKey) oldPrimaryKey_;
	}

	public String getProductSku(){
		return productSku;
	}
	
	/**
	 * Same pattern as every current-value setter in this class: report the replaced and the new
	 * value to setModified, then assign. A null argument is passed along and stored as is.
	 */
	public void setProductSku(String productSku_) {
		this.setModified(this.productSku,productSku_);
		this.productSku = productSku_;
	}

	public String getOldProductSku(){
		return old_productSku;
	}
	
	/**
	 * Like every setOld method, a bare assignment with no call into the superclass.
	 */
	public void setOldProductSku(String oldProductSku_) {
		this.old_productSku = oldProductSku_;
	}

	public String getProductName(){
		return productName;
	}
	
	public void setProductName(String productName_) {
		this.setModified(this.productName,productName_);
		this.productName = productName_;
	}

	public String getOldProductName(){
		return old_productName;
	}
	
	public void setOldProductName(String oldProductName_) {
		this.old_productName = oldProductName_;
	}

	public String getProductDesc(){
		return productDesc;
	}
	
	public void setProductDesc(String productDesc_) {
		this.setModified(this.productDesc,productDesc_);
		this.productDesc = productDesc_;
	}

	public String getOldProductDesc(){
		return old_productDesc;
	}
	
	public void setOldProductDesc(String oldProductDesc_) {
		this.old_productDesc = oldProductDesc_;
	}

	public PrimaryKey getOrgUnitKey(){
		return orgUnitKey;
	}
	
	/**
	 * Cast after setModified, as in setPrimaryKey. A null argument passes the cast and clears the
	 * key.
	 */
	public void setOrgUnitKey(PrimaryKey orgUnitKey_) {
		this.setModified(this.orgUnitKey,orgUnitKey_);
		this.orgUnitKey = (SimplePrimaryKey) orgUnitKey_;
	}

	public PrimaryKey getOldOrgUnitKey(){
		return old_orgUnitKey;
	}
	
	public void setOldOrgUnitKey(PrimaryKey oldOrgUnitKey_) {
		this.old_orgUnitKey = (SimplePrimaryKey) oldOrgUnitKey_;
	}

	public int getProductStatusConstant(){
		return productStatusConstant;
	}
	
	/**
	 * Passes the replaced int first and the new int second. Setting the same number again still
	 * calls setModified.
	 */
	public void setProductStatusConstant(int productStatusConstant_) {
		this.setModified(this.productStatusConstant,productStatusConstant_);
		this.productStatusConstant = productStatusConstant_;
	}

	public int getOldProductStatusConstant(){
		return old_productStatusConstant;
	}
	
	public void setOldProductStatusConstant(int oldProductStatusConstant_) {
		this.old_productStatusConstant = oldProductStatusConstant_;
	}

	public String getProductStatusCode(){
		return productStatusCode;
	}
	
	public void setProductStatusCode(String productStatusCode_) {
		this.setModified(this.productStatusCode,productStatusCode_);
		this.productStatusCode = productStatusCode_;
	}

	public String getOldProductStatusCode(){
		return old_productStatusCode;
	}
	
	public void setOldProductStatusCode(String oldProductStatusCode_) {
		this.old_productStatusCode = oldProductStatusCode_;
	}

	public String getProductStatusDescription(){
		return productStatusDescription;
	}
	
	public void setProductStatusDescription(String productStatusDescription_) {
		this.setModified(this.productStatusDescription,productStatusDescription_);
		this.productStatusDescription = productStatusDescription_;
	}

	public String getOldProductStatusDescription(){
		return old_productStatusDescription;
	}
	
	public void setOldProductStatusDescription(String oldProductStatusDescription_) {
		this.old_productStatusDescription = oldProductStatusDescription_;
	}

	public PrimaryKey getMinorProductGroupKey(){
		return minorProductGroupKey;
	}
	
	/**
	 * Same order as the other key setters: setModified first, then the cast and assignment.
	 */
	public void setMinorProductGroupKey(PrimaryKey minorProductGroupKey_) {
		this.setModified(this.minorProductGroupKey,minorProductGroupKey_);
		this.minorProductGroupKey = (SimplePrimaryKey) minorProductGroupKey_;
	}

	public PrimaryKey getOldMinorProductGroupKey(){
		return old_minorProductGroupKey;
	}
	
	public void setOldMinorProductGroupKey(PrimaryKey oldMinorProductGroupKey_) {
		this.old_minorProductGroupKey = (SimplePrimaryKey) oldMinorProductGroupKey_;
	}

	public String getMinorProductGroupCode(){
		return minorProductGroupCode;
	}
	
	public void setMinorProductGroupCode(String minorProductGroupCode_) {
		this.setModified(this.minorProductGroupCode,minorProductGroupCode_);
		this.minorProductGroupCode = minorProductGroupCode_;
	}

	public String getOldMinorProductGroupCode(){
		return old_minorProductGroupCode;
	}
	
	public void setOldMinorProductGroupCode(String oldMinorProductGroupCode_) {
		this.old_minorProductGroupCode = oldMinorProductGroupCode_;
	}

	public String getMinorProductGroupDesc(){
		return minorProductGroupDesc;
	}
	
	public void setMinorProductGroupDesc(String minorProductGroupDesc_) {
		this.setModified(this.minorProductGroupDesc,minorProductGroupDesc_);
		this.minorProductGroupDesc = minorProductGroupDesc_;
	}

	public String getOldMinorProductGroupDesc(){
		return old_minorProductGroupDesc;
	}
	
	public void setOldMinorProductGroupDesc(String oldMinorProductGroupDesc_) {
		this.old_minorProductGroupDesc = oldMinorProductGroupDesc_;
	}

	public PrimaryKey getMajorProductGroupKey(){
		return majorProductGroupKey;
	}
	
	public void setMajorProductGroupKey(PrimaryKey majorProductGroupKey_) {
		this.setModified(this.majorProductGroupKey,majorProductGroupKey_);
		this.majorProductGroupKey = (SimplePrimaryKey) majorProductGroupKey_;
	}

	public PrimaryKey getOldMajorProductGroupKey(){
		return old_majorProductGroupKey;
	}
	
	public void setOldMajorProductGroupKey(PrimaryKey oldMajorProductGroupKey_) {
		this.old_majorProductGroupKey = (SimplePrimaryKey) oldMajorProductGroupKey_;
	}

	public String getMajorProductGroupCode(){
		return majorProductGroupCode;
	}
	
	public void setMajorProductGroupCode(String majorProductGroupCode_) {
		this.setModified(this.majorProductGroupCode,majorProductGroupCode_);
		this.majorProductGroupCode = majorProductGroupCode_;
	}

	public String getOldMajorProductGroupCode(){
		return old_majorProductGroupCode;
	}
	
	public void setOldMajorProductGroupCode(String oldMajorProductGroupCode_) {
		this.old_majorProductGroupCode = oldMajorProductGroupCode_;
	}

	public String getMajorProductGroupDesc(){
		return majorProductGroupDesc;
	}
	
	public void setMajorProductGroupDesc(String majorProductGroupDesc_) {
		this.setModified(this.majorProductGroupDesc,majorProductGroupDesc_);
		this.majorProductGroupDesc = majorProductGroupDesc_;
	}

	public String getOldMajorProductGroupDesc(){
		return old_majorProductGroupDesc;
	}
	
	public void setOldMajorProductGroupDesc(String oldMajorProductGroupDesc_) {
		this.old_majorProductGroupDesc = oldMajorProductGroupDesc_;
	}

	public PrimaryKey getDeptProductGroupKey(){
		return deptProductGroupKey;
	}
	
	/**
	 * The dept level follows the same setModified-then-cast order as the minor and major levels.
	 */
	public void setDeptProductGroupKey(PrimaryKey deptProductGroupKey_) {
		this.setModified(this.deptProductGroupKey,deptProductGroupKey_);
		this.deptProductGroupKey = (SimplePrimaryKey) deptProductGroupKey_;
	}

	public PrimaryKey getOldDeptProductGroupKey(){
		return old_deptProductGroupKey;
	}
	
	public void setOldDeptProductGroupKey(PrimaryKey oldDeptProductGroupKey_) {
		this.old_deptProductGroupKey = (SimplePrimaryKey) oldDeptProductGroupKey_;
	}

	public String getDeptProductGroupCode(){
		return deptProductGroupCode;
	}
	
	public void setDeptProductGroupCode(String deptProductGroupCode_) {
		this.setModified(this.deptProductGroupCode,deptProductGroupCode_);
		this.deptProductGroupCode = deptProductGroupCode_;
	}

	public String getOldDeptProductGroupCode(){
		return old_deptProductGroupCode;
	}
	
	public void setOldDeptProductGroupCode(String oldDeptProductGroupCode_) {
		this.old_deptProductGroupCode = oldDeptProductGroupCode_;
	}

	public String getDeptProductGroupDesc(){
		return deptProductGroupDesc;
	}
	
	public void setDeptProductGroupDesc(String deptProductGroupDesc_) {
		this.setModified(this.deptProductGroupDesc,deptProductGroupDesc_);
		this.deptProductGroupDesc = deptProductGroupDesc_;
	}

	public String getOldDeptProductGroupDesc(){
		return old_deptProductGroupDesc;
	}
	
	public void setOldDeptProductGroupDesc(String oldDeptProductGroupDesc_) {
		this.old_deptProductGroupDesc = oldDeptProductGroupDesc_;
	}

	public PrimaryKey getSupplierKey(){
		return supplierKey;
	}
	
	/**
	 * As with the other key setters, the replaced key and the argument reach setModified before
	 * the cast. A wrong PrimaryKey type therefore fails only after that call.
	 */
	public void setSupplierKey(PrimaryKey supplierKey_) {
		this.setModified(this.supplierKey,supplierKey_);
		this.supplierKey = (SimplePrimaryKey) supplierKey_;
	}

	public PrimaryKey getOldSupplierKey(){
		return old_supplierKey;
	}
	
	public void setOldSupplierKey(PrimaryKey oldSupplierKey_) {
		this.old_supplierKey = (SimplePrimaryKey) oldSupplierKey_;
	}

	public String getSupplierCode(){
		return supplierCode;
	}
	
	public void setSupplierCode(String supplierCode_) {
		this.setModified(this.supplierCode,supplierCode_);
		this.supplierCode = supplierCode_;
	}

	public String getOldSupplierCode(){
		return old_supplierCode;
	}
	
	public void setOldSupplierCode(String oldSupplierCode_) {
		this.old_supplierCode = oldSupplierCode_;
	}

	public String getSupplierName(){
		return supplierName;
	}
	
	public void setSupplierName(String supplierName_) {
		this.setModified(this.supplierName,supplierName_);
		this.supplierName = supplierName_;
	}

	public String getOldSupplierName(){
		return old_supplierName;
	}
	
	public void setOldSupplierName(String oldSupplierName_) {
		this.old_supplierName = oldSupplierName_;
	}

	public boolean getCompany(){
		return company;
	}
	
	/**
	 * Passes the replaced boolean and the new one to setModified. On a fresh instance, calling
	 * setCompany(false) hands over false twice.
	 */
	public void setCompany(boolean company_) {
		this.setModified(this.company,company_);
		this.company = company_;
	}

	public boolean getOldCompany(){
		return old_company;
	}
	
	public void setOldCompany(boolean oldCompany_) {
		this.old_company = oldCompany_;
	}

	public BigDecimal getPurchaseQty(){
		return purchaseQty;
	}
	
	/**
	 * The replaced and new BigDecimal go to setModified as given. Whatever that call does with
	 * them, equals in this class treats 2.5 and 2.50 as different.
	 */
	public void setPurchaseQty(BigDecimal purchaseQty_) {
		this.setModified(this.purchaseQty,purchaseQty_);
		this.purchaseQty = purchaseQty_;
	}

	public BigDecimal getOldPurchaseQty(){
		return old_purchaseQty;
	}
	
	public void setOldPurchaseQty(BigDecimal oldPurchaseQty_) {
		this.old_purchaseQty = oldPurchaseQty_;
	}

	public String getPurchaseUnitCode(){
		return purchaseUnitCode;
	}
	
	public void setPurchaseUnitCode(String purchaseUnitCode_) {
		this.setModified(this.purchaseUnitCode,purchaseUnitCode_);
		this.purchaseUnitCode = purchaseUnitCode_;
	}

	public String getOldPurchaseUnitCode(){
		return old_purchaseUnitCode;
	}
	
	public void setOldPurchaseUnitCode(String oldPurchaseUnitCode_) {
		this.old_purchaseUnitCode = oldPurchaseUnitCode_;
	}

	public Date getDateClaimed(){
		return dateClaimed;
	}
	
	/**
	 * Stores the caller's Date reference itself, after passing the replaced and new reference to
	 * setModified.
	 */
	public void setDateClaimed(Date dateClaimed_) {
		this.setModified(this.dateClaimed,dateClaimed_);
		this.dateClaimed = dateClaimed_;
	}

	public Date getOldDateClaimed(){
		return old_dateClaimed;
	}
	
	/**
	 * Last of the old-value setters. Like the others, it keeps whatever reference it is given.
	 */
	public void setOldDateClaimed(Date oldDateClaimed_) {
		this.old_dateClaimed = oldDateClaimed_;
	}

	

	/**
	 * Builds one line containing " name=current (old)" for each of the 24 attribute pairs in field
	 * order, followed by the inherited action, modified and persisted state. Null values print as
	 * the text null. For example, a row with SKU A1 and no old SKU contributes " productSku=A1
	 * (null)".
	 */
	public String toString() {
		// Starts with the bare class name and no separator. Every appended part begins with its
		// own leading space.
		StringBuffer s = new StringBuffer("SupplierReturnsDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
		s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
		s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
		s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
		// The int constant and its old copy print as plain digits, so an unset pair shows as "0
		// (0)".
		s.append(" productStatusConstant=").append(getProductStatusConstant()).append(" (").append(getOldProductStatusConstant()).append(")");
		s.append(" productStatusCode=").append(getProductStatusCode()).append(" (").append(getOldProductStatusCode()).append(")");
		s.append(" productStatusDescription=").append(getProductStatusDescription()).append(" (").append(getOldProductStatusDescription()).append(")");
		s.append(" minorProductGroupKey=").append(getMinorProductGroupKey()).append(" (").append(getOldMinorProductGroupKey()).append(")");
		s.append(" minorProductGroupCode=").append(getMinorProductGroupCode()).append(" (").append(getOldMinorProductGroupCode()).append(")");
		s.append(" minorProductGroupDesc=").append(getMinorProductGroupDesc()).append(" (").append(getOldMinorProductGroupDesc()).append(")");
		s.append(" majorProductGroupKey=").append(getMajorProductGroupKey()).append(" (").append(getOldMajorProductGroupKey()).append(")");
		s.append(" majorProductGroupCode=").append(getMajorProductGroupCode()).append(" (").append(getOldMajorProductGroupCode()).append(")");
		s.append(" majorProductGroupDesc=").append(getMajorProductGroupDesc()).append(" (").append(getOldMajorProductGroupDesc()).append(")");
		s.append(" deptProductGroupKey=").append(getDeptProductGroupKey()).append(" (").append(getOldDeptProductGroupKey()).append(")");
		s.append(" deptProductGroupCode=").append(getDeptProductGroupCode()).append(" (").append(getOldDeptProductGroupCode()).append(")");
		s.append(" deptProductGroupDesc=").append(getDeptProductGroupDesc()).append(" (").append(getOldDeptProductGroupDesc()).append(")");
		s.append(" supplierKey=").append(getSupplierKey()).append(" (").append(getOldSupplierKey()).append(")");
		s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
		s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
		// Both booleans print as true or false.
		s.append(" company=").append(getCompany()).append(" (").append(getOldCompany()).append(")");
		s.append(" purchaseQty=").append(getPurchaseQty()).append(" (").append(getOldPurchaseQty()).append(")");
		s.append(" purchaseUnitCode=").append(getPurchaseUnitCode()).append(" (").append(getOldPurchaseUnitCode()).append(")");
		// Each Date prints through its own toString, whose text uses the default time zone.
		s.append(" dateClaimed=").append(getDateClaimed()).append(" (").append(getOldDateClaimed()).append(")");
		// These three values come from PersistenceEntityImpl and play no part in equals or
		// hashCode.
		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		s.append(" dtoPersisted=").append(this.isPersisted());
		return s.toString();
	}
	
	/**
	 * Folds the same 24 current-value fields that equals compares, which keeps equal objects at
	 * equal hashes. Each step multiplies the running result by 29 and adds the field's hash, or 0
	 * for null. For example, starting at 1, a null primaryKey gives 29 * 1 + 0 = 29. Int overflow
	 * wraps silently. Old values and inherited state are left out. Because setters change hashed
	 * fields, the hash of an object already held in a hash-based collection changes with them.
	 */
	public int hashCode() {
		int result = 1;
		result = 29 * result + (primaryKey!=null ? primaryKey.hashCode() : 0);
		result = 29 * result + (productSku!=null ? productSku.hashCode() : 0);
		result = 29 * result + (productName!=null ? productName.hashCode() : 0);
		result = 29 * result + (productDesc!=null ? productDesc.hashCode() : 0);
		result = 29 * result + (orgUnitKey!=null ? orgUnitKey.hashCode() : 0);
		// The int is added directly, without a hashCode call.
		result = 29 * result + productStatusConstant;
		result = 29 * result + (productStatusCode!=null ? productStatusCode.hashCode() : 0);
		result = 29 * result + (productStatusDescription!=null ? productStatusDescription.hashCode() : 0);
		result = 29 * result + (minorProductGroupKey!=null ? minorProductGroupKey.hashCode() : 0);
		result = 29 * result + (minorProductGroupCode!=null ? minorProductGroupCode.hashCode() : 0);
		result = 29 * result + (minorProductGroupDesc!=null ? minorProductGroupDesc.hashCode() : 0);
		result = 29 * result + (majorProductGroupKey!=null ? majorProductGroupKey.hashCode() : 0);
		result = 29 * result + (majorProductGroupCode!=null ? majorProductGroupCode.hashCode() : 0);
		result = 29 * result + (majorProductGroupDesc!=null ? majorProductGroupDesc.hashCode() : 0);
		result = 29 * result + (deptProductGroupKey!=null ? deptProductGroupKey.hashCode() : 0);
		result = 29 * result + (deptProductGroupCode!=null ? deptProductGroupCode.hashCode() : 0);
		result = 29 * result + (deptProductGroupDesc!=null ? deptProductGroupDesc.hashCode() : 0);
		result = 29 * result + (supplierKey!=null ? supplierKey.hashCode() : 0);
		result = 29 * result + (supplierCode!=null ? supplierCode.hashCode() : 0);
		result = 29 * result + (supplierName!=null ? supplierName.hashCode() : 0);
		// Contributes 1 for true and 0 for false.
		result = 29 * result + (company ? 1 : 0);
		// BigDecimal's hash also depends on scale, matching its equals.
		result = 29 * result + (purchaseQty!=null ? purchaseQty.hashCode() : 0);
		result = 29 * result + (purchaseUnitCode!=null ? purchaseUnitCode.hashCode() : 0);
		result = 29 * result + (dateClaimed!=null ? dateClaimed.hashCode() : 0);
		return result;
	}
	
	/**
	 * Compares the 24 current-value fields one at a time and returns false at the first mismatch.
	 * Two nulls count as equal; a null on only one side does not. Because the check uses
	 * instanceof rather than getClass, a subclass instance can equal a plain one when these fields
	 * match. Instances that differ only in old_ values or inherited state compare equal.
	 */
	public boolean equals(Object o) {
	    if (this == o) {
	        return true;
	    }
	    // Also returns false for a null argument, since null is an instance of no type.
	    if (!(o instanceof SupplierReturnsDTO)) {
	        return false;
	    }
	    SupplierReturnsDTO supplierReturnsDTO = (SupplierReturnsDTO) o;
	    // When this side is null, the other side must also be null. Otherwise the key's own equals
	    // decides.
	    if ( primaryKey != null ? !primaryKey.equals( supplierReturnsDTO.primaryKey ) : supplierReturnsDTO.primaryKey != null ) {
	    return false;
	    }
	    if ( productSku != null ? !productSku.equals( supplierReturnsDTO.productSku ) : supplierReturnsDTO.productSku != null ) {
	    return false;
	    }
	    if ( productName != null ? !productName.equals( supplierReturnsDTO.productName ) : supplierReturnsDTO.productName != null ) {
	    return false;
	    }
	    if ( productDesc != null ? !productDesc.equals( supplierReturnsDTO.productDesc ) : supplierReturnsDTO.productDesc != null ) {
	    return false;
	    }
	    if ( orgUnitKey != null ? !orgUnitKey.equals( supplierReturnsDTO.orgUnitKey ) : supplierReturnsDTO.orgUnitKey != null ) {
	    return false;
	    }
		// Primitive fields are compared with != directly, with no null handling needed.
		if ( productStatusConstant != supplierReturnsDTO.productStatusConstant) {
		return false;
		}
	    if ( productStatusCode != null ? !productStatusCode.equals( supplierReturnsDTO.productStatusCode ) : supplierReturnsDTO.productStatusCode != null ) {
	    return false;
	    }
	    if ( productStatusDescription != null ? !productStatusDescription.equals( supplierReturnsDTO.productStatusDescription ) : supplierReturnsDTO.productStatusDescription != null ) {
	    return false;
	    }
	    if ( minorProductGroupKey != null ? !minorProductGroupKey.equals( supplierReturnsDTO.minorProductGroupKey ) : supplierReturnsDTO.minorProductGroupKey != null ) {
	    return false;
	    }
	    if ( minorProductGroupCode != null ? !minorProductGroupCode.equals( supplierReturnsDTO.minorProductGroupCode ) : supplierReturnsDTO.minorProductGroupCode != null ) {
	    return false;
	    }
	    if ( minorProductGroupDesc != null ? !minorProductGroupDesc.equals( supplierReturnsDTO.minorProductGroupDesc ) : supplierReturnsDTO.minorProductGroupDesc != null ) {
	    return false;
	    }
	    if ( majorProductGroupKey != null ? !majorProductGroupKey.equals( supplierReturnsDTO.majorProductGroupKey ) : supplierReturnsDTO.majorProductGroupKey != null ) {
	    return false;
	    }
	    if ( majorProductGroupCode != null ? !majorProductGroupCode.equals( supplierReturnsDTO.majorProductGroupCode ) : supplierReturnsDTO.majorProductGroupCode != null ) {
	    return false;
	    }
	    if ( majorProductGroupDesc != null ? !majorProductGroupDesc.equals( supplierReturnsDTO.majorProductGroupDesc ) : supplierReturnsDTO.majorProductGroupDesc != null ) {
	    return false;
	    }
	    if ( deptProductGroupKey != null ? !deptProductGroupKey.equals( supplierReturnsDTO.deptProductGroupKey ) : supplierReturnsDTO.deptProductGroupKey != null ) {
	    return false;
	    }
	    if ( deptProductGroupCode != null ? !deptProductGroupCode.equals( supplierReturnsDTO.deptProductGroupCode ) : supplierReturnsDTO.deptProductGroupCode != null ) {
	    return false;
	    }
	    if ( deptProductGroupDesc != null ? !deptProductGroupDesc.equals( supplierReturnsDTO.deptProductGroupDesc ) : supplierReturnsDTO.deptProductGroupDesc != null ) {
	    return false;
	    }
	    if ( supplierKey != null ? !supplierKey.equals( supplierReturnsDTO.supplierKey ) : supplierReturnsDTO.supplierKey != null ) {
	    return false;
	    }
	    if ( supplierCode != null ? !supplierCode.equals( supplierReturnsDTO.supplierCode ) : supplierReturnsDTO.supplierCode != null ) {
	    return false;
	    }
	    if ( supplierName != null ? !supplierName.equals( supplierReturnsDTO.supplierName ) : supplierReturnsDTO.supplierName != null ) {
	    return false;
	    }
		// Plain boolean comparison, the second of the two primitive checks.
		if ( company != supplierReturnsDTO.company) {
		return false;
		}
	    // BigDecimal.equals compares scale too, so 3 and 3.00 are unequal here.
	    if ( purchaseQty != null ? !purchaseQty.equals( supplierReturnsDTO.purchaseQty ) : supplierReturnsDTO.purchaseQty != null ) {
	    return false;
	    }
	    if ( purchaseUnitCode != null ? !purchaseUnitCode.equals( supplierReturnsDTO.purchaseUnitCode ) : supplierReturnsDTO.purchaseUnitCode != null ) {
	    return false;
	    }
	    // Date.equals compares the millisecond time values, so two distinct Date objects for the
	    // same instant are equal.
	    if ( dateClaimed != null ? !dateClaimed.equals( supplierReturnsDTO.dateClaimed ) : supplierReturnsDTO.dateClaimed != null ) {
	    return false;
	    }
	    // Reached only when all 24 fields have matched.
	    return true;
	}
	
}
