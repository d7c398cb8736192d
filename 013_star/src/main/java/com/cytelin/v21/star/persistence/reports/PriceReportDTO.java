/*
 * Holds twenty-two String properties, each paired with an old_ copy, on top of the persistence
 * state inherited from PersistenceEntityImpl. Each normal setter passes the prior and the new
 * value to the inherited setModified before storing the new one, while each old-value setter
 * stores directly without that call. toString prints every current value with its old value in
 * parentheses, then the inherited action, modified and persisted flags. equals and hashCode read
 * the same twenty-two current values and ignore the old copies and the inherited state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * setModified, getAction, isModified and isPersisted come from PersistenceEntityImpl, so change
 * tracking and persisted state live in the superclass, not in this class.
 */
public class PriceReportDTO extends PersistenceEntityImpl {
    /**
     * Every property is a pair of fields: the plain field holds the current value and the old_
     * field beside it holds a separate snapshot. Both start as null until a setter runs.
     */
    protected String productSku;
    /**
     * The old_ fields take no part in equals or hashCode and are only read by their getters and by
     * toString. They can therefore differ between two instances that still compare equal.
     */
    protected String old_productSku;
    protected String orderCode;
    protected String old_orderCode;
    protected String sellingCode;
    protected String old_sellingCode;
    protected String description;
    protected String old_description;
    protected String supplierCode;
    protected String old_supplierCode;
    protected String supplierName;
    protected String old_supplierName;
    protected String costPrice;
    protected String old_costPrice;
    protected String prodUnitOfPurchQty;
    protected String old_prodUnitOfPurchQty;
    protected String productGroupCode;
    protected String old_productGroupCode;
    protected String productGroupName;
    protected String old_productGroupName;
    protected String retailPrice;
    protected String old_retailPrice;
    protected String groupCode;
    protected String old_groupCode;
    protected String groupName;
    protected String old_groupName;
    protected String vat;
    protected String old_vat;
    protected String supplierType;
    protected String old_supplierType;
    protected String priceUpdate;
    protected String old_priceUpdate;
    protected String puosType;
    protected String old_puosType;
    protected String packQty;
    protected String old_packQty;
    protected String packSize;
    protected String old_packSize;
    protected String packUom;
    protected String old_packUom;
    protected String unitCost;
    protected String old_unitCost;
    protected String margin;
    protected String old_margin;

    /**
      * package private constructor
     */
    PriceReportDTO() throws BOException {
    }

    /**
     * Returns the stored reference unchanged, including null when nothing has been set.
     */
    public String getProductSku() {
        return this.productSku;
   }

   /**
    * The current value is read and handed to setModified before the assignment. Swapping the two
    * lines would pass the new value twice and lose the prior one.
    */
   public void setProductSku(String productSku) {
        this.setModified(this.productSku, productSku);
        this.productSku = productSku;
   }

   public String getOldProductSku() {
        return this.old_productSku;
   }

   /**
    * Writes only the snapshot field and skips setModified. Filling old values therefore does not,
    * through this call, change what isModified reports.
    */
   public void setOldProductSku(String productSku) {
       this.old_productSku = productSku;
   }

    public String getOrderCode() {
        return this.orderCode;
   }

   public void setOrderCode(String orderCode) {
        this.setModified(this.orderCode, orderCode);
        this.orderCode = orderCode;
   }

   public String getOldOrderCode() {
        return this.old_orderCode;
   }

   public void setOldOrderCode(String orderCode) {
       this.old_orderCode = orderCode;
   }

    public String getSellingCode() {
        return this.sellingCode;
   }

   public void setSellingCode(String sellingCode) {
        this.setModified(this.sellingCode, sellingCode);
        this.sellingCode = sellingCode;
   }

   public String getOldSellingCode() {
        return this.old_sellingCode;
   }

   public void setOldSellingCode(String sellingCode) {
       this.old_sellingCode = sellingCode;
   }

    public String getDescription() {
        return this.description;
   }

   /**
    * The text is stored exactly as given, with no trimming, length check or null check, so an
    * empty string and null stay distinct values.
    */
   public void setDescription(String description) {
        this.setModified(this.description, description);
        this.description = description;
   }

   public String getOldDescription() {
        return this.old_description;
   }

