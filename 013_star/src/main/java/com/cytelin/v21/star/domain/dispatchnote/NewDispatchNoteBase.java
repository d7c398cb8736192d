/*
 * Holds the column values of one dispatch note as a bean whose get/set pairs read and write plain
 * fields with no validation or conversion, plus a list of the note's line records. It extends the
 * shared persistence entity, implements the dispatch note DTO interface and names its table
 * through getTableName. getChangeXMLColumns returns null, so any caller must cope with having no
 * column map.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.dispatchnote.INewDispatchNoteDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewDispatchNoteBase extends BasePersistenceEntity implements INewDispatchNoteDTO  {
    
    private static final String TABLE_NAME = "DISPATCH_NOTE";

    //fields for table DISPATCH_NOTE
    private String dispatchNumber;
    /**
     * Source and destination organisation units, supplier and address are held as PrimaryKey
     * objects rather than raw values, and each stays null until its setter is called.
     */
    private PrimaryKey fromOrguId;
    private PrimaryKey toOrguId;
    private PrimaryKey supplierId;
    private String supplierName;
    private PrimaryKey addressId;
    private Date raisedDate;
    private Date createdDate;
    /**
     * Status and raising method are typed by their interfaces, so any implementation of them can
     * be stored here.
     */
    private IDispatchNoteStatus status;
    /**
     * Both boolean flags are false when the bean is built, so an unset flag cannot be told apart
     * from one explicitly set to false.
     */
    private boolean dispatchType;
    private Date expectedStartDate;
    private Date expectedFinishDate;
    private Date dispatchDate;
    private String instructions;
    private boolean wasCounted;
    private Date modifiedDate;
    private Date publishedDate;
    private IDispatchMethod methodRaised;
    
    //fields for table DISPATCH_LINE
    private List dispatchNoteLines = new ArrayList();


    public String getDispatchNumber() {
        return dispatchNumber;
    }

    public void setDispatchNumber(String dispatchNumber) {
        this.dispatchNumber = dispatchNumber;
    }

    public PrimaryKey getFromOrguId() {
        return fromOrguId;
    }

    public void setFromOrguId(PrimaryKey fromOrguId) {
        this.fromOrguId = fromOrguId;
    }

    public PrimaryKey getToOrguId() {
        return toOrguId;
    }

    public void setToOrguId(PrimaryKey toOrguId) {
        this.toOrguId = toOrguId;
    }

    public PrimaryKey getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(PrimaryKey supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public PrimaryKey getAddressId() {
        return addressId;
    }

    public void setAddressId(PrimaryKey addressId) {
        this.addressId = addressId;
    }

    /**
     * Dates are kept by reference: the getter hands back the same Date object, so changing it with
     * setTime also changes this note's value.
     */
    public Date getRaisedDate() {
        return raisedDate;
    }

    public void setRaisedDate(Date raisedDate) {
        this.raisedDate = raisedDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public IDispatchNoteStatus getStatus() {
        return status;
    }

    public void setStatus(IDispatchNoteStatus status) {
        this.status = status;
    }

    public boolean isDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(boolean dispatchType) {
        this.dispatchType = dispatchType;
    }

    public Date getExpectedStartDate() {
        return expectedStartDate;
    }

    public void setExpectedStartDate(Date expectedStartDate) {
        this.expectedStartDate = expectedStartDate;
    }

    public Date getExpectedFinishDate() {
        return expectedFinishDate;
    }

    public void setExpectedFinishDate(Date expectedFinishDate) {
        this.expectedFinishDate = expectedFinishDate;
    }

    public Date getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(Date dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public boolean isWasCounted() {
        return wasCounted;
    }

    public void setWasCounted(boolean wasCounted) {
        this.wasCounted = wasCounted;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    public IDispatchMethod getMethodRaised() {
        return methodRaised;
    }

    public void setMethodRaised(IDispatchMethod methodRaised) {
        this.methodRaised = methodRaised;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this note's lines
     * directly.
     */
    public List getDispatchNoteLines() {
        return dispatchNoteLines;
    }

    /**
     * Keeps the passed reference as is; passing null makes later getDispatchNoteLines calls return
     * null.
     */
    public void setDispatchNoteLines(List dispatchNoteLines) {
        this.dispatchNoteLines = dispatchNoteLines;
    }



    /**
     * Always returns null, so this entity reports no changed columns.
     */
    public HashMap getChangeXMLColumns( ) {
        return null;
    }

    public String getTableName( ) {
        return TABLE_NAME;
    }

}
