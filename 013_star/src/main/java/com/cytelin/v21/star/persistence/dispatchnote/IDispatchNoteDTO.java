/*
 * Declares the header properties of a dispatch note and its one-to-many collection of lines, as a
 * PersistenceEntity. DispatchNoteDTO implements it, and IDispatchNoteDAO passes and returns notes
 * through this type. Getters and setters are grouped in two matching blocks, one pair per
 * property.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

public interface IDispatchNoteDTO  extends com.cytelin.v21.star.framework.persistence.PersistenceEntity {
	

	

   // one to many collection of dispatch note line DTOs
    public java.util.Collection getDispatchNoteLines();

    /**
     * Replaces the whole collection. DispatchNoteDTO stores the passed collection as is, so later
     * changes to it show through.
     */
    public void setDispatchNoteLines( java.util.Collection p);

    /**
     * Takes the concrete DispatchNoteLineDTO rather than IDispatchNoteLineDTO, so only that class
     * or its subclasses can be added this way.
     */
    public void addDispatchNoteLine( DispatchNoteLineDTO p);
	

	/** getters */
	
   	public PrimaryKey getAddressId() ;
   	public java.util.Date getCreatedDate() ;
   	public java.util.Date getDispatchDate() ;
   	public String getDispatchNumber() ;
   	/**
   	 * isDispatchType and isWasCounted are the only primitive boolean properties. They cannot be
   	 * null and read false in DispatchNoteDTO until set.
   	 */
   	public boolean isDispatchType() ;
   	public java.util.Date getExpectedFinishDate() ;
   	public java.util.Date getExpectedStartDate() ;
   	public PrimaryKey getFromOrguId() ;
   	public String getInstructions() ;
   	/**
   	 * getMethodRaised and getStatus return DeprecatedValidationCodeDTO objects, not keys.
   	 */
   	public DeprecatedValidationCodeDTO getMethodRaised() ;
   	public java.util.Date getModifiedDate() ;
   	public java.util.Date getRaisedDate() ;
   	public DeprecatedValidationCodeDTO getStatus() ;
   	public PrimaryKey getSupplierId() ;
   	public String getSupplierName() ;
   	public PrimaryKey getToOrguId() ;
   	public boolean isWasCounted() ;

	
	
	/** setters */
 	public void setAddressId( PrimaryKey addressId );
 	public void setCreatedDate( java.util.Date createdDate );
 	public void setDispatchDate( java.util.Date dispatchDate );
 	public void setDispatchNumber( String dispatchNumber );
 	public void setDispatchType( boolean dispatchType );
 	public void setExpectedFinishDate( java.util.Date expectedFinishDate );
 	public void setExpectedStartDate( java.util.Date expectedStartDate );
 	public void setFromOrguId( PrimaryKey fromOrguId );
 	public void setInstructions( String instructions );
 	public void setMethodRaised( DeprecatedValidationCodeDTO methodRaised );
 	public void setModifiedDate( java.util.Date modifiedDate );
 	public void setRaisedDate( java.util.Date raisedDate );
 	public void setStatus( DeprecatedValidationCodeDTO status );
 	public void setSupplierId( PrimaryKey supplierId );
 	public void setSupplierName( String supplierName );
 	public void setToOrguId( PrimaryKey toOrguId );
 	public void setWasCounted( boolean wasCounted );
 
	
	

}
