/*
 * Holds one dispatch note's header data together with its collection of DispatchNoteLineDTO lines.
 * Each property is a plain field with a getter and setter, so the fields can be filled and read in
 * any order. None of these setters call setModifiedIfTrue, unlike the three tracked setters in
 * DispatchNoteLineDTO. DispatchNoteDTOHome.create returns instances of this class or of a subclass
 * that DTOHome supplies.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

public class DispatchNoteDTO extends PersistenceEntityImpl implements IDispatchNoteDTO {

   /**
    * The PrimaryKey fields hold keys only, not the objects they identify, while status and
    * methodRaised hold whole DeprecatedValidationCodeDTO objects.
    */
   private String dispatchNumber;
   private PrimaryKey fromOrguId;
   private PrimaryKey toOrguId;
   private PrimaryKey supplierId;
   private String supplierName;
   private PrimaryKey addressId;
   /**
    * java.util.Date is mutable and the setters store the reference they are given, so changing a
    * Date after passing it in also changes this DTO.
    */
   private java.util.Date raisedDate;
   private java.util.Date createdDate;
   private DeprecatedValidationCodeDTO status;
   /**
    * A primitive boolean, so it reads false until setDispatchType is called and can never be null,
    * unlike the Date and key fields.
    */
   private boolean dispatchType;
   private java.util.Date expectedStartDate;
   private java.util.Date expectedFinishDate;
   private java.util.Date dispatchDate;
   private String instructions;
   /**
    * Like dispatchType, a primitive that defaults to false.
    */
   private boolean wasCounted;
   private java.util.Date modifiedDate;
   private java.util.Date publishedDate;
   private DeprecatedValidationCodeDTO methodRaised;


    // one to many collection of dispatch note line DTOs
    private java.util.Collection dispatchNoteLines = new java.util.ArrayList();

    /**
     * Returns the live collection, not a copy, so a caller that adds or removes elements changes
     * this DTO directly. It starts as an empty ArrayList and is null only if setDispatchNoteLines
     * was given null.
     */
    public java.util.Collection getDispatchNoteLines() {
        return dispatchNoteLines;
    }

    /**
     * Stores the given collection itself instead of copying it, and drops any lines held before.
     * After a null is passed, a later addDispatchNoteLine throws NullPointerException. The raw
     * Collection type lets elements of any class in, whereas addDispatchNoteLine accepts only
     * DispatchNoteLineDTO.
     */
    public void setDispatchNoteLines( java.util.Collection p) {
        dispatchNoteLines = p;
    }

    /**
     * Appends to whatever collection is current. After setDispatchNoteLines(list), the line
     * therefore lands in that caller's list. The line's own dispatchNote and dispatchNoteId are
     * not set here.
     */
    public void addDispatchNoteLine( DispatchNoteLineDTO p) {
        dispatchNoteLines.add(p);
    }

    
   public PrimaryKey getAddressId() {
      return addressId;
   }
   

   
   public void setAddressId( PrimaryKey addressId ) {
      this.addressId = addressId;
   }
   

   
   public java.util.Date getCreatedDate() {
      return createdDate;
   }
   

   
   public void setCreatedDate( java.util.Date createdDate ) {
      this.createdDate = createdDate;
   }
   

   
   public java.util.Date getDispatchDate() {
      return dispatchDate;
   }
   

   
   public void setDispatchDate( java.util.Date dispatchDate ) {
      this.dispatchDate = dispatchDate;
   }
   

   
   public String getDispatchNumber() {
      return dispatchNumber;
   }
   

   
   public void setDispatchNumber( String dispatchNumber ) {
      this.dispatchNumber = dispatchNumber;
   }
   

   
   public boolean isDispatchType() {
      return dispatchType;
   }
   

   
   public void setDispatchType( boolean dispatchType ) {
      this.dispatchType = dispatchType;
   }
   

   
   public java.util.Date getExpectedFinishDate() {
      return expectedFinishDate;
   }
   

   
   public void setExpectedFinishDate( java.util.Date expectedFinishDate ) {
      this.expectedFinishDate = expectedFinishDate;
   }
   

   
   public java.util.Date getExpectedStartDate() {
      return expectedStartDate;
   }
   

   
   public void setExpectedStartDate( java.util.Date expectedStartDate ) {
      this.expectedStartDate = expectedStartDate;
   }
   

   
   public PrimaryKey getFromOrguId() {
      return fromOrguId;
   }
   

   
   public void setFromOrguId( PrimaryKey fromOrguId ) {
      this.fromOrguId = fromOrguId;
   }
   

   
   public String getInstructions() {
      return instructions;
   }
   

   
   public void setInstructions( String instructions ) {
      this.instructions = instructions;
   }
   

   
   public DeprecatedValidationCodeDTO getMethodRaised() {
      return methodRaised;
   }
   

   
   public void setMethodRaised( DeprecatedValidationCodeDTO methodRaised ) {
      this.methodRaised = methodRaised;
   }
   

   
   public java.util.Date getModifiedDate() {
      return modifiedDate;
   }
   

   
   public void setModifiedDate( java.util.Date modifiedDate ) {
      this.modifiedDate = modifiedDate;
   }
   

   
   public java.util.Date getRaisedDate() {
      return raisedDate;
   }
   

   
   public void setRaisedDate( java.util.Date raisedDate ) {
      this.raisedDate = raisedDate;
   }
   

   
   public DeprecatedValidationCodeDTO getStatus() {
      return status;
   }
   

   
   public void setStatus( DeprecatedValidationCodeDTO status ) {
      this.status = status;
   }
   

   
   public PrimaryKey getSupplierId() {
      return supplierId;
   }
   

   
   public void setSupplierId( PrimaryKey supplierId ) {
      this.supplierId = supplierId;
   }
   

   
   public String getSupplierName() {
      return supplierName;
   }
   

   
   public void setSupplierName( String supplierName ) {
      this.supplierName = supplierName;
   }
   

   
   public PrimaryKey getToOrguId() {
      return toOrguId;
   }
   

   
   public void setToOrguId( PrimaryKey toOrguId ) {
      this.toOrguId = toOrguId;
   }
   

   
   public boolean isWasCounted() {
      return wasCounted;
   }
   

   
   public void setWasCounted( boolean wasCounted ) {
      this.wasCounted = wasCounted;
   }
   

}