   public void setOldDescription(String description) {
       this.old_description = description;
   }

    public String getSupplierCode() {
        return this.supplierCode;
   }

   public void setSupplierCode(String supplierCode) {
        this.setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
   }

   public String getOldSupplierCode() {
        return this.old_supplierCode;
   }

   public void setOldSupplierCode(String supplierCode) {
       this.old_supplierCode = supplierCode;
   }

    public String getSupplierName() {
        return this.supplierName;
   }

   public void setSupplierName(String supplierName) {
        this.setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
   }

   public String getOldSupplierName() {
        return this.old_supplierName;
   }

   public void setOldSupplierName(String supplierName) {
       this.old_supplierName = supplierName;
   }

    public String getCostPrice() {
        return this.costPrice;
   }

   /**
    * Prices are kept as text and never parsed here. "10.5" and "10.50" are therefore different
    * values for equals and hashCode, and a setter call that only changes the format still hands
    * setModified two different strings.
    */
   public void setCostPrice(String costPrice) {
        this.setModified(this.costPrice, costPrice);
        this.costPrice = costPrice;
   }

   public String getOldCostPrice() {
        return this.old_costPrice;
   }

   public void setOldCostPrice(String costPrice) {
       this.old_costPrice = costPrice;
   }

    public String getProdUnitOfPurchQty() {
        return this.prodUnitOfPurchQty;
   }

   /**
    * Quantities are plain strings like every other property, so no range or sign rule applies in
    * this class. A value such as "-3" or "abc" is stored as given.
    */
   public void setProdUnitOfPurchQty(String prodUnitOfPurchQty) {
        this.setModified(this.prodUnitOfPurchQty, prodUnitOfPurchQty);
        this.prodUnitOfPurchQty = prodUnitOfPurchQty;
   }

   public String getOldProdUnitOfPurchQty() {
        return this.old_prodUnitOfPurchQty;
   }

   public void setOldProdUnitOfPurchQty(String prodUnitOfPurchQty) {
       this.old_prodUnitOfPurchQty = prodUnitOfPurchQty;
   }

    public String getProductGroupCode() {
        return this.productGroupCode;
   }

   public void setProductGroupCode(String productGroupCode) {
        this.setModified(this.productGroupCode, productGroupCode);
        this.productGroupCode = productGroupCode;
   }

   public String getOldProductGroupCode() {
        return this.old_productGroupCode;
   }

   public void setOldProductGroupCode(String productGroupCode) {
       this.old_productGroupCode = productGroupCode;
   }

    public String getProductGroupName() {
        return this.productGroupName;
   }

   public void setProductGroupName(String productGroupName) {
        this.setModified(this.productGroupName, productGroupName);
        this.productGroupName = productGroupName;
   }

   public String getOldProductGroupName() {
        return this.old_productGroupName;
   }

   public void setOldProductGroupName(String productGroupName) {
       this.old_productGroupName = productGroupName;
   }

    public String getRetailPrice() {
        return this.retailPrice;
   }

   public void setRetailPrice(String retailPrice) {
        this.setModified(this.retailPrice, retailPrice);
        this.retailPrice = retailPrice;
   }

   public String getOldRetailPrice() {
        return this.old_retailPrice;
   }

   public void setOldRetailPrice(String retailPrice) {
       this.old_retailPrice = retailPrice;
   }

    public String getGroupCode() {
        return this.groupCode;
   }

   public void setGroupCode(String groupCode) {
        this.setModified(this.groupCode, groupCode);
        this.groupCode = groupCode;
   }

   public String getOldGroupCode() {
        return this.old_groupCode;
   }

   public void setOldGroupCode(String groupCode) {
       this.old_groupCode = groupCode;
   }

    public String getGroupName() {
        return this.groupName;
   }

   public void setGroupName(String groupName) {
        this.setModified(this.groupName, groupName);
        this.groupName = groupName;
   }

   public String getOldGroupName() {
        return this.old_groupName;
   }

   public void setOldGroupName(String groupName) {
       this.old_groupName = groupName;
   }

    public String getVat() {
        return this.vat;
   }

   /**
    * Follows the same read-old-then-assign order as setProductSku.
    */
   public void setVat(String vat) {
        this.setModified(this.vat, vat);
        this.vat = vat;
   }

