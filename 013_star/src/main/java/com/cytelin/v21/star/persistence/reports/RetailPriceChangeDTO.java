/*
 * Carries one product price change as plain data: the product's SKU and name, keys, codes and
 * descriptions for its minor, major and department groups, a logon name and amended date, old and
 * new unit prices, tax, case and pack figures, costs and ex-tax retail prices. Each of the 28
 * values sits beside an old_ twin field. The setters for the 28 current values pass the replaced
 * value and the incoming value to the inherited setModified and then store the new one. The
 * setters that write an old_ field skip that call. toString shows each current value beside its
 * twin, while equals and hashCode look only at the 28 current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * The superclass supplies setModified, getAction, isModified and isPersisted, which the setters
 * and toString call. The constructor has no access modifier, so only code in this package can
 * create instances. Because it declares the checked BOException, callers must catch or declare it
 * even though its body is empty.
 */
public class RetailPriceChangeDTO extends com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl {
   /*

     * Primary & User Keys.

     */

   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey primaryKey;
   /**
    * This field is written only through setOldPrimaryKey, never by setPrimaryKey. It therefore
    * stays null until someone sets it. It is printed by toString but plays no part in equals or
    * hashCode.
    */
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_primaryKey;

   /*

     * Object Attributes

     */
   protected String productSku;
   /**
    * Each attribute below follows the same pairing: the plain field holds the current value, and
    * the old_ field after it is a separate slot. That slot is filled only by its own old setter,
    * and like every field here it starts out null.
    */
   protected String old_productSku;
   protected String productName;
   protected String old_productName;
   /**
    * The key fields are stored as SimplePrimaryKey, but their getters and setters use the
    * PrimaryKey interface. Each setter casts its argument down to SimplePrimaryKey.
    */
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey minorProductGroupKey;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_minorProductGroupKey;
   protected String minorProductGroupCode;
   protected String old_minorProductGroupCode;
   protected String minorProductGroupDesc;
   protected String old_minorProductGroupDesc;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey majorProductGroupKey;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_majorProductGroupKey;
   protected String majorProductGroupCode;
   protected String old_majorProductGroupCode;
   protected String majorProductGroupDesc;
   protected String old_majorProductGroupDesc;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey deptProductGroupKey;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_deptProductGroupKey;
   protected String deptProductGroupCode;
   protected String old_deptProductGroupCode;
   protected String deptProductGroupDesc;
   protected String old_deptProductGroupDesc;
   /**
    * java.util.Date is mutable, and getAmendedDate hands out this same reference. A caller who
    * changes the returned Date changes this object without going through setModified, and also
    * shifts its hashCode.
    */
   protected java.util.Date amendedDate;
   protected java.util.Date old_amendedDate;
   protected String logonName;
   protected String old_logonName;
   /**
    * The word Old in unitPriceOld belongs to the value itself; this is a current value like
    * unitPriceNew. Its twin is old_unitPriceOld, which is read through getOldUnitPriceOld.
    */
   protected java.math.BigDecimal unitPriceOld;
   protected java.math.BigDecimal old_unitPriceOld;
   protected java.math.BigDecimal unitPriceNew;
   protected java.math.BigDecimal old_unitPriceNew;
   /**
    * For every BigDecimal field, equals goes through BigDecimal.equals, which checks scale as well
    * as value. A tax rate of 2.5 and one of 2.50 therefore make two DTOs unequal, and they give
    * different hash codes.
    */
   protected java.math.BigDecimal taxRate;
   protected java.math.BigDecimal old_taxRate;
   protected java.math.BigDecimal caseQuantity;
   protected java.math.BigDecimal old_caseQuantity;
   protected java.math.BigDecimal caseCost;
   protected java.math.BigDecimal old_caseCost;
   protected java.math.BigDecimal unitCost;
   protected java.math.BigDecimal old_unitCost;
   /**
    * These String fields are compared by exact String.equals in equals. A pack quantity of "12"
    * and one of "12.0" count as different values.
    */
   protected String taxIncluded;
   protected String old_taxIncluded;
   protected String packQty;
   protected String old_packQty;
   protected String packUnom;
   protected String old_packUnom;
   protected String packUnomCode;
   protected String old_packUnomCode;
   protected java.math.BigDecimal unitCostExTax;
   protected java.math.BigDecimal old_unitCostExTax;
   /**
    * Here too, Old is part of the name of a current value. As a result, getOldUnitRetailExTax
    * returns this field, and the twin old_oldUnitRetailExTax can only be read through
    * getOldOldUnitRetailExTax.
    */
   protected java.math.BigDecimal oldUnitRetailExTax;
   protected java.math.BigDecimal old_oldUnitRetailExTax;
   protected java.math.BigDecimal newUnitRetailExTax;
   protected java.math.BigDecimal old_newUnitRetailExTax;

