/*
 * Declares every property of a dispatch note line as a getter and a matching setter. It adds the
 * link back to the owning note and, at the end, unit cost and retail price. Unlike
 * IDispatchNoteDTO, it does not extend PersistenceEntity, so code holding only this type cannot
 * call entity methods without a cast. DispatchNoteLineDTO implements it, and in that class only
 * setQuantityDispatched, setUnitCost and setRetailPrice take part in change tracking.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

public interface IDispatchNoteLineDTO {

   	public DeprecatedValidationCodeDTO getAccountingMethod() ;
   	public PrimaryKey getConsignmentId() ;
   	public java.util.Date getCreatedDate() ;
   	public PrimaryKey getCurrencyId() ;
   	public PrimaryKey getDepartmentId() ;
   	public PrimaryKey getDestDepartmentId() ;
   	public PrimaryKey getDestLocationId() ;
   	public java.util.Date getDispatchDate() ;
   	/**
   	 * Returns the owning note's key. In DispatchNoteLineDTO this is a field separate from
   	 * getDispatchNote, so either can be set without the other.
   	 */
   	public PrimaryKey getDispatchNoteId() ;
   	public PrimaryKey getLineId() ;
   	public String getLineNum() ;
   	public PrimaryKey getLocationId() ;
   	public java.util.Date getModifiedDate() ;
   	public PrimaryKey getPreparedBy() ;
   	public PrimaryKey getProductId() ;
   	/**
   	 * The BigDecimal quantities and values may be null when never set.
   	 */
   	public java.math.BigDecimal getQuantityRequired() ;
   	public java.math.BigDecimal getQuantityDispatched() ;
   	public java.math.BigDecimal getQuantityExternal() ;
   	public java.math.BigDecimal getQuantityRecorded() ;
   	public PrimaryKey getReasonId() ;
   	public java.math.BigDecimal getReturnPrice() ;
   	public String getReturnSlipNum() ;
   	public PrimaryKey getSellingCodeId() ;
   	public DeprecatedValidationCodeDTO getStatus() ;
   	public DeprecatedValidationCodeDTO getStockCategory() ;
   	public DeprecatedValidationCodeDTO getStockCondition() ;
   	public DeprecatedValidationCodeDTO getTransportFormat() ;
   	public PrimaryKey getUnomId() ;
   	public java.math.BigDecimal getValueDispatched() ;
   	public java.math.BigDecimal getValueExternal() ;
   	public java.math.BigDecimal getValueRecorded() ;
   	public java.math.BigDecimal getValueRequested() ;

    /**
     * Returns the owning note object, not its key.
     */
    public IDispatchNoteDTO getDispatchNote();
    /**
     * In DispatchNoteLineDTO this only stores the reference. It does not add the line to the
     * note's getDispatchNoteLines collection, and IDispatchNoteDTO.addDispatchNoteLine does not
     * call it either.
     */
    public void setDispatchNote(IDispatchNoteDTO dispatchNoteDTO);

   
 	public void setAccountingMethod( DeprecatedValidationCodeDTO accountingMethod ) ;
 	public void setConsignmentId( PrimaryKey consignmentId ) ;
 	public void setCreatedDate( java.util.Date createdDate ) ;
 	public void setCurrencyId( PrimaryKey currencyId ) ;
 	public void setDepartmentId( PrimaryKey departmentId ) ;
 	public void setDestDepartmentId( PrimaryKey destDepartmentId ) ;
 	public void setDestLocationId( PrimaryKey destLocationId ) ;
 	public void setDispatchDate( java.util.Date dispatchDate ) ;
 	/**
 	 * Sets the key alone and leaves the getDispatchNote reference unchanged.
 	 */
 	public void setDispatchNoteId( PrimaryKey dispatchNoteId ) ;
 	public void setLineId( PrimaryKey lineId ) ;
 	public void setLineNum( String lineNum ) ;
 	public void setLocationId( PrimaryKey locationId ) ;
 	public void setModifiedDate( java.util.Date modifiedDate ) ;
 	public void setPreparedBy( PrimaryKey preparedBy ) ;
 	public void setProductId( PrimaryKey productId ) ;
 	public void setQuantityRequired( java.math.BigDecimal quantityRequired ) ;
 	/**
 	 * In DispatchNoteLineDTO this setter reports a change only when the numeric value differs. For
 	 * example, 5 to 5.0 is no change, and null to 5 is one.
 	 */
 	public void setQuantityDispatched( java.math.BigDecimal quantityDispatched ) ;
 	public void setQuantityExternal( java.math.BigDecimal quantityExternal ) ;
 	public void setQuantityRecorded( java.math.BigDecimal quantityRecorded ) ;
 	public void setReasonId( PrimaryKey reasonId ) ;
 	public void setReturnPrice( java.math.BigDecimal returnPrice ) ;
 	public void setReturnSlipNum( String returnSlipNum ) ;
 	public void setSellingCodeId( PrimaryKey sellingCodeId ) ;
 	public void setStatus( DeprecatedValidationCodeDTO status ) ;
 	public void setStockCategory( DeprecatedValidationCodeDTO stockCategory ) ;
 	public void setStockCondition( DeprecatedValidationCodeDTO stockCondition ) ;
 	public void setTransportFormat( DeprecatedValidationCodeDTO transportFormat ) ;
 	public void setUnomId( PrimaryKey unomId ) ;
 	public void setValueDispatched( java.math.BigDecimal valueDispatched ) ;
 	public void setValueExternal( java.math.BigDecimal valueExternal ) ;
 	public void setValueRecorded( java.math.BigDecimal valueRecorded ) ;
 	public void setValueRequested( java.math.BigDecimal valueRequested ) ;

    /**
     * Declared apart from the other pairs. In DispatchNoteLineDTO, both setUnitCost and
     * setRetailPrice are change-tracked the same way as setQuantityDispatched.
     */
    public java.math.BigDecimal getUnitCost();
    public void setUnitCost( java.math.BigDecimal unitCost );
    public java.math.BigDecimal getRetailPrice();
    public void setRetailPrice( java.math.BigDecimal retailPrice );

}