   public String getOldVat() {
        return this.old_vat;
   }

   public void setOldVat(String vat) {
       this.old_vat = vat;
   }

    public String getSupplierType() {
        return this.supplierType;
   }

   public void setSupplierType(String supplierType) {
        this.setModified(this.supplierType, supplierType);
        this.supplierType = supplierType;
   }

   public String getOldSupplierType() {
        return this.old_supplierType;
   }

   public void setOldSupplierType(String supplierType) {
       this.old_supplierType = supplierType;
   }

    public String getPriceUpdate() {
        return this.priceUpdate;
   }

   public void setPriceUpdate(String priceUpdate) {
        this.setModified(this.priceUpdate, priceUpdate);
        this.priceUpdate = priceUpdate;
   }

   public String getOldPriceUpdate() {
        return this.old_priceUpdate;
   }

   public void setOldPriceUpdate(String priceUpdate) {
       this.old_priceUpdate = priceUpdate;
   }

    public String getPuosType() {
        return this.puosType;
   }

   public void setPuosType(String puosType) {
        this.setModified(this.puosType, puosType);
        this.puosType = puosType;
   }

   public String getOldPuosType() {
        return this.old_puosType;
   }

   public void setOldPuosType(String puosType) {
       this.old_puosType = puosType;
   }

    public String getPackQty() {
        return this.packQty;
   }

   /**
    * As with the prices, "1" and "01" are separate values here, because comparison is by string
    * content only.
    */
   public void setPackQty(String packQty) {
        this.setModified(this.packQty, packQty);
        this.packQty = packQty;
   }

   public String getOldPackQty() {
        return this.old_packQty;
   }

   public void setOldPackQty(String packQty) {
       this.old_packQty = packQty;
   }

    public String getPackSize() {
        return this.packSize;
   }

   public void setPackSize(String packSize) {
        this.setModified(this.packSize, packSize);
        this.packSize = packSize;
   }

   public String getOldPackSize() {
        return this.old_packSize;
   }

   public void setOldPackSize(String packSize) {
       this.old_packSize = packSize;
   }

    public String getPackUom() {
        return this.packUom;
   }

   public void setPackUom(String packUom) {
        this.setModified(this.packUom, packUom);
        this.packUom = packUom;
   }

   public String getOldPackUom() {
        return this.old_packUom;
   }

   public void setOldPackUom(String packUom) {
       this.old_packUom = packUom;
   }

    public String getUnitCost() {
        return this.unitCost;
   }

   public void setUnitCost(String unitCost) {
        this.setModified(this.unitCost, unitCost);
        this.unitCost = unitCost;
   }

   public String getOldUnitCost() {
        return this.old_unitCost;
   }

   public void setOldUnitCost(String unitCost) {
       this.old_unitCost = unitCost;
   }

    public String getMargin() {
        return this.margin;
   }

   /**
    * Same pattern as the other setters. The value is stored as given, and nothing in this class
    * derives it from the cost or retail price fields.
    */
   public void setMargin(String margin) {
        this.setModified(this.margin, margin);
        this.margin = margin;
   }

   public String getOldMargin() {
        return this.old_margin;
   }

   /**
    * Like the other old-value setters, this fills only old_margin and leaves current margin and
    * the modification state untouched.
    */
   public void setOldMargin(String margin) {
       this.old_margin = margin;
   }