   /**
    * These two fields are declared with the fully qualified type, while their accessors use the
    * imported short names PrimaryKey and SimplePrimaryKey.
    */
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey puosID;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_puosID;


   /*

     * Constructors

     */

   RetailPriceChangeDTO() throws com.itellium.jack.bo.BOException {
   }


   /*

     * Primary & User Keys.

     */

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getPrimaryKey() {
      return primaryKey;
   }

   /**
    * setModified runs before the assignment so that it gets the key being replaced together with
    * the incoming one; with the two lines swapped it would get the new key twice. A null argument
    * passes the cast. Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException at
    * the cast, after setModified has already seen it and before the field changes.
    */
   public void setPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey) {
      setModified(this.primaryKey, primaryKey);
      this.primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) primaryKey;
   }

   /**
    * This returns the old_ slot, not the current key; getPrimaryKey returns the current one.
    */
   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldPrimaryKey() {
      return old_primaryKey;
   }

   /**
    * This does not call setModified. Writing the old_ slot therefore leaves the superclass's
    * modified tracking as it was, and equals and hashCode ignore it. The same cast rule as in
    * setPrimaryKey applies.
    */
   public void setOldPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey) {
      old_primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) primaryKey;
   }


   /*

     * Standard Object Attributes DTO access methods.

     */

   public String getProductSku() {
      return productSku;
   }

   /**
    * This follows the pattern of every current-value setter: first hand the existing value and the
    * incoming value to setModified, then overwrite. A null is stored as it is, and equals and
    * hashCode treat it as a valid value.
    */
   public void setProductSku(String productSku) {
      setModified(this.productSku, productSku);
      this.productSku = productSku;
   }

   public String getOldProductSku() {
      return old_productSku;
   }

   /**
    * This only writes old_productSku; productSku and the state kept by setModified are left alone.
    */
   public void setOldProductSku(String productSku) {
      old_productSku = productSku;
   }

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
      old_productName = productName;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getMinorProductGroupKey() {
      return minorProductGroupKey;
   }

   /**
    * Same order as setPrimaryKey: setModified sees the old key and the raw argument, then the
    * argument is cast to SimplePrimaryKey. The major and department group key setters below work
    * the same way.
    */
   public void setMinorProductGroupKey(com.cytelin.v21.star.framework.persistence.PrimaryKey minorProductGroupKey) {
      setModified(this.minorProductGroupKey, minorProductGroupKey);
      this.minorProductGroupKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) minorProductGroupKey;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldMinorProductGroupKey() {
      return old_minorProductGroupKey;
   }

   /**
    * This writes only the old_ slot, with the same cast and without setModified.
    */
   public void setOldMinorProductGroupKey(com.cytelin.v21.star.framework.persistence.PrimaryKey minorProductGroupKey) {
      old_minorProductGroupKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) minorProductGroupKey;
   }

   public String getMinorProductGroupCode() {
      return minorProductGroupCode;
   }

   public void setMinorProductGroupCode(String minorProductGroupCode) {
      setModified(this.minorProductGroupCode, minorProductGroupCode);
      this.minorProductGroupCode = minorProductGroupCode;
   }

   public String getOldMinorProductGroupCode() {
      return old_minorProductGroupCode;
   }

   public void setOldMinorProductGroupCode(String minorProductGroupCode) {
      old_minorProductGroupCode = minorProductGroupCode;
   }

   public String getMinorProductGroupDesc() {
      return minorProductGroupDesc;
   }

   public void setMinorProductGroupDesc(String minorProductGroupDesc) {
      setModified(this.minorProductGroupDesc, minorProductGroupDesc);
      this.minorProductGroupDesc = minorProductGroupDesc;
   }

   public String getOldMinorProductGroupDesc() {
      return old_minorProductGroupDesc;
   }

   public void setOldMinorProductGroupDesc(String minorProductGroupDesc) {
      old_minorProductGroupDesc = minorProductGroupDesc;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getMajorProductGroupKey() {
      return majorProductGroupKey;
   }

   public void setMajorProductGroupKey(com.cytelin.v21.star.framework.persistence.PrimaryKey majorProductGroupKey) {
      setModified(this.majorProductGroupKey, majorProductGroupKey);
      this.majorProductGroupKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) majorProductGroupKey;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldMajorProductGroupKey() {
      return old_majorProductGroupKey;
   }

   public void setOldMajorProductGroupKey(com.cytelin.v21.star.framework.persistence.PrimaryKey majorProductGroupKey) {
      old_majorProductGroupKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) majorProductGroupKey;
   }

   public String getMajorProductGroupCode() {
      return majorProductGroupCode;
   }

   public void setMajorProductGroupCode(String majorProductGroupCode) {
      setModified(this.majorProductGroupCode, majorProductGroupCode);
      this.majorProductGroupCode = majorProductGroupCode;
   }

   public String getOldMajorProductGroupCode() {
      return old_majorProductGroupCode;
   }

   public void setOldMajorProductGroupCode(String majorProductGroupCode) {
      old_majorProductGroupCode = majorProductGroupCode;
   }

   public String getMajorProductGroupDesc() {
      return majorProductGroupDesc;
   }

   public void setMajorProductGroupDesc(String majorProductGroupDesc) {
      setModified(this.majorProductGroupDesc, majorProductGroupDesc);
      this.majorProductGroupDesc = majorProductGroupDesc;
   }

   public String getOldMajorProductGroupDesc() {
      return old_majorProductGroupDesc;
   }

   public void setOldMajorProductGroupDesc(String majorProductGroupDesc) {
      old_majorProductGroupDesc = majorProductGroupDesc;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getDeptProductGroupKey() {
      return deptProductGroupKey;
   }

   public void setDeptProductGroupKey(com.cytelin.v21.star.framework.persistence.PrimaryKey deptProductGroupKey) {
      setModified(this.deptProductGroupKey, deptProductGroupKey);
      this.deptProductGroupKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) deptProductGroupKey;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldDeptProductGroupKey() {
      return old_deptProductGroupKey;
   }

   public void setOldDeptProductGroupKey(com.cytelin.v21.star.framework.persistence.PrimaryKey deptProductGroupKey) {
      old_deptProductGroupKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) deptProductGroupKey;
   }

   public String getDeptProductGroupCode() {
      return deptProductGroupCode;
   }

   public void setDeptProductGroupCode(String deptProductGroupCode) {
      setModified(this.deptProductGroupCode, deptProductGroupCode);
      this.deptProductGroupCode = deptProductGroupCode;
   }

   public String getOldDeptProductGroupCode() {
      return old_deptProductGroupCode;
   }

   public void setOldDeptProductGroupCode(String deptProductGroupCode) {
      old_deptProductGroupCode = deptProductGroupCode;
   }

   public String getDeptProductGroupDesc() {
      return deptProductGroupDesc;
   }

   public void setDeptProductGroupDesc(String deptProductGroupDesc) {
      setModified(this.deptProductGroupDesc, deptProductGroupDesc);
      this.deptProductGroupDesc = deptProductGroupDesc;
   }

   public String getOldDeptProductGroupDesc() {
      return old_deptProductGroupDesc;
   }

   public void setOldDeptProductGroupDesc(String deptProductGroupDesc) {
      old_deptProductGroupDesc = deptProductGroupDesc;
   }

   public java.util.Date getAmendedDate() {
      return amendedDate;
   }

   /**
    * The argument Date is stored by reference. If the caller changes that Date later, the change
    * shows up here without another setModified call.
    */
   public void setAmendedDate(java.util.Date amendedDate) {
      setModified(this.amendedDate, amendedDate);
      this.amendedDate = amendedDate;
   }

   public java.util.Date getOldAmendedDate() {
      return old_amendedDate;
   }

   /**
    * The reference is stored directly in old_amendedDate, with no setModified call.
    */
   public void setOldAmendedDate(java.util.Date amendedDate) {
      old_amendedDate = amendedDate;
   }

   public String getLogonName() {
      return logonName;
   }

   public void setLogonName(String logonName) {
      setModified(this.logonName, logonName);
      this.logonName = logonName;
   }

   public String getOldLogonName() {
      return old_logonName;
   }

   public void setOldLogonName(String logonName) {
      old_logonName = logonName;
   }

   public java.math.BigDecimal getUnitPriceOld() {
      return unitPriceOld;
   }

   /**
    * This sets the current value named unitPriceOld, so it calls setModified. Do not confuse it
    * with setOldUnitPriceOld below, which writes old_unitPriceOld without that call.
    */
   public void setUnitPriceOld(java.math.BigDecimal unitPriceOld) {
      setModified(this.unitPriceOld, unitPriceOld);
      this.unitPriceOld = unitPriceOld;
   }

   /**
    * This returns the twin old_unitPriceOld. The current unitPriceOld comes from getUnitPriceOld.
    */
   public java.math.BigDecimal getOldUnitPriceOld() {
      return old_unitPriceOld;
   }

   public void setOldUnitPriceOld(java.math.BigDecimal unitPriceOld) {
      old_unitPriceOld = unitPriceOld;
   }

   public java.math.BigDecimal getUnitPriceNew() {
      return unitPriceNew;
   }

   public void setUnitPriceNew(java.math.BigDecimal unitPriceNew) {
      setModified(this.unitPriceNew, unitPriceNew);
      this.unitPriceNew = unitPriceNew;
   }

   public java.math.BigDecimal getOldUnitPriceNew() {
      return old_unitPriceNew;
   }

   public void setOldUnitPriceNew(java.math.BigDecimal unitPriceNew) {
      old_unitPriceNew = unitPriceNew;
   }

   public java.math.BigDecimal getTaxRate() {
      return taxRate;
   }

   /**
    * Any scale given here is kept, and that scale takes part in equals and hashCode.
    */
   public void setTaxRate(java.math.BigDecimal taxRate) {
      setModified(this.taxRate, taxRate);
      this.taxRate = taxRate;
   }

   public java.math.BigDecimal getOldTaxRate() {
      return old_taxRate;
   }

   public void setOldTaxRate(java.math.BigDecimal taxRate) {
      old_taxRate = taxRate;
   }

   public java.math.BigDecimal getCaseQuantity() {
      return caseQuantity;
   }

   public void setCaseQuantity(java.math.BigDecimal caseQuantity) {
      setModified(this.caseQuantity, caseQuantity);
      this.caseQuantity = caseQuantity;
   }

   public java.math.BigDecimal getOldCaseQuantity() {
      return old_caseQuantity;
   }

   public void setOldCaseQuantity(java.math.BigDecimal caseQuantity) {
      old_caseQuantity = caseQuantity;
   }

   public java.math.BigDecimal getCaseCost() {
      return caseCost;
   }

   public void setCaseCost(java.math.BigDecimal caseCost) {
      setModified(this.caseCost, caseCost);
      this.caseCost = caseCost;
   }

   public java.math.BigDecimal getOldCaseCost() {
      return old_caseCost;
   }

   public void setOldCaseCost(java.math.BigDecimal caseCost) {
      old_caseCost = caseCost;
   }

   public java.math.BigDecimal getUnitCost() {
      return unitCost;
   }

   public void setUnitCost(java.math.BigDecimal unitCost) {
      setModified(this.unitCost, unitCost);
      this.unitCost = unitCost;
   }

   public java.math.BigDecimal getOldUnitCost() {
      return old_unitCost;
   }

   public void setOldUnitCost(java.math.BigDecimal unitCost) {
      old_unitCost = unitCost;
   }

   public String getTaxIncluded() {
      return taxIncluded;
   }

   public void setTaxIncluded(String taxIncluded) {
      setModified(this.taxIncluded, taxIncluded);
      this.taxIncluded = taxIncluded;
   }

   public String getOldTaxIncluded() {
      return old_taxIncluded;
   }

   public void setOldTaxIncluded(String taxIncluded) {
      old_taxIncluded = taxIncluded;
   }

   public String getPackQty() {
      return packQty;
   }

   public void setPackQty(String packQty) {
      setModified(this.packQty, packQty);
      this.packQty = packQty;
   }

   public String getOldPackQty() {
      return old_packQty;
   }

   public void setOldPackQty(String packQty) {
      old_packQty = packQty;
   }

   public String getPackUnom() {
      return packUnom;
   }

   public void setPackUnom(String packUnom) {
      setModified(this.packUnom, packUnom);
      this.packUnom = packUnom;
   }

   public String getOldPackUnom() {
      return old_packUnom;
   }

   public void setOldPackUnom(String packUnom) {
      old_packUnom = packUnom;
   }

   public String getPackUnomCode() {
      return packUnomCode;
   }

   public void setPackUnomCode(String packUnomCode) {
      setModified(this.packUnomCode, packUnomCode);
      this.packUnomCode = packUnomCode;
   }

   public String getOldPackUnomCode() {
      return old_packUnomCode;
   }

   public void setOldPackUnomCode(String packUnomCode) {
      old_packUnomCode = packUnomCode;
   }

   public java.math.BigDecimal getUnitCostExTax() {
      return unitCostExTax;
   }

   public void setUnitCostExTax(java.math.BigDecimal unitCostExTax) {
      setModified(this.unitCostExTax, unitCostExTax);
      this.unitCostExTax = unitCostExTax;
   }

   public java.math.BigDecimal getOldUnitCostExTax() {
      return old_unitCostExTax;
   }

   public void setOldUnitCostExTax(java.math.BigDecimal unitCostExTax) {
      old_unitCostExTax = unitCostExTax;
   }

   /**
    * Despite the getOld prefix, this returns the current value oldUnitRetailExTax, not an old_
    * field.
    */
   public java.math.BigDecimal getOldUnitRetailExTax() {
      return oldUnitRetailExTax;
   }

   /**
    * This is a current-value setter even though its name starts with setOld. It is the only such
    * name that calls setModified, because it writes oldUnitRetailExTax and not the old_ twin.
    */
   public void setOldUnitRetailExTax(java.math.BigDecimal oldUnitRetailExTax) {
      setModified(this.oldUnitRetailExTax, oldUnitRetailExTax);
      this.oldUnitRetailExTax = oldUnitRetailExTax;
   }

   /**
    * The doubled Old is how you reach old_oldUnitRetailExTax: the first Old marks the twin, the
    * second belongs to the field's own name.
    */
   public java.math.BigDecimal getOldOldUnitRetailExTax() {
      return old_oldUnitRetailExTax;
   }

   /**
    * This writes only old_oldUnitRetailExTax, without setModified, like every setter for an old_
    * field.
    */
   public void setOldOldUnitRetailExTax(java.math.BigDecimal oldUnitRetailExTax) {
      old_oldUnitRetailExTax = oldUnitRetailExTax;
   }

   public java.math.BigDecimal getNewUnitRetailExTax() {
      return newUnitRetailExTax;
   }

   public void setNewUnitRetailExTax(java.math.BigDecimal newUnitRetailExTax) {
      setModified(this.newUnitRetailExTax, newUnitRetailExTax);
      this.newUnitRetailExTax = newUnitRetailExTax;
   }

   /**
    * This returns the twin old_newUnitRetailExTax; the current value comes from
    * getNewUnitRetailExTax.
    */
   public java.math.BigDecimal getOldNewUnitRetailExTax() {
      return old_newUnitRetailExTax;
   }

   public void setOldNewUnitRetailExTax(java.math.BigDecimal newUnitRetailExTax) {
      old_newUnitRetailExTax = newUnitRetailExTax;
   }

   public PrimaryKey getPuosID() {
      return puosID;
   }

   /**
    * setModified sees the current puosID and the raw argument before the cast. Any
    * non-SimplePrimaryKey argument throws ClassCastException after that call.
    */
   public void setPuosID(PrimaryKey puosID) {
      setModified(this.puosID, puosID);
      this.puosID = (SimplePrimaryKey) puosID;
   }

   public PrimaryKey getOldPuosID() {
      return old_puosID;
   }

   /**
    * This sets the old_ slot only, with the same cast and no setModified.
    */
   public void setOldPuosID(PrimaryKey puosID) {
      this.old_puosID = (SimplePrimaryKey) puosID;
   }

   /*

     * toString()

     */

   public String toString() {
      // The output puts each current value first and its old_ twin after it in parentheses. For
      // example, productSku A1 with a null twin gives " productSku=A1 (null)", because
      // StringBuffer.append turns null into the text null. Values are read through the getters, so
      // oldUnitRetailExTax uses getOldUnitRetailExTax for the current value and
      // getOldOldUnitRetailExTax for the twin.
      StringBuffer s = new StringBuffer("RetailPriceChangeDTO");
      s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
      s.append(" productSku=").append(this.getProductSku()).append(" (").append(this.getOldProductSku()).append(")");
      s.append(" productName=").append(this.getProductName()).append(" (").append(this.getOldProductName()).append(")");
      s.append(" minorProductGroupKey=").append(this.getMinorProductGroupKey()).append(" (").append(this.getOldMinorProductGroupKey()).append(")");
      s.append(" minorProductGroupCode=").append(this.getMinorProductGroupCode()).append(" (").append(this.getOldMinorProductGroupCode()).append(")");
      s.append(" minorProductGroupDesc=").append(this.getMinorProductGroupDesc()).append(" (").append(this.getOldMinorProductGroupDesc()).append(")");
      s.append(" majorProductGroupKey=").append(this.getMajorProductGroupKey()).append(" (").append(this.getOldMajorProductGroupKey()).append(")");
      s.append(" majorProductGroupCode=").append(this.getMajorProductGroupCode()).append(" (").append(this.getOldMajorProductGroupCode()).append(")");
      s.append(" majorProductGroupDesc=").append(this.getMajorProductGroupDesc()).append(" (").append(this.getOldMajorProductGroupDesc()).append(")");
      s.append(" deptProductGroupKey=").append(this.getDeptProductGroupKey()).append(" (").append(this.getOldDeptProductGroupKey()).append(")");
      s.append(" deptProductGroupCode=").append(this.getDeptProductGroupCode()).append(" (").append(this.getOldDeptProductGroupCode()).append(")");
      s.append(" deptProductGroupDesc=").append(this.getDeptProductGroupDesc()).append(" (").append(this.getOldDeptProductGroupDesc()).append(")");
      s.append(" amendedDate=").append(this.getAmendedDate()).append(" (").append(this.getOldAmendedDate()).append(")");
      s.append(" logonName=").append(this.getLogonName()).append(" (").append(this.getOldLogonName()).append(")");
      s.append(" unitPriceOld=").append(this.getUnitPriceOld()).append(" (").append(this.getOldUnitPriceOld()).append(")");
      s.append(" unitPriceNew=").append(this.getUnitPriceNew()).append(" (").append(this.getOldUnitPriceNew()).append(")");
      s.append(" taxRate=").append(this.getTaxRate()).append(" (").append(this.getOldTaxRate()).append(")");
      s.append(" caseQuantity=").append(this.getCaseQuantity()).append(" (").append(this.getOldCaseQuantity()).append(")");
      s.append(" caseCost=").append(this.getCaseCost()).append(" (").append(this.getOldCaseCost()).append(")");
      s.append(" unitCost=").append(this.getUnitCost()).append(" (").append(this.getOldUnitCost()).append(")");
      s.append(" taxIncluded=").append(this.getTaxIncluded()).append(" (").append(this.getOldTaxIncluded()).append(")");
      s.append(" packQty=").append(this.getPackQty()).append(" (").append(this.getOldPackQty()).append(")");
      s.append(" packUnom=").append(this.getPackUnom()).append(" (").append(this.getOldPackUnom()).append(")");
      s.append(" packUnomCode=").append(this.getPackUnomCode()).append(" (").append(this.getOldPackUnomCode()).append(")");
      s.append(" unitCostExTax=").append(this.getUnitCostExTax()).append(" (").append(this.getOldUnitCostExTax()).append(")");
      s.append(" oldUnitRetailExTax=").append(this.getOldUnitRetailExTax()).append(" (").append(this.getOldOldUnitRetailExTax()).append(")");
      s.append(" newUnitRetailExTax=").append(this.getNewUnitRetailExTax()).append(" (").append(this.getOldNewUnitRetailExTax()).append(")");
      s.append(" puosID=").append(this.getPuosID()).append(" (").append(this.getOldPuosID()).append(")");
      // The last three entries come from the superclass state, which equals and hashCode do not
      // use.
      s.append(" dtoAction=").append(this.getAction());
      s.append(" dtoModified=").append(this.isModified());
      s.append(" dtoPersisted=").append(this.isPersisted());
      return s.toString();
   }

   /**
    * The hash comes from the same 28 current fields that equals compares, and in the same order. A
    * field added to one method must be added to the other. Changing any of these fields through a
    * setter while the DTO sits in a hash-based collection moves it to a different bucket.
    */
   public int hashCode() {

      // Each step multiplies the total so far by 29 and adds the next field's hash, with null
      // counting as 0. int overflow wraps around silently, which is harmless for a hash.
      int result = 1;

      // Worked start: with primaryKey null the total becomes 29*1+0 = 29. Then with productSku
      // "A", whose hash is 65, the next line gives 29*29+65 = 906.
      result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);

      result = 29 * result + (this.productSku != null ? this.productSku.hashCode() : 0);

      result = 29 * result + (this.productName != null ? this.productName.hashCode() : 0);

      result = 29 * result + (this.minorProductGroupKey != null ? this.minorProductGroupKey.hashCode() : 0);

      result = 29 * result + (this.minorProductGroupCode != null ? this.minorProductGroupCode.hashCode() : 0);

      result = 29 * result + (this.minorProductGroupDesc != null ? this.minorProductGroupDesc.hashCode() : 0);

      result = 29 * result + (this.majorProductGroupKey != null ? this.majorProductGroupKey.hashCode() : 0);

      result = 29 * result + (this.majorProductGroupCode != null ? this.majorProductGroupCode.hashCode() : 0);

      result = 29 * result + (this.majorProductGroupDesc != null ? this.majorProductGroupDesc.hashCode() : 0);

      result = 29 * result + (this.deptProductGroupKey != null ? this.deptProductGroupKey.hashCode() : 0);

      result = 29 * result + (this.deptProductGroupCode != null ? this.deptProductGroupCode.hashCode() : 0);

      result = 29 * result + (this.deptProductGroupDesc != null ? this.deptProductGroupDesc.hashCode() : 0);

      result = 29 * result + (this.amendedDate != null ? this.amendedDate.hashCode() : 0);

      result = 29 * result + (this.logonName != null ? this.logonName.hashCode() : 0);

      // A BigDecimal's hashCode depends on its scale, so 2.5 and 2.50 give different contributions
      // here, which matches BigDecimal.equals.
      result = 29 * result + (this.unitPriceOld != null ? this.unitPriceOld.hashCode() : 0);

      result = 29 * result + (this.unitPriceNew != null ? this.unitPriceNew.hashCode() : 0);

      result = 29 * result + (this.taxRate != null ? this.taxRate.hashCode() : 0);

      result = 29 * result + (this.caseQuantity != null ? this.caseQuantity.hashCode() : 0);

      result = 29 * result + (this.caseCost != null ? this.caseCost.hashCode() : 0);

      result = 29 * result + (this.unitCost != null ? this.unitCost.hashCode() : 0);

      result = 29 * result + (this.taxIncluded != null ? this.taxIncluded.hashCode() : 0);

      result = 29 * result + (this.packQty != null ? this.packQty.hashCode() : 0);

      result = 29 * result + (this.packUnom != null ? this.packUnom.hashCode() : 0);

      result = 29 * result + (this.packUnomCode != null ? this.packUnomCode.hashCode() : 0);

      result = 29 * result + (this.unitCostExTax != null ? this.unitCostExTax.hashCode() : 0);

      result = 29 * result + (this.oldUnitRetailExTax != null ? this.oldUnitRetailExTax.hashCode() : 0);

      result = 29 * result + (this.newUnitRetailExTax != null ? this.newUnitRetailExTax.hashCode() : 0);

      // puosID is the last field mixed in; none of the old_ fields and none of the superclass
      // flags affect the hash.
      result = 29 * result + (this.puosID != null ? this.puosID.hashCode() : 0);

      return result;
   }

   /**
    * Two DTOs are equal when all 28 current fields match, each pair compared null-safely. The old_
    * twins and the action, modified and persisted state are ignored, so DTOs that differ only
    * there still count as equal.
    */
   public boolean equals(Object o) {

      // The identity check returns early without comparing any fields.
      if (this == o)
         return true;
      // A null argument fails instanceof and returns false. An instance of a subclass passes and
      // goes on to the field comparisons.
      if (!(o instanceof RetailPriceChangeDTO))
         return false;

      RetailPriceChangeDTO retailPriceChangeDTO = (RetailPriceChangeDTO) o;

      // Each check is null-safe: when this side is null, the other side must also be null;
      // otherwise the field's own equals decides. The first mismatch returns false, and the later
      // fields are not checked.
      if (this.primaryKey != null ? !this.primaryKey.equals(retailPriceChangeDTO.primaryKey) : retailPriceChangeDTO.primaryKey != null) {
         return false;
      }
      if (this.productSku != null ? !this.productSku.equals(retailPriceChangeDTO.productSku) : retailPriceChangeDTO.productSku != null) {
         return false;
      }
      if (this.productName != null ? !this.productName.equals(retailPriceChangeDTO.productName) : retailPriceChangeDTO.productName != null) {
         return false;
      }
      if (this.minorProductGroupKey != null ? !this.minorProductGroupKey.equals(retailPriceChangeDTO.minorProductGroupKey) : retailPriceChangeDTO.minorProductGroupKey != null) {
         return false;
      }
      if (this.minorProductGroupCode != null ? !this.minorProductGroupCode.equals(retailPriceChangeDTO.minorProductGroupCode) : retailPriceChangeDTO.minorProductGroupCode != null) {
         return false;
      }
      if (this.minorProductGroupDesc != null ? !this.minorProductGroupDesc.equals(retailPriceChangeDTO.minorProductGroupDesc) : retailPriceChangeDTO.minorProductGroupDesc != null) {
         return false;
      }
      if (this.majorProductGroupKey != null ? !this.majorProductGroupKey.equals(retailPriceChangeDTO.majorProductGroupKey) : retailPriceChangeDTO.majorProductGroupKey != null) {
         return false;
      }
      if (this.majorProductGroupCode != null ? !this.majorProductGroupCode.equals(retailPriceChangeDTO.majorProductGroupCode) : retailPriceChangeDTO.majorProductGroupCode != null) {
         return false;
      }
      if (this.majorProductGroupDesc != null ? !this.majorProductGroupDesc.equals(retailPriceChangeDTO.majorProductGroupDesc) : retailPriceChangeDTO.majorProductGroupDesc != null) {
         return false;
      }
      if (this.deptProductGroupKey != null ? !this.deptProductGroupKey.equals(retailPriceChangeDTO.deptProductGroupKey) : retailPriceChangeDTO.deptProductGroupKey != null) {
         return false;
      }
      if (this.deptProductGroupCode != null ? !this.deptProductGroupCode.equals(retailPriceChangeDTO.deptProductGroupCode) : retailPriceChangeDTO.deptProductGroupCode != null) {
         return false;
      }
      if (this.deptProductGroupDesc != null ? !this.deptProductGroupDesc.equals(retailPriceChangeDTO.deptProductGroupDesc) : retailPriceChangeDTO.deptProductGroupDesc != null) {
         return false;
      }
      // Date.equals compares the millisecond time value, so two Dates for the same instant count
      // as equal.
      if (this.amendedDate != null ? !this.amendedDate.equals(retailPriceChangeDTO.amendedDate) : retailPriceChangeDTO.amendedDate != null) {
         return false;
      }
      if (this.logonName != null ? !this.logonName.equals(retailPriceChangeDTO.logonName) : retailPriceChangeDTO.logonName != null) {
         return false;
      }
      // BigDecimal.equals checks scale, so unit prices of 1.0 and 1.00 make the DTOs unequal even
      // though the amounts are the same.
      if (this.unitPriceOld != null ? !this.unitPriceOld.equals(retailPriceChangeDTO.unitPriceOld) : retailPriceChangeDTO.unitPriceOld != null) {
         return false;
      }
      if (this.unitPriceNew != null ? !this.unitPriceNew.equals(retailPriceChangeDTO.unitPriceNew) : retailPriceChangeDTO.unitPriceNew != null) {
         return false;
      }
      if (this.taxRate != null ? !this.taxRate.equals(retailPriceChangeDTO.taxRate) : retailPriceChangeDTO.taxRate != null) {
         return false;
      }
      if (this.caseQuantity != null ? !this.caseQuantity.equals(retailPriceChangeDTO.caseQuantity) : retailPriceChangeDTO.caseQuantity != null) {
         return false;
      }
      if (this.caseCost != null ? !this.caseCost.equals(retailPriceChangeDTO.caseCost) : retailPriceChangeDTO.caseCost != null) {
         return false;
      }
      if (this.unitCost != null ? !this.unitCost.equals(retailPriceChangeDTO.unitCost) : retailPriceChangeDTO.unitCost != null) {
         return false;
      }
      // These String flags and quantities must match exactly, case included.
      if (this.taxIncluded != null ? !this.taxIncluded.equals(retailPriceChangeDTO.taxIncluded) : retailPriceChangeDTO.taxIncluded != null) {
         return false;
      }
      if (this.packQty != null ? !this.packQty.equals(retailPriceChangeDTO.packQty) : retailPriceChangeDTO.packQty != null) {
         return false;
      }
      if (this.packUnom != null ? !this.packUnom.equals(retailPriceChangeDTO.packUnom) : retailPriceChangeDTO.packUnom != null) {
         return false;
      }
      if (this.packUnomCode != null ? !this.packUnomCode.equals(retailPriceChangeDTO.packUnomCode) : retailPriceChangeDTO.packUnomCode != null) {
         return false;
      }
      if (this.unitCostExTax != null ? !this.unitCostExTax.equals(retailPriceChangeDTO.unitCostExTax) : retailPriceChangeDTO.unitCostExTax != null) {
         return false;
      }
      if (this.oldUnitRetailExTax != null ? !this.oldUnitRetailExTax.equals(retailPriceChangeDTO.oldUnitRetailExTax) : retailPriceChangeDTO.oldUnitRetailExTax != null) {
         return false;
      }
      if (this.newUnitRetailExTax != null ? !this.newUnitRetailExTax.equals(retailPriceChangeDTO.newUnitRetailExTax) : retailPriceChangeDTO.newUnitRetailExTax != null) {
         return false;
      }
      if (this.puosID != null ? !this.puosID.equals(retailPriceChangeDTO.puosID) : retailPriceChangeDTO.puosID != null) {
         return false;
      }

      // All 28 fields matched, so the two DTOs count as equal whatever their old_ slots or
      // persistence state hold.
      return true;
   }
}
