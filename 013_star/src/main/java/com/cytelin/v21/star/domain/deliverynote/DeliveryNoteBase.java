package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierHome;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.deliverynote.IDeliveryNoteDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.ValidationCodeDAOHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @hibernate.class 
 *    table="DELIVERY_NOTE"
 */
public class DeliveryNoteBase extends BasePersistenceEntity implements IDeliveryNoteDTO {
	
	/**
	 * Must match the DELIVERY_NOTE table in the mapping tag above, since getTableName returns it.
	 * Related units, users, group and stock take-on are kept only as keys. Status and supplier may
	 * hold key-only placeholders until their getters load them.
	 */
	private static final String TABLE_NAME_STR = "DELIVERY_NOTE";
	private String number;
	private PrimaryKey productGroup;
	private boolean internalDelivery;
	private String source;
	private String receivedBy;
	private Date raisedDate;
	private Date shippedDate;
	private Date deliveryDate;
	private PrimaryKey orguFrom;
	private PrimaryKey orgu;
	private PrimaryKey stockTakeOn;
	private Date createdDate;
	private Date checkedDate;
	private PrimaryKey raised;
	private IValidationCode deliveryNoteStatus;
	private boolean printed;
	private int type;
	private DateOnly amendedDate;
	private PrimaryKey amendedBy;
	private String goodsInNo;
	private INewSupplier supplier;
	private int totalQty;
	private BigDecimal grossValue;
	private List deliveryNoteLines;
	
	
    /**
     * Uses the runtime class, so subclasses log under their own name.
     */
    protected ILog log = LogFactory.getLog(getClass());
	
    /** 
     * @return
     * @hibernate.property 
     *   column="NUMBER"
     */
    public String getNumber() {
		
		return number;
	}

	/** 
	 * @param number
	 */
	public void setNumber(String number) {
		
		this.number = number;
	}

	/** 
	 * @return
	 * @hibernate.many-to-one
	 * 	class="com.cytelin.v21.star.domain.productgroup.IProductGroup" 
	 *	not-null="false" 
	 *	cascade="none" 
	 *	outer-join="auto" 
	 *	update="true" 	 
	 * @hibernate.column name="PRODUCT_GROUP_ID"
	 *	sql-type="VARCHAR" table="DELIVERY_NOTE"  
	 */
	public PrimaryKey getProductGroup() {
		
		return productGroup;
	}

	/** 
	 * @param productGroup
	 */
	public void setProductGroup(PrimaryKey productGroup) {
		
		this.productGroup = productGroup;
	}

	/** 
	 * @return
	 * @hibernate.property 
	 *   column="INTERNAL_DELIVERY"
	 */
	public boolean isInternalDelivery() {
		
		return internalDelivery;
	}

	/** 
	 * @param internalDelivery
	 */
	public void setInternalDelivery(boolean internalDelivery) {
		
		this.internalDelivery = internalDelivery;
	}

	/** 
	 * @return
	 * @hibernate.property 
	 *   column="SOURCE"
	 */
	public String getSource() {
		
		return source;
	}

	/** 
	 * @param source
	 */
	public void setSource(String source) {
		
		this.source = source;
	}

	/** 
	 * @return
	 * @hibernate.property 
	 *   column="RECEIVED_BY"
	 */
	public String getReceivedBy() {
		
		return receivedBy;
	}

	/** 
	 * @param receivedBy
	 */
	public void setReceivedBy(String receivedBy) {
		
		this.receivedBy = receivedBy;
	}

	/** 
	 * @return
	 * @hibernate.property
	 *	type="java.util.Date"  
	 *   column="DATE_RAISED"
	 */
	public Date getRaisedDate() {
		
		return raisedDate;
	}

	/** 
	 * @param dateRaised
	 */
	public void setRaisedDate(Date dateRaised) {
		
		this.raisedDate = dateRaised;
	}

	/** 
	 * @return
	 * @hibernate.property
	 *	type="java.util.Date"  
	 * @hibernate.column 
	 *   name="DATE_SHIPPED"
	 */
	public Date getShippedDate() {
		return shippedDate;
	}