  /**
   * Builds one line that begins with the class name. For each property it appends the name, the
   * current value and the old value in parentheses, in declaration order. StringBuffer.append
   * prints a null as "null", so a current value of "A1" with no old value gives " productSku=A1
   * (null)".
   */
  public String toString() {
      StringBuffer s = new StringBuffer("PriceReportDTO");
    			s.append(" productSku=" ).append(this.getProductSku()).append(" (").append(this.getOldProductSku()).append(")");
    			s.append(" orderCode=" ).append(this.getOrderCode()).append(" (").append(this.getOldOrderCode()).append(")");
    			s.append(" sellingCode=" ).append(this.getSellingCode()).append(" (").append(this.getOldSellingCode()).append(")");
    			s.append(" description=" ).append(this.getDescription()).append(" (").append(this.getOldDescription()).append(")");
    			s.append(" supplierCode=" ).append(this.getSupplierCode()).append(" (").append(this.getOldSupplierCode()).append(")");
    			s.append(" supplierName=" ).append(this.getSupplierName()).append(" (").append(this.getOldSupplierName()).append(")");
    			s.append(" costPrice=" ).append(this.getCostPrice()).append(" (").append(this.getOldCostPrice()).append(")");
    			s.append(" prodUnitOfPurchQty=" ).append(this.getProdUnitOfPurchQty()).append(" (").append(this.getOldProdUnitOfPurchQty()).append(")");
    			s.append(" productGroupCode=" ).append(this.getProductGroupCode()).append(" (").append(this.getOldProductGroupCode()).append(")");
    			s.append(" productGroupName=" ).append(this.getProductGroupName()).append(" (").append(this.getOldProductGroupName()).append(")");
    			s.append(" retailPrice=" ).append(this.getRetailPrice()).append(" (").append(this.getOldRetailPrice()).append(")");
    			s.append(" groupCode=" ).append(this.getGroupCode()).append(" (").append(this.getOldGroupCode()).append(")");
    			s.append(" groupName=" ).append(this.getGroupName()).append(" (").append(this.getOldGroupName()).append(")");
    			s.append(" vat=" ).append(this.getVat()).append(" (").append(this.getOldVat()).append(")");
    			s.append(" supplierType=" ).append(this.getSupplierType()).append(" (").append(this.getOldSupplierType()).append(")");
    			s.append(" priceUpdate=" ).append(this.getPriceUpdate()).append(" (").append(this.getOldPriceUpdate()).append(")");
    			s.append(" puosType=" ).append(this.getPuosType()).append(" (").append(this.getOldPuosType()).append(")");
    			s.append(" packQty=" ).append(this.getPackQty()).append(" (").append(this.getOldPackQty()).append(")");
    			s.append(" packSize=" ).append(this.getPackSize()).append(" (").append(this.getOldPackSize()).append(")");
    			s.append(" packUom=" ).append(this.getPackUom()).append(" (").append(this.getOldPackUom()).append(")");
    			s.append(" unitCost=" ).append(this.getUnitCost()).append(" (").append(this.getOldUnitCost()).append(")");
    			s.append(" margin=" ).append(this.getMargin()).append(" (").append(this.getOldMargin()).append(")");
    			// The inherited state is appended last, after all property pairs, so these three
    			// entries always close the string.
    			s.append(" dtoAction=" ).append( this.getAction() );
    			s.append(" dtoModified=" ).append( this.isModified() );
    			s.append(" dtoPersisted=" ).append( this.isPersisted() );
    			return s.toString();
  }

  /**
   * Folds the twenty-two current values left to right with result = 29 * result + h, where a null
   * adds 0. The fields match those compared in equals, so equal instances get equal hashes. The
   * int arithmetic wraps silently on overflow.
   */
  public int hashCode() {
     int result = 1;
    			// Field order counts. Moving the same string from productSku to orderCode changes
    			// the result, because earlier fields are multiplied by 29 more times.
    			result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
      			result = 29 * result + (orderCode != null ? orderCode.hashCode() : 0);
      			result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
      			result = 29 * result + (description != null ? description.hashCode() : 0);
      			result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
      			result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
      			result = 29 * result + (costPrice != null ? costPrice.hashCode() : 0);
      			result = 29 * result + (prodUnitOfPurchQty != null ? prodUnitOfPurchQty.hashCode() : 0);
      			result = 29 * result + (productGroupCode != null ? productGroupCode.hashCode() : 0);
      			result = 29 * result + (productGroupName != null ? productGroupName.hashCode() : 0);
      			result = 29 * result + (retailPrice != null ? retailPrice.hashCode() : 0);
      			result = 29 * result + (groupCode != null ? groupCode.hashCode() : 0);
      			result = 29 * result + (groupName != null ? groupName.hashCode() : 0);
      			result = 29 * result + (vat != null ? vat.hashCode() : 0);
      			result = 29 * result + (supplierType != null ? supplierType.hashCode() : 0);
      			result = 29 * result + (priceUpdate != null ? priceUpdate.hashCode() : 0);
      			result = 29 * result + (puosType != null ? puosType.hashCode() : 0);
      			result = 29 * result + (packQty != null ? packQty.hashCode() : 0);
      			result = 29 * result + (packSize != null ? packSize.hashCode() : 0);
      			result = 29 * result + (packUom != null ? packUom.hashCode() : 0);
      			result = 29 * result + (unitCost != null ? unitCost.hashCode() : 0);
      			result = 29 * result + (margin != null ? margin.hashCode() : 0);
      		// The hash follows the current field values, so an instance changed through a setter
      		// after it was placed in a hash-based collection is looked up under a different hash.
      		return result;
   }

