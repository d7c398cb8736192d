/*
 * Holds one line of a dispatch note. It carries keys of linked records, quantities and money
 * values as BigDecimal, validation-code objects, dates, and a direct reference to the owning
 * IDispatchNoteDTO. Most setters are plain assignments. setQuantityDispatched, setRetailPrice and
 * setUnitCost first pass the old and new value to setModified, which compares them by numeric
 * value and reports the outcome through the inherited setModifiedIfTrue. Changing any other
 * property never calls setModifiedIfTrue.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

public class DispatchNoteLineDTO extends PersistenceEntityImpl implements IDispatchNoteLineDTO {

   /**
    * lineId is a PrimaryKey, while lineNum is a free String. Nothing here ties the two together or
    * checks the format of lineNum.
    */
   private PrimaryKey lineId;
   /**
    * Holds the owning note's key, separate from the dispatchNote object reference below. Each has
    * its own setter, and nothing here keeps the two in agreement.
    */
   private PrimaryKey dispatchNoteId;
   private PrimaryKey productId;
   private String lineNum;
   private PrimaryKey departmentId;
   private PrimaryKey sellingCodeId;
   private PrimaryKey destDepartmentId;
   private PrimaryKey consignmentId;
   /**
    * The quantity and value fields start as null, not zero, so BigDecimal arithmetic on one that
    * was never set throws NullPointerException.
    */
   private java.math.BigDecimal quantityRecorded;
   private java.math.BigDecimal quantityRequired;
   private java.math.BigDecimal quantityDispatched;
   private java.math.BigDecimal quantityExternal;
   private java.util.Date createdDate;
   private PrimaryKey unomId;
   private DeprecatedValidationCodeDTO status;
   private PrimaryKey reasonId;
   private java.util.Date dispatchDate;
   private PrimaryKey preparedBy;
   private DeprecatedValidationCodeDTO stockCondition;
   private DeprecatedValidationCodeDTO stockCategory;
   private java.util.Date modifiedDate;
   private java.math.BigDecimal returnPrice;
   private PrimaryKey currencyId;
   private DeprecatedValidationCodeDTO accountingMethod;
   private java.math.BigDecimal valueRecorded;
   private java.math.BigDecimal valueRequested;
   private java.math.BigDecimal valueDispatched;
   private java.math.BigDecimal valueExternal;
   private DeprecatedValidationCodeDTO transportFormat;
   private PrimaryKey locationId;
   private PrimaryKey destLocationId;
   private String returnSlipNum;
   /**
    * Along with quantityDispatched, unitCost and retailPrice are the only fields whose setters go
    * through setModified.
    */
   private java.math.BigDecimal unitCost;
   private java.math.BigDecimal retailPrice;
   /**
    * A direct object link to the parent note, typed as the interface so any IDispatchNoteDTO
    * implementation can be held.
    */
   private IDispatchNoteDTO dispatchNote;


   /**
    * Sets field modified if the params are different, or one is null and the other is not
    */
   private void setModified(java.math.BigDecimal originalVal, java.math.BigDecimal newVal) {
      // compareTo ignores scale, so 1.0 and 1.00 give 0 and are not flagged as a change, while
      // BigDecimal.equals would treat them as different.
      if (originalVal != null && newVal != null) {
         setModifiedIfTrue(originalVal.compareTo(newVal) != 0);
      } else {
         // At least one side is null here, so reference inequality means exactly one null and one
         // not. For example, null to 5 gives true and null to null gives false. Two non-null
         // values with equal numbers are usually distinct objects, which is why they take the
         // compareTo branch instead.
         setModifiedIfTrue(originalVal != newVal);
      }
   }

    public IDispatchNoteDTO getDispatchNote() {
        return dispatchNote;
    }

    /**
     * Stores the reference only. It neither adds this line to the note's getDispatchNoteLines
     * collection nor changes dispatchNoteId.
     */
    public void setDispatchNote(IDispatchNoteDTO dispatchNoteDTO){
        this.dispatchNote = dispatchNoteDTO;
    }

   
   public DeprecatedValidationCodeDTO getAccountingMethod() {
      return accountingMethod;
   }
   

   
   public void setAccountingMethod( DeprecatedValidationCodeDTO accountingMethod ) {
      this.accountingMethod = accountingMethod;
   }
   

   
   public PrimaryKey getConsignmentId() {
      return consignmentId;
   }
   

   
   public void setConsignmentId( PrimaryKey consignmentId ) {
      this.consignmentId = consignmentId;
   }
   

   
   public java.util.Date getCreatedDate() {
      return createdDate;
   }
   

   
   public void setCreatedDate( java.util.Date createdDate ) {
      this.createdDate = createdDate;
   }
   

   
   public PrimaryKey getCurrencyId() {
      return currencyId;
   }
   

   
   public void setCurrencyId( PrimaryKey currencyId ) {
      this.currencyId = currencyId;
   }
   

   
   public PrimaryKey getDepartmentId() {
      return departmentId;
   }
   

   
   public void setDepartmentId( PrimaryKey departmentId ) {
      this.departmentId = departmentId;
   }
   

   
   public PrimaryKey getDestDepartmentId() {
      return destDepartmentId;
   }
   

   
   public void setDestDepartmentId( PrimaryKey destDepartmentId ) {
      this.destDepartmentId = destDepartmentId;
   }
   

   
   public PrimaryKey getDestLocationId() {
      return destLocationId;
   }
   

   
   public void setDestLocationId( PrimaryKey destLocationId ) {
      this.destLocationId = destLocationId;
   }
   

   
   public java.util.Date getDispatchDate() {
      return dispatchDate;
   }
   

   
   public void setDispatchDate( java.util.Date dispatchDate ) {
      this.dispatchDate = dispatchDate;
   }
   

   
   public PrimaryKey getDispatchNoteId() {
      return dispatchNoteId;
   }
   

   
   public void setDispatchNoteId( PrimaryKey dispatchNoteId ) {
      this.dispatchNoteId = dispatchNoteId;
   }
   

   
   public PrimaryKey getLineId() {
      return lineId;
   }
   

   
   public void setLineId( PrimaryKey lineId ) {
      this.lineId = lineId;
   }
   

   
   public String getLineNum() {
      return lineNum;
   }
   

   
   public void setLineNum( String lineNum ) {
      this.lineNum = lineNum;
   }
   

   
   public PrimaryKey getLocationId() {
      return locationId;
   }
   

   
   public void setLocationId( PrimaryKey locationId ) {
      this.locationId = locationId;
   }
   

   
   public java.util.Date getModifiedDate() {
      return modifiedDate;
   }
   

   
   public void setModifiedDate( java.util.Date modifiedDate ) {
      this.modifiedDate = modifiedDate;
   }
   

   
   public PrimaryKey getPreparedBy() {
      return preparedBy;
   }
   

   
   public void setPreparedBy( PrimaryKey preparedBy ) {
      this.preparedBy = preparedBy;
   }
   

   
   public PrimaryKey getProductId() {
      return productId;
   }
   

   
   public void setProductId( PrimaryKey productId ) {
      this.productId = productId;
   }
   

   
   public java.math.BigDecimal getQuantityRequired() {
      return quantityRequired;
   }
   

   
   public void setQuantityRequired( java.math.BigDecimal quantityRequired ) {
      // A plain assignment: unlike setQuantityDispatched, changing the required quantity never
      // reaches setModified.
      this.quantityRequired = quantityRequired;
   }
   

   
   public java.math.BigDecimal getQuantityDispatched() {
      return quantityDispatched;
   }
   

   
   public void setQuantityDispatched( java.math.BigDecimal quantityDispatched ) {
      // Must run before the assignment below, because it reads the old value from
      // this.quantityDispatched. Swapping the two lines would compare the new value with itself,
      // so no change would ever be flagged.
      setModified(this.quantityDispatched, quantityDispatched);
      this.quantityDispatched = quantityDispatched;
   }
   

   
   public java.math.BigDecimal getQuantityExternal() {
      return quantityExternal;
   }
   

   
   public void setQuantityExternal( java.math.BigDecimal quantityExternal ) {
      this.quantityExternal = quantityExternal;
   }
   

   
   public java.math.BigDecimal getQuantityRecorded() {
      return quantityRecorded;
   }
   

   
   public void setQuantityRecorded( java.math.BigDecimal quantityRecorded ) {
      this.quantityRecorded = quantityRecorded;
   }
   

   
   
   public PrimaryKey getReasonId() {
      return reasonId;
   }
   

   
   public void setReasonId( PrimaryKey reasonId ) {
      this.reasonId = reasonId;
   }
   

   
   public java.math.BigDecimal getReturnPrice() {
      return returnPrice;
   }
   

   
   public void setReturnPrice( java.math.BigDecimal returnPrice ) {
      this.returnPrice = returnPrice;
   }
   

   
   public String getReturnSlipNum() {
      return returnSlipNum;
   }
   

   
   public void setReturnSlipNum( String returnSlipNum ) {
      this.returnSlipNum = returnSlipNum;
   }
   

   
   public PrimaryKey getSellingCodeId() {
      return sellingCodeId;
   }
   

   
   public void setSellingCodeId( PrimaryKey sellingCodeId ) {
      this.sellingCodeId = sellingCodeId;
   }
   

   
   public DeprecatedValidationCodeDTO getStatus() {
      return status;
   }
   

   
   public void setStatus( DeprecatedValidationCodeDTO status ) {
      this.status = status;
   }
   

   
   public DeprecatedValidationCodeDTO getStockCategory() {
      return stockCategory;
   }
   

   
   public void setStockCategory( DeprecatedValidationCodeDTO stockCategory ) {
      this.stockCategory = stockCategory;
   }
   

   
   public DeprecatedValidationCodeDTO getStockCondition() {
      return stockCondition;
   }
   

   
   public void setStockCondition( DeprecatedValidationCodeDTO stockCondition ) {
      this.stockCondition = stockCondition;
   }
   

   
   public DeprecatedValidationCodeDTO getTransportFormat() {
      return transportFormat;
   }
   

   
   public void setTransportFormat( DeprecatedValidationCodeDTO transportFormat ) {
      this.transportFormat = transportFormat;
   }
   

   
   public PrimaryKey getUnomId() {
      return unomId;
   }
   

   
   public void setUnomId( PrimaryKey unomId ) {
      this.unomId = unomId;
   }
   

   
   public java.math.BigDecimal getValueDispatched() {
      return valueDispatched;
   }
   

   
   public void setValueDispatched( java.math.BigDecimal valueDispatched ) {
      // Not change-tracked, even though the matching quantityDispatched is.
      this.valueDispatched = valueDispatched;
   }
   

   
   public java.math.BigDecimal getValueExternal() {
      return valueExternal;
   }
   

   
   public void setValueExternal( java.math.BigDecimal valueExternal ) {
      this.valueExternal = valueExternal;
   }
   

   
   public java.math.BigDecimal getValueRecorded() {
      return valueRecorded;
   }
   

   
   public void setValueRecorded( java.math.BigDecimal valueRecorded ) {
      this.valueRecorded = valueRecorded;
   }
   

   
   public java.math.BigDecimal getValueRequested() {
      return valueRequested;
   }
   

   
   public void setValueRequested( java.math.BigDecimal valueRequested ) {
      this.valueRequested = valueRequested;
   }
   

    public java.math.BigDecimal getRetailPrice() {
      return retailPrice;
    }
   

   
    public void setRetailPrice( java.math.BigDecimal retailPrice ) {
        // Same order as setQuantityDispatched, with the old value compared first. For example,
        // 9.99 to 9.990 gives compareTo 0 and is no change, while 9.99 to 10 is a change.
        setModified(this.retailPrice, retailPrice);
        this.retailPrice = retailPrice;
    }

    public java.math.BigDecimal getUnitCost() {
        return unitCost;
    }
   

   
    public void setUnitCost( java.math.BigDecimal unitCost ) {
        // Moving a null unitCost to a value, or a value back to null, counts as a change through
        // the null branch of setModified.
        setModified(this.unitCost, unitCost);
        this.unitCost = unitCost;
    }

}
