package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

//Class for DISPATCH_NOTE_RO
public class DispatchNoteReadOnlyDTO extends PersistenceEntityImpl {
    
     /**
     * Primary Key for persisted value disn_id
     */
    protected SimplePrimaryKey primaryKey;
    
     /**
     * Previous Primary Key for persisted value disn_id
     */
    protected SimplePrimaryKey old_primaryKey;
    
    /**
     * persisted value disn_number
     */
    protected String returnNumber;
    
     /**
     * Previous value for disn_number
     */
    protected String old_returnNumber;
    
    /**
     * persisted value supp_code
     */
    protected String supplierCode;
    
     /**
     * Previous value for supp_code
     */
    protected String old_supplierCode;
    
    /**
     * persisted value supp_name
     */
    protected String supplierName;
    
     /**
     * Previous value for supp_name
     */
    protected String old_supplierName;
    
    /**
     * persisted value disn_date_created
     */
    protected Date createdDate;
    
     /**
     * Previous value for disn_date_created
     */
    protected Date old_createdDate;
    
    /**
     * FK Foreign key to VALUE_CONSTANT (valc_id) for persisted value valc_id_status
     */
    protected SimplePrimaryKey returnStatus;
    
     /**
     * Previous Foreign key to VALUE_CONSTANT (valc_id) for persisted value valc_id_status
     */
    protected SimplePrimaryKey old_returnStatus;
    
    /**
     * persisted value total_value
     */
    protected BigDecimal totalValue;
    
     /**
     * Previous value for total_value
     */
    protected BigDecimal old_totalValue;
    
    /**
     * persisted value total_retail
     */
    protected BigDecimal totalRetail;
    
     /**
     * Previous value for total_retail
     */
    protected BigDecimal old_totalRetail;
    
    
    /** Constructor
    * We use an object home to create these instances so this is package-private.
    */
    DispatchNoteReadOnlyDTO() throws BOException {
    }
    