   /**
    * Compares only the twenty-two current values. It does not call super.equals, so the old_
    * fields and the inherited flags play no part.
    */
   public boolean equals(final Object o) {
       if(this == o) return true;
       // instanceof rejects null and unrelated types but accepts subclasses, so an instance of a
       // configured extension class can equal a plain instance with the same values.
       if(!(o instanceof PriceReportDTO)) return false;

       final PriceReportDTO priceReportDTO = (PriceReportDTO)o;

       // Null-safe comparison: two nulls match, one null against a value does not, and two
       // non-null strings are compared with String.equals. The first mismatch returns false at
       // once.
       if (productSku != null ? !productSku.equals(priceReportDTO.productSku) : priceReportDTO.productSku != null) return false;
      if (orderCode != null ? !orderCode.equals(priceReportDTO.orderCode) : priceReportDTO.orderCode != null) return false;
      if (sellingCode != null ? !sellingCode.equals(priceReportDTO.sellingCode) : priceReportDTO.sellingCode != null) return false;
      if (description != null ? !description.equals(priceReportDTO.description) : priceReportDTO.description != null) return false;
      if (supplierCode != null ? !supplierCode.equals(priceReportDTO.supplierCode) : priceReportDTO.supplierCode != null) return false;
      if (supplierName != null ? !supplierName.equals(priceReportDTO.supplierName) : priceReportDTO.supplierName != null) return false;
      if (costPrice != null ? !costPrice.equals(priceReportDTO.costPrice) : priceReportDTO.costPrice != null) return false;
      if (prodUnitOfPurchQty != null ? !prodUnitOfPurchQty.equals(priceReportDTO.prodUnitOfPurchQty) : priceReportDTO.prodUnitOfPurchQty != null) return false;
      if (productGroupCode != null ? !productGroupCode.equals(priceReportDTO.productGroupCode) : priceReportDTO.productGroupCode != null) return false;
      if (productGroupName != null ? !productGroupName.equals(priceReportDTO.productGroupName) : priceReportDTO.productGroupName != null) return false;
      if (retailPrice != null ? !retailPrice.equals(priceReportDTO.retailPrice) : priceReportDTO.retailPrice != null) return false;
      if (groupCode != null ? !groupCode.equals(priceReportDTO.groupCode) : priceReportDTO.groupCode != null) return false;
      if (groupName != null ? !groupName.equals(priceReportDTO.groupName) : priceReportDTO.groupName != null) return false;
      if (vat != null ? !vat.equals(priceReportDTO.vat) : priceReportDTO.vat != null) return false;
      if (supplierType != null ? !supplierType.equals(priceReportDTO.supplierType) : priceReportDTO.supplierType != null) return false;
      if (priceUpdate != null ? !priceUpdate.equals(priceReportDTO.priceUpdate) : priceReportDTO.priceUpdate != null) return false;
      if (puosType != null ? !puosType.equals(priceReportDTO.puosType) : priceReportDTO.puosType != null) return false;
      if (packQty != null ? !packQty.equals(priceReportDTO.packQty) : priceReportDTO.packQty != null) return false;
      if (packSize != null ? !packSize.equals(priceReportDTO.packSize) : priceReportDTO.packSize != null) return false;
      if (packUom != null ? !packUom.equals(priceReportDTO.packUom) : priceReportDTO.packUom != null) return false;
      if (unitCost != null ? !unitCost.equals(priceReportDTO.unitCost) : priceReportDTO.unitCost != null) return false;
      if (margin != null ? !margin.equals(priceReportDTO.margin) : priceReportDTO.margin != null) return false;

       // Reached only when all twenty-two current values matched.
       return true;
   }
}