	/** 
	 * @param shippedDate
	 */
	public void setShippedDate(Date shippedDate) {
		
		this.shippedDate = shippedDate;
	}

	/** 
	 * @return
	 * @hibernate.property
	 *	type="java.util.Date"  
	 * @hibernate.column 
	 *   name="DATE_DELIVERY"
	 */
	public Date getDeliveryDate() {
		
		return deliveryDate;
	}

	/** 
	 * @param deliveryDate
	 */
	public void setDeliveryDate(Date deliveryDate) {
		
		this.deliveryDate = deliveryDate;
	}

	/** 
	 * @return
	 * @hibernate.many-to-one
	 * 	class="com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE" 
	 *	not-null="false" 
	 *	cascade="none" 
	 *	outer-join="auto" 
	 *	update="true" 	 
	 * @hibernate.column name="ORGU_ID_FROM"
	 *	sql-type="VARCHAR" table="DELIVERY_NOTE"  
	 */
	public PrimaryKey getOrguFrom() {
		
		return orguFrom;
	}

	/** 
	 * @param orguFrom
	 */
	public void setOrguFrom(PrimaryKey orguFrom) {
		
		this.orguFrom = orguFrom;
	}

	/** 
	 * @return
	 * @hibernate.many-to-one
	 * 	class="com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE" 
	 *	not-null="false" 
	 *	cascade="none" 
	 *	outer-join="auto" 
	 *	update="true" 	 
	 * @hibernate.column name="ORGU_ID"
	 *	sql-type="VARCHAR" table="DELIVERY_NOTE"  
	 */
	public PrimaryKey getOrgu() {
		
		return orgu;
	}

	/** 
	 * @param orgu
	 */
	public void setOrgu(PrimaryKey orgu) {
		
		this.orgu = orgu;
	}

	/** 
	 * @return
	 * @hibernate.many-to-one
	 * 	class="com.cytelin.v21.star.domain.stocktakeon.IStockTakeOn" 
	 *	not-null="false" 
	 *	cascade="none" 
	 *	outer-join="auto" 
	 *	update="true" 	 
	 * @hibernate.column name="ST_ON_ID"
	 *	sql-type="VARCHAR" table="DELIVERY_NOTE"  
	 */
	public PrimaryKey getStockTakeOn() {
		
		return stockTakeOn;
	}

	/** 
	 * @param stockTakeOn
	 */
	public void setStockTakeOn(PrimaryKey stockTakeOn) {
		
		this.stockTakeOn = stockTakeOn;
	}

	/** 
	 * @return
	 * @hibernate.property
	 *	type="java.util.Date"  
	 * @hibernate.column 
	 *   name="DATE_CREATION"
	 */
	public Date getCreatedDate() {
		
		return createdDate;
	}

	/** 
	 * @param createdDate
	 */
	public void setCreatedDate(Date createdDate) {
		
		this.createdDate = createdDate;
	}

	/** 
	 * @return
	 * @hibernate.property
	 *	type="java.util.Date"  
	 * @hibernate.column 
	 *   name="DATE_CHECKED"
	 */
	public Date getCheckedDate() {
		
		return checkedDate;
	}

	/** 
	 * @param checkedDate
	 */
	public void setCheckedDate(Date checkedDate) {
		
		this.checkedDate = checkedDate;
	}

	/** 
	 * @return
	 * @hibernate.many-to-one
	 * 	class="com.cytelin.v21.star.domain.assignuser.IAssignUser" 
	 *	not-null="false" 
	 *	cascade="none" 
	 *	outer-join="auto" 
	 *	update="true" 	 
	 * @hibernate.column name="AUSR_ID_RAISED_BY"
	 *	sql-type="VARCHAR" table="DELIVERY_NOTE"  
	 */
	public PrimaryKey getRaised() {
		
		return raised;
	}

	/** 
	 * @param raisedBy
	 */
	public void setRaised(PrimaryKey raisedBy) {
		
		this.raised = raisedBy;
	}

