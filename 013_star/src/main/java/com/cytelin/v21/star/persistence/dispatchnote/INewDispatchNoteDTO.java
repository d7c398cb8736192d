package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.domain.dispatchnote.IDispatchMethod;
import com.cytelin.v21.star.domain.dispatchnote.IDispatchNoteStatus;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;
import java.util.List;

/**
 * Persistence entity for a dispatch note. It holds the note number and the sending org unit,
 * receiving org unit, supplier and address as PrimaryKey references. It also holds dates for
 * raising, creation, expected start and finish, dispatch, modification and publication, with
 * status and raising method as domain objects. The dispatch note lines are a raw List, so callers
 * must know the element type themselves. dispatchType and wasCounted are primitive booleans and so
 * have no unset value. The Date, PrimaryKey and String fields are references and can hold null.
 */
public interface INewDispatchNoteDTO extends IPersistenceEntity {

    /**
     * Returns the dispatchNo field.
     */
    public String getDispatchNumber();

    /**
     * Sets the dispatchNo field.
     */
    public void setDispatchNumber(String dispatchNo);

    /**
     * Returns the fromOrguId field.
     */
    public PrimaryKey getFromOrguId();

    /**
     * Sets the fromOrguId field.
     */
    public void setFromOrguId(PrimaryKey fromOrguId);

    /**
     * Returns the toOrguId field.
     */
    public PrimaryKey getToOrguId();

    /**
     * Sets the toOrguId field.
     */
    public void setToOrguId(PrimaryKey toOrguId);

    /**
     * Returns the supplierId field.
     */
    public PrimaryKey getSupplierId();

    /**
     * Sets the supplierId field.
     */
    public void setSupplierId(PrimaryKey supplierId);

    /**
     * Returns the supplierName field.
     */
    public String getSupplierName();

    /**
     * Sets the supplierName field.
     */
    public void setSupplierName(String supplierName);

    /**
     * Returns the addressId field.
     */
    public PrimaryKey getAddressId();

    /**
     * Sets the addressId field.
     */
    public void setAddressId(PrimaryKey addressId);

    /**
     * Returns the raisedDate field.
     */
    public Date getRaisedDate();

    /**
     * Sets the raisedDate field.
     */
    public void setRaisedDate(Date raisedDate);

    /**
     * Returns the createdDate field.
     */
    public Date getCreatedDate();

    /**
     * Sets the createdDate field.
     */
    public void setCreatedDate(Date createdDate);

    /**
     * Returns the status field.
     */
    public IDispatchNoteStatus getStatus();

    /**
     * Sets the status field.
     */
    public void setStatus(IDispatchNoteStatus status);

    /**
     * Returns the dispatchType field.
     */
    public boolean isDispatchType();

    /**
     * Sets the dispatchType field.
     */
    public void setDispatchType(boolean dispatchType);

    /**
     * Returns the expectedStartDate field.
     */
    public Date getExpectedStartDate();

    /**
     * Sets the expectedStartDate field.
     */
    public void setExpectedStartDate(Date expectedStartDate);

    /**
     * Returns the expectedFinishDate field.
     */
    public Date getExpectedFinishDate();

    /**
     * Sets the expectedFinishDate field.
     */
    public void setExpectedFinishDate(Date expectedFinishDate);

    /**
     * Returns the dispatchDate field.
     */
    public Date getDispatchDate();

    /**
     * Sets the dispatchDate field.
     */
    public void setDispatchDate(Date dispatchDate);


		/**
		 * Returns the instructions field.
		 */
		public String getInstructions();

		/**
		 * Sets the instructions field.
		 */
		public void setInstructions(String instructions);

    /**
     * Returns the wasCounted field.
     */
    public boolean isWasCounted();

    /**
     * Sets the wasCounted field.
     */
    public void setWasCounted(boolean wasCounted);

    /**
     * Returns the modifiedDate field.
     */
    public Date getModifiedDate();

    /**
     * Sets the modifiedDate field.
     */
    public void setModifiedDate(Date modifiedDate);

    /**
     * Returns the publishedDate field.
     */
    public Date getPublishedDate();

    /**
     * Sets the publishedDate field.
     */
    public void setPublishedDate(Date publishedDate);

    /**
     * Returns the methodRaised field.
     */
    public IDispatchMethod getMethodRaised();

    /**
     * Sets the methodRaised field.
     */
    public void setMethodRaised(IDispatchMethod methodRaised);

    /**
     * Returns the dispatchNoteLines field.
     */
    public List getDispatchNoteLines();

    /**
     * Sets the dispatchNoteLines field.
     */
    public void setDispatchNoteLines(List dispatchNoteLines);

}