     /** getPrimaryKey
     */
        public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }
    /** setPrimaryKey
     * method to set the value
     * @param primaryKey the new primaryKey value to set
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified is called before the field is overwritten, so it receives the value being
        // replaced followed by the incoming one. Swapping these two lines would pass the new value
        // twice.
        setModified(this.primaryKey,primaryKey);
        // Any PrimaryKey that is not a SimplePrimaryKey fails here with ClassCastException. A null
        // key passes the cast and clears the field.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }
    
    /** getOldPrimaryKey
     * @return old primaryKey (value as loaded from persistence store).
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }
    
    /** setOldPrimaryKey
     * NB Only used by DAOs on load.
     * @param primaryKey the old primaryKey value (as loaded from persistence store).
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this does not call setModified, so recording the loaded value
        // never marks the DTO as changed.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }
    
     /** getReturnNumber
     */
        public String getReturnNumber() {
        return returnNumber;
    }
    /** setReturnNumber
     * method to set the value
     * @param returnNumber the new returnNumber value to set
     */
    public void setReturnNumber(String returnNumber) {
        setModified(this.returnNumber,returnNumber);
        this.returnNumber = returnNumber;
    }
    
    /** getOldReturnNumber
     * @return old returnNumber (value as loaded from persistence store).
     */
    public String getOldReturnNumber() {
        return old_returnNumber;
    }
    
    /** setOldReturnNumber
     * NB Only used by DAOs on load.
     * @param return_number the old returnNumber value (as loaded from persistence store).
     */
    public void setOldReturnNumber(String return_number) {
        this.old_returnNumber = return_number;
    }
    
     /** getSupplierCode
     */
        public String getSupplierCode() {
        return supplierCode;
    }
    /** setSupplierCode
     * method to set the value
     * @param supplierCode the new supplierCode value to set
     */
    public void setSupplierCode(String supplierCode) {
        setModified(this.supplierCode,supplierCode);
        this.supplierCode = supplierCode;
    }
    
    /** getOldSupplierCode
     * @return old supplierCode (value as loaded from persistence store).
     */
    public String getOldSupplierCode() {
        return old_supplierCode;
    }
    
    /** setOldSupplierCode
     * NB Only used by DAOs on load.
     * @param supplierCode the old supplierCode value (as loaded from persistence store).
     */
    public void setOldSupplierCode(String supplierCode) {
        this.old_supplierCode = supplierCode;
    }
    
     /** getSupplierName
     */
        public String getSupplierName() {
        return supplierName;
    }
    /** setSupplierName
     * method to set the value
     * @param supplierName the new supplierName value to set
     */
    public void setSupplierName(String supplierName) {
        setModified(this.supplierName,supplierName);
        this.supplierName = supplierName;
    }
    
    /** getOldSupplierName
     * @return old supplierName (value as loaded from persistence store).
     */
    public String getOldSupplierName() {
        return old_supplierName;
    }
    
    /** setOldSupplierName
     * NB Only used by DAOs on load.
     * @param supplierName the old supplierName value (as loaded from persistence store).
     */
    public void setOldSupplierName(String supplierName) {
        this.old_supplierName = supplierName;
    }
    
     /** getCreatedDate
     */
        public Date getCreatedDate() {
        return createdDate;
    }
    /** setCreatedDate
     * method to set the value
     * @param createdDate the new createdDate value to set
     */
    public void setCreatedDate(Date createdDate) {
        setModified(this.createdDate,createdDate);
        this.createdDate = createdDate;
    }
    
    /** getOldCreatedDate
     * @return old createdDate (value as loaded from persistence store).
     */
    public Date getOldCreatedDate() {
        return old_createdDate;
    }
    
    /** setOldCreatedDate
     * NB Only used by DAOs on load.
     * @param created_date the old createdDate value (as loaded from persistence store).
     */
    public void setOldCreatedDate(Date created_date) {
        this.old_createdDate = created_date;
    }
    
     /** getReturnStatus
     * Foreign Key GETTER
     */
        public PrimaryKey getReturnStatus() {
        return returnStatus;
    }
    /** setReturnStatus
     * Foreign Key SETTER to FK onto VALUE_CONSTANT
     * @param returnStatus the new returnStatus value to set
     */
    public void setReturnStatus(PrimaryKey returnStatus) {
        setModified(this.returnStatus,returnStatus);
        // Same rule as setPrimaryKey: only a SimplePrimaryKey or null is accepted, and the change
        // is recorded before the assignment.
        this.returnStatus = (SimplePrimaryKey) returnStatus;
    }
    
    /** getOldReturnStatus
     * Old Foreign Key GETTER
     * @return old returnStatus (value as loaded from persistence store).
     */
    public PrimaryKey getOldReturnStatus() {
        return old_returnStatus;
    }
    
    /** setOldReturnStatus
     * Old FK setter onto VALUE_CONSTANT
     * NB Only used by DAOs on load.
     * @param return_status the old returnStatus value (as loaded from persistence store).
     */
    public void setOldReturnStatus(PrimaryKey return_status) {
        // Not routed through setModified; only the DAO load path is expected to set the old
        // status.
        this.old_returnStatus = (SimplePrimaryKey) return_status;
    }
    
     /** getTotalValue
     */
        public BigDecimal getTotalValue() {
        return totalValue;
    }
    /** setTotalValue
     * method to set the value
     * @param totalValue the new totalValue value to set
     */
    public void setTotalValue(BigDecimal totalValue) {
        setModified(this.totalValue,totalValue);
        this.totalValue = totalValue;
    }
    
    /** getOldTotalValue
     * @return old totalValue (value as loaded from persistence store).
     */
    public BigDecimal getOldTotalValue() {
        return old_totalValue;
    }
    
    /** setOldTotalValue
     * NB Only used by DAOs on load.
     * @param total_value the old totalValue value (as loaded from persistence store).
     */
    public void setOldTotalValue(BigDecimal total_value) {
        this.old_totalValue = total_value;
    }
    
     /** getTotalRetail
     */
        public BigDecimal getTotalRetail() {
        return totalRetail;
    }
    /** setTotalRetail
     * method to set the value
     * @param totalRetail the new totalRetail value to set
     */
    public void setTotalRetail(BigDecimal totalRetail) {
        setModified(this.totalRetail,totalRetail);
        this.totalRetail = totalRetail;
    }
    
    /** getOldTotalRetail
     * @return old totalRetail (value as loaded from persistence store).
     */
    public BigDecimal getOldTotalRetail() {
        return old_totalRetail;
    }
    
    /** setOldTotalRetail
     * NB Only used by DAOs on load.
     * @param total_retail the old totalRetail value (as loaded from persistence store).
     */
    public void setOldTotalRetail(BigDecimal total_retail) {
        this.old_totalRetail = total_retail;
    }

  /**
   * Returns string summarising object
   * @return a string describing this entry.
   */
  public String toString() {
    // Each field prints as "name=current (old)", and a null field prints as the text null. For
    // example, a freshly loaded note shows " returnNumber=R1 (R1)", while a total shows its value
    // followed by " (null)" because totals keep no old value.
    StringBuffer s = new StringBuffer("DispatchNoteReadOnlyDTO");
    
   s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
   s.append(" returnNumber=").append(getReturnNumber()).append(" (").append(getOldReturnNumber()).append(")");
   s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
   s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
   s.append(" createdDate=").append(getCreatedDate()).append(" (").append(getOldCreatedDate()).append(")");
   s.append(" returnStatus=").append(getReturnStatus()).append(" (").append(getOldReturnStatus()).append(")");
   s.append(" totalValue=").append(getTotalValue()).append(" (").append(getOldTotalValue()).append(")");
   s.append(" totalRetail=").append(getTotalRetail()).append(" (").append(getOldTotalRetail()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();

  }

    /** Hash code built from the column values
     */
    public int hashCode() {
        int result = 1;
        // Only current column values are hashed, never the old_ copies or the action, modified or
        // persisted state, which keeps this consistent with equals. A null field contributes 0,
        // and multiplication wraps silently on overflow. With all eight fields null the result is
        // 29^8 wrapped to int, which is 2030206625.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((returnNumber != null) ? returnNumber.hashCode() : 0);
        result = 29 * result + ((supplierCode != null) ? supplierCode.hashCode() : 0);
        result = 29 * result + ((supplierName != null) ? supplierName.hashCode() : 0);
        result = 29 * result + ((createdDate != null) ? createdDate.hashCode() : 0);
        result = 29 * result + ((returnStatus != null) ? returnStatus.hashCode() : 0);
        result = 29 * result + ((totalValue != null) ? totalValue.hashCode() : 0);
        result = 29 * result + ((totalRetail != null) ? totalRetail.hashCode() : 0);
        return result;
    }

    /** Compare column values for equality
     */
    public boolean equals(Object o) {
        // Two DTOs are equal when their current column values match, even if one is modified and
        // the other is not. Their old values may also differ.
        if (this == o) return true;
        // instanceof is used, so an extension subclass created by DispatchNoteReadOnlyDTOHome can
        // equal a plain instance with the same values.
        if (!(o instanceof DispatchNoteReadOnlyDTO)) {
            return false;
        }
        DispatchNoteReadOnlyDTO dispatchNoteReadOnlyDTO = ( DispatchNoteReadOnlyDTO ) o;
        if ((primaryKey != null)? !primaryKey.equals(dispatchNoteReadOnlyDTO.primaryKey) : dispatchNoteReadOnlyDTO.primaryKey != null) return false;
        if ((returnNumber != null)? !returnNumber.equals(dispatchNoteReadOnlyDTO.returnNumber) : dispatchNoteReadOnlyDTO.returnNumber != null) return false;
        if ((supplierCode != null)? !supplierCode.equals(dispatchNoteReadOnlyDTO.supplierCode) : dispatchNoteReadOnlyDTO.supplierCode != null) return false;
        if ((supplierName != null)? !supplierName.equals(dispatchNoteReadOnlyDTO.supplierName) : dispatchNoteReadOnlyDTO.supplierName != null) return false;
        if ((createdDate != null)? !createdDate.equals(dispatchNoteReadOnlyDTO.createdDate) : dispatchNoteReadOnlyDTO.createdDate != null) return false;
        if ((returnStatus != null)? !returnStatus.equals(dispatchNoteReadOnlyDTO.returnStatus) : dispatchNoteReadOnlyDTO.returnStatus != null) return false;
        // BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal here and hash
        // differently.
        if ((totalValue != null)? !totalValue.equals(dispatchNoteReadOnlyDTO.totalValue) : dispatchNoteReadOnlyDTO.totalValue != null) return false;
        if ((totalRetail != null)? !totalRetail.equals(dispatchNoteReadOnlyDTO.totalRetail) : dispatchNoteReadOnlyDTO.totalRetail != null) return false;
        return true;
    }


}