	/** 
	 * @return
	 * @hibernate.many-to-one
	 * 	class="com.cytelin.v21.star.domain.validationcode.IValidationCode" 
	 *	not-null="false" 
	 *	cascade="none" 
	 *	outer-join="auto" 
	 *	update="true" 	 
	 * @hibernate.column name="STATUS"
	 *	sql-type="VARCHAR" table="DELIVERY_NOTE"  
	 */
	public IDeliveryNoteStatus getDeliveryNoteStatus() {
		
		// Loads the full status the first time, when the field holds a key-only placeholder such
		// as the one made by setDeliveryNoteStatusFromDTO.
		if(canLazyLoadColumn(deliveryNoteStatus, "deliveryNoteStatus")) {
			
		    try {
			
				ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
	                
	                public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
	
	                    // Looks up by the placeholder's key, so the placeholder must carry a
	                    // primary key.
	                    SingleRecordBlock results = ValidationCodeDAOHome.create().findByPrimaryKey(deliveryNoteStatus.getPrimaryKey());
	                    
	                    return results;
	                }
	            };
	            
	            SingleRecordBlock block = (SingleRecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
	            
	            // If no record is found, the placeholder is kept as it is.
	            if(block.hasRecord())
	    			deliveryNoteStatus = (IValidationCode)block.getRecord();
	            
	            // The column is marked loaded whether the lookup found a record or found none.
	            setColumnLoaded("deliveryNoteStatus");
			} catch (Exception e) {
			    // On failure the key-only placeholder is kept and the column stays unmarked, so
			    // the next call tries the lookup again.
			}
		}
		
		// Callers always get the IDeliveryNoteStatus view of the stored code, or null.
		if(deliveryNoteStatus == null)
		    return null;
		else
		    return (IDeliveryNoteStatus)deliveryNoteStatus.convert(IDeliveryNoteStatus.class);
	}

	/** 
	 * @param deliveryNoteStatus
	 */
	public void setDeliveryNoteStatus(IValidationCode deliveryNoteStatus) {
		
		this.deliveryNoteStatus = deliveryNoteStatus == null ? null : (IDeliveryNoteStatus)deliveryNoteStatus.convert(IDeliveryNoteStatus.class);
	}

	/** 
	 * 
	 * - Do NOT use - use setDeliveryNoteStatus instead
	 * 
	 * @param status
	 */
	public void setDeliveryNoteStatusFromDTO(DeprecatedValidationCodeDTO status) {
	    
	    // A null DTO clears the status.
	    if(status == null) {
	        
	        this.deliveryNoteStatus = null;
	        return;
	    }

	    // Only the key is copied. The rest of the status is fetched on the next
	    // getDeliveryNoteStatus call.
	    IDeliveryNoteStatus itemStatus = DeliveryNoteStatusHome.create();
	    itemStatus.setPrimaryKey(status.getPrimaryKey());
	    
		this.deliveryNoteStatus = itemStatus;
	}
	
	/** 
	 * @return
	 * @hibernate.property 
	 *   column="PRINTED"
	 */
	public boolean isPrinted() {
		
		return printed;
	}

	/** 
	 * @param printed
	 */
	public void setPrinted(boolean printed) {
		
		this.printed = printed;
	}

	/** 
	 * @return
	 * @hibernate.property
	 *	type="com.cytelin.v21.star.framework.common.hibernate.user.DateOnlyType"  
	 * @hibernate.column 
	 *   name="DATE_AMEND"
	 */
	public DateOnly getAmendedDate() {
		return amendedDate;
	}

	/** 
	 * @param amendedDate
	 */
	public void setAmendedDate(DateOnly amendedDate) {
		
		this.amendedDate = amendedDate;
	}

	/** 
	 * @return
	 * @hibernate.many-to-one
	 * 	class="com.cytelin.v21.star.domain.assignuser.IAssignUser" 
	 *	not-null="false" 
	 *	cascade="none" 
	 *	outer-join="auto" 
	 *	update="true" 	 
	 * @hibernate.column name="AUSR_ID_AMEND_BY"
	 *	sql-type="VARCHAR" table="DELIVERY_NOTE"  
	 */
	public PrimaryKey getAmendedBy() {
		
		return amendedBy;
	}

	/** 
	 * @param ausrIdAmendBy
	 */
	public void setAmendedBy(PrimaryKey ausrIdAmendBy) {
		
		this.amendedBy = ausrIdAmendBy;
	}

	/** 
	 * @return
	 * @hibernate.property 
	 *   column="TYPE"
	 */
	public int getType() {
		
		return type;
	}

	/** 
	 * @param type
	 */
	public void setType(int type) {
	
		this.type = type;
	}
	
	/** 
	 * @return
	 * @hibernate.many-to-one
	 * 	class="com.cytelin.v21.star.domain.supplier.INewSupplier" 
	 *	not-null="false" 
	 * 	cascade="none" 
	 *	outer-join="auto" 
	 *	update="true" 	 
	 * @hibernate.column name="SUPPLIER_ID"
	 *	sql-type="VARCHAR" table="DELIVERY_NOTE"  
	 */
	public INewSupplier getSupplier() {
		
		// Same lazy load as the status: the column is marked loaded only when the lookup
		// returns without throwing.
		if(canLazyLoadColumn(supplier, "supplier")) {
		    
		    try {
				supplier = NewSupplierManagerHome.create().findByPrimaryKey(supplier.getPrimaryKey());
				
				setColumnLoaded("supplier");
		    } catch (Exception e) {
		        // On failure the key-only placeholder is kept and the column stays unmarked, so
		        // the next call tries the lookup again.
		    }
		}
		
		
		return supplier;
	}

	/** 
	 * @param supplier
	 */
	public void setSupplier(INewSupplier supplier) {
		
		this.supplier = supplier;
	}
	
	/** 
     * @param supplierDTO
     */
    public void setSupplierFromDTO(SupplierDTO supplierDTO) {
        
        if(supplierDTO == null) {
            this.supplier = null;
            return;
        }
        
    	// Key-only placeholder. getSupplier loads the full supplier from this key.
    	INewSupplier newSupplier = NewSupplierHome.create();
    	newSupplier.setPrimaryKey(supplierDTO.getPrimaryKey());
        
    	this.supplier = newSupplier;
    }

	/** 
	 * @return
	 * @hibernate.property 
	 *   column="TOTAL_QTY"
	 */
	public int getTotalQty() {
		
		return totalQty;
	}

	/** 
	 * @param totalQty
	 */
	public void setTotalQty(int totalQty) {
		
		this.totalQty = totalQty;
	}

	/** 
	 * @return
	 * @hibernate.property 
	 *   column="GOODSIN_NO"
	 */
	public String getGoodsInNo() {
		return goodsInNo;
	}

	/** 
	 * @param goodsInNo
	 */
	public void setGoodsInNo(String goodsInNo) {
		
		this.goodsInNo = goodsInNo;
	}

	public List getDeliveryNoteLines() {
		
		// The lines are fetched only while the field is null.
		if(deliveryNoteLines == null) {
		    
		    try {
				RecordBlock block = DeliveryNoteManagerHome.create().fetchLinesForDeliveryNote(getPrimaryKey());
				
				// An empty result leaves the field null, so a note with no lines is queried again
				// on every call.
				if(block != null && !block.getRecords().isEmpty()) {
				    
				    deliveryNoteLines = new ArrayList();
				    deliveryNoteLines.addAll(block.getRecords());
				}
		    } catch (Exception e) {
		        // A failed fetch also returns null, which cannot be told apart from a note with no
		        // lines.
		        deliveryNoteLines = null;
		    }
		}

		return deliveryNoteLines;
	}

	public void setDeliveryNoteLines(List deliveryNoteLines) {
		
		this.deliveryNoteLines = deliveryNoteLines;
	}

	public HashMap getChangeXMLColumns() {
		// A new empty map on every call, so no columns are reported for change XML.
		return new HashMap();
	}

	public String getTableName() {
		// Must stay equal to the table in the class mapping.
		return TABLE_NAME_STR;
	}

	/**
	 * @hibernate.property 
	 *   column="GROSS_VALUE"
	 * @return
	 */
	public BigDecimal getGrossValue() {
		return grossValue;
	}

	public void setGrossValue(BigDecimal grossValue) {
		this.grossValue = grossValue;
	}

    
}
