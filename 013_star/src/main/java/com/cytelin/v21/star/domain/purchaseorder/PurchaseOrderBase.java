package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierHome;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.purchaseorder.IPurchaseOrderDTO;
import com.cytelin.v21.star.persistence.purchaseorder.PurchaseOrderTypeDAOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.ValidationCodeDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Purchase order header persistence entity.
 */
public class PurchaseOrderBase extends BasePersistenceEntity implements IPurchaseOrderDTO {

	/** Table name */
	private static final String TABLE_NAME = "PURCHASE_HEADER";

	/** Organisational unit */
	private IOrganisationalUnitBE orgUnit;

	/** Primary key of company orgunit */
	private PrimaryKey companyOrgu;

	/** Purchase Order Prefix */ 
	private String prefix;

	/** Purchase Order Number */ 
	private long number;

	/** Version Number */ 
	private int version;

	/** Approved Flag */ 
	private boolean approved;

	/** Approved Version */ 
	private int approvedVersion;

	/** Primary Key of Ordering Branch Orgu */ 
	private PrimaryKey orderingBranchOrgu;

	/** Primary Key of Delivery Orgu */ 
	private PrimaryKey deliveryOrgu;

	/** Primary Key of Sale Orgu */ 
	private PrimaryKey saleOrgu;

	/** Supplier Object */ 
	private INewSupplier supplier;

	/** Primary Key of Created By */ 
	private PrimaryKey createdBy;

	/** Primary Key of Supplier Comments */ 
	private PrimaryKey supplierComments;

	/** Primary Key of Supplier Address */ 
	private PrimaryKey supplierAddress;

	/** Primary Key of Cancellation Code */ 
	private PrimaryKey cancellationCode;

	/** Primary Key of Entered By */ 
	private PrimaryKey enteredBy;

	/** Created Date */ 
	private Date createdDate;

	/** Modified Date */ 
	private Date modifiedDate;

	/** Cancelled Date */ 
	private Date cancelledDate;

	/** Last Delivery Date */ 
	private Date lastDeliveryDate;

	/** Warehouse Comments */ 
	private String warehouseRemarks;

	/** Delivery Name */ 
	private String deliveryName;

	/** Delivery Address Line 1 */ 
	private String deliveryAddressLineOne;

	/** Delivery Address Line 2 */ 
	private String deliveryAddressLineTwo;

	/** Delivery Address Line  3 */ 
	private String deliveryAddressLineThree;

	/** Delivery Address Line  4 */ 
	private String deliveryAddressLineFour;

	/** Delivery Postcode */ 
	private String deliveryPostCode;

	/** Delivery Telephone Number 1 */ 
	private String deliveryAddressTelephoneNumberOne;

	/** Delivery Telephone Number 2 */ 
	private String deliveryAddressTelephoneNumberTwo;

	/** Prepayment Value */ 
	private BigDecimal prepaymentValue;

	/** Delivery Required By Date */ 
	private DateOnly deliveryRequiredBy;

	/** Primary Key of Discount Code */ 
	private PrimaryKey discountCode;

	/** Discount Percentage */ 
	private BigDecimal discountPercentage;

	/** Discount Amount */ 
	private BigDecimal discountAmount;

	/** Primary Key of Supplier Discount */ 
	private PrimaryKey supplierDiscount;

	/** Order Type */ 
	private IPurchaseOrderType orderType;

	/** Primary Key of Order SubType */ 
	private PrimaryKey orderSubType;

	/** Primary Key of Settlement Term */ 
	private PrimaryKey settlementTerm;

	/** Supplier Instructions */ 
	private String supplierInstructions;

	/** Ledger Account Code */ 
	private String ledgerAccountCode;

	/** Order Status */ 
	private IValidationCode orderStatus;

	/** Old order status constant */
	private int oldStatusConstant;

	/** Supplier Confirmation Date */ 
	private Date supplierConfirmationDate;

	/** Supplier Order Reference Number */ 
	private String supplierOrderReferenceNumber;

	/** Supplier Contact */ 
	private String supplierContact;

	/** Primary key of Last Amended By */ 
	private PrimaryKey lastAmendedBy;

	/** Last Amended By Name */ 
	private String lastAmendedByName;

	/** Primary Key of Order Department */ 
	private PrimaryKey orderDepartment;

	/** Primary Key of Currency */ 
	private PrimaryKey currency;

	/** Order Raised Date */ 
	private Date orderRaisedDate;

	/** Order Production Date */ 
	private Date orderProductionDate;

	/** Temporary Order Number */ 
	private String temporaryOrderNumber;

	/** Order Gross Value */ 
	private BigDecimal orderValueGross;

	/** Date Transmitted */ 
	private Date dateTransmitted;

	/** Date of Expected Transmit */ 
	private Date dateTransmitExpected;

	/** Total Quantity */ 
	private BigDecimal totalQty;

	/** Nett Value */ 
	private BigDecimal valueNett;

	/** Total Lines */ 
	private BigDecimal totalLines;

	/** Collection of purchase order lines */
	private List purchaseOrderLines = new ArrayList();

	/** The logger */
	protected ILog log =
		LogFactory.getLog(getClass());

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getCompanyOrgu() {
		// Key of the company orgunit. It is not used to resolve getOrgUnit.
		return companyOrgu;
	}

	/**
	 * @param primaryKey
	 */
	public void setCompanyOrgu(PrimaryKey primaryKey) {
		companyOrgu = primaryKey;
	}
	/**
	 * @return String
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Sets the prefix.
	 * @param prefix The prefix to set
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * @return long
	 */
	public long getNumber() {
		return number;
	}

	/**
	 * @param value
	 */
	public void setNumber(long value) {
		number = value;
	}

	/**
	 * @return int
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @param value
	 */
	public void setVersion(int value) {
		version = value;
	}

	/**
	 * @return boolean
	 */
	public boolean isApproved() {
		return approved;
	}

	/**
	 * @param value
	 */
	public void setApproved(boolean value) {
		approved = value;
	}

	/**
	 * @return int
	 */
	public int getApprovedVersion() {
		return approvedVersion;
	}

	/**
	 * @param value
	 */
	public void setApprovedVersion(int value) {
		approvedVersion = value;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getOrderingBranchOrgu() {
		// Changing this key does not clear a cached orgUnit.
		return orderingBranchOrgu;
	}

	/**
	 * @param primaryKey
	 */
	public void setOrderingBranchOrgu(PrimaryKey primaryKey) {
		orderingBranchOrgu = primaryKey;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getDeliveryOrgu() {
		return deliveryOrgu;
	}

	/**
	 * @param primaryKey
	 */
	public void setDeliveryOrgu(PrimaryKey primaryKey) {
		deliveryOrgu = primaryKey;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getSaleOrgu() {
		return saleOrgu;
	}

	/**
	 * @param primaryKey
	 */
	public void setSaleOrgu(PrimaryKey primaryKey) {
		saleOrgu = primaryKey;
	}
	
	/**
	 * Gets the supplier.
	 * @return Returns a NewSupplier
	 */
	public INewSupplier getSupplier() {
		if(canLazyLoadColumn(supplier, "supplier")) {
			try {
				// Needs supplier to already hold a placeholder with at least a primary key. On any
				// exception the supplier is dropped, not kept.
				supplier = NewSupplierManagerHome.create().findByPrimaryKey(supplier.getPrimaryKey());
				// Marked loaded only on success. After a failure supplier is null and the column
				// stays unloaded, and the placeholder's key is gone for good.
				setColumnLoaded("supplier");
			} catch (Exception e) {
				supplier = null;
			}

		}
		return supplier;
	}

	/**
	 * Sets the supplier.
	 * @param supplier The supplier to set
	 */
	public void setSupplier(INewSupplier supplier) {
		this.supplier = supplier;
	}
	
	/**
	 * Builds a fresh supplier holding only key, code and name from the DTO. The column is not
	 * marked loaded here, so getSupplier may still replace it with the full record fetched by this
	 * key.
	 */
	public void setSupplierFromDTO(SupplierDTO supplier){
		INewSupplier supp = NewSupplierHome.create();
		supp.setPrimaryKey(supplier.getPrimaryKey());
		supp.setCode(supplier.getSupplierCode());
		supp.setName(supplier.getSupplierName());
		this.supplier = supp;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param primaryKey
	 */
	public void setCreatedBy(PrimaryKey primaryKey) {
		createdBy = primaryKey;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getSupplierComments() {
		return supplierComments;
	}

	/**
	 * @param primaryKey
	 */
	public void setSupplierComments(PrimaryKey primaryKey) {
		supplierComments = primaryKey;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getSupplierAddress() {
		return supplierAddress;
	}

	/**
	 * @param primaryKey
	 */
	public void setSupplierAddress(PrimaryKey primaryKey) {
		supplierAddress = primaryKey;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getCancellationCode() {
		return cancellationCode;
	}

	/**
	 * @param primaryKey
	 */
	public void setCancellationCode(PrimaryKey primaryKey) {
		cancellationCode = primaryKey;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getEnteredBy() {
		return enteredBy;
	}

	/**
	 * @param primaryKey
	 */
	public void setEnteredBy(PrimaryKey primaryKey) {
		enteredBy = primaryKey;
	}

	/**
	 * @return Date
	 */
	public Date getCreatedDate() {
		return createdDate;
	}

	/**
	 * @param value
	 */
	public void setCreatedDate(Date value) {
		createdDate = value;
	}

	/**
	 * @return Date
	 */
	public Date getModifiedDate() {
		return modifiedDate;
	}

	/**
	 * @param value
	 */
	public void setModifiedDate(Date value) {
		modifiedDate = value;
	}

	/**
	 * @return Date
	 */
	public Date getCancelledDate() {
		return cancelledDate;
	}

	/**
	 * @param value
	 */
	public void setCancelledDate(Date value) {
		cancelledDate = value;
	}


	/**
	 * @return Date
	 */
	public Date getLastDeliveryDate() {
		return lastDeliveryDate;
	}

	/**
	 * @param value
	 */
	public void setLastDeliveryDate(Date value) {
		lastDeliveryDate = value;
	}

	/**
	 * @return String
	 */
	public String getWarehouseRemarks() {
		return warehouseRemarks;
	}

	/**
	 * @param value
	 */
	public void setWarehouseRemarks(String value) {
		warehouseRemarks = value;
	}

	/**
	 * @return String
	 */
	public String getDeliveryName() {
		return deliveryName;
	}

	/**
	 * @param value
	 */
	public void setDeliveryName(String value) {
		deliveryName = value;
	}

	/**
	 * @return String
	 */
	public String getDeliveryAddressLineOne() {
		return deliveryAddressLineOne;
	}

	/**
	 * @param value
	 */
	public void setDeliveryAddressLineOne(String value) {
		deliveryAddressLineOne = value;
	}

	/**
	 * @return String
	 */
	public String getDeliveryAddressLineTwo() {
		return deliveryAddressLineTwo;
	}

	/**
	 * @param value
	 */
	public void setDeliveryAddressLineTwo(String value) {
		deliveryAddressLineTwo = value;
	}

	/**
	 * @return String
	 */
	public String getDeliveryAddressLineThree() {
		return deliveryAddressLineThree;
	}

	/**
	 * @param value
	 */
	public void setDeliveryAddressLineThree(String value) {
		deliveryAddressLineThree = value;
	}

	/**
	 * @return String
	 */
	public String getDeliveryAddressLineFour() {
		return deliveryAddressLineFour;
	}

	/**
	 * @param value
	 */
	public void setDeliveryAddressLineFour(String value) {
		deliveryAddressLineFour = value;
	}

	/**
	 * @return String
	 */
	public String getDeliveryPostCode() {
		return deliveryPostCode;
	}

	/**
	 * @param value
	 */
	public void setDeliveryPostCode(String value) {
		deliveryPostCode = value;
	}

	/**
	 * @return String
	 */
	public String getDeliveryAddressTelephoneNumberOne() {
		return deliveryAddressTelephoneNumberOne;
	}

	/**
	 * @param value
	 */
	public void setDeliveryAddressTelephoneNumberOne(String value) {
		deliveryAddressTelephoneNumberOne = value;
	}

	/**
	 * @return String
	 */
	public String getDeliveryAddressTelephoneNumberTwo() {
		return deliveryAddressTelephoneNumberTwo;
	}

	/**
	 * @param value
	 */
	public void setDeliveryAddressTelephoneNumberTwo(String value) {
		deliveryAddressTelephoneNumberTwo = value;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getPrepaymentValue() {
		return prepaymentValue;
	}

	/**
	 * @param value
	 */
	public void setPrepaymentValue(BigDecimal value) {
		prepaymentValue = value;
	}

	/**
	 * @return DateOnly
	 */
	public DateOnly getDeliveryRequiredBy() {
		return deliveryRequiredBy;
	}

	/**
	 * @param value
	 */
	public void setDeliveryRequiredBy(DateOnly value) {
		deliveryRequiredBy = value;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getDiscountCode() {
		return discountCode;
	}

	/**
	 * @param primaryKey
	 */
	public void setDiscountCode(PrimaryKey primaryKey) {
		discountCode = primaryKey;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getDiscountPercentage() {
		return discountPercentage;
	}

	/**
	 * @param value
	 */
	public void setDiscountPercentage(BigDecimal value) {
		discountPercentage = value;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	/**
	 * @param value
	 */
	public void setDiscountAmount(BigDecimal value) {
		discountAmount = value;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getSupplierDiscount() {
		return supplierDiscount;
	}

	/**
	 * @param primaryKey
	 */
	public void setSupplierDiscount(PrimaryKey primaryKey) {
		supplierDiscount = primaryKey;
	}

	/**
	 * Gets the orderType.
	 * @return Returns a PurchaseOrderType
	 */
	public IPurchaseOrderType getOrderType() {
		if(canLazyLoadColumn(orderType, "orderType")) {
			try {
				TransactionContextPatternBody txnBody =
					new TransactionContextPatternBody(this) {
						// The placeholder's key is read when the transaction body runs, not when
						// it is built.
						public Object invoke(ITransactionContext transactionContext)
							throws PersistenceException {

							SingleRecordBlock results =
								PurchaseOrderTypeDAOHome.create().findByPrimaryKey(
									orderType.getPrimaryKey());

							return results;
						}
					};
				// The body's result is cast to SingleRecordBlock, so the DAO call above must keep
				// returning that type.
				SingleRecordBlock block =
					(SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
				// Only a found record replaces the placeholder.
				if (block.hasRecord()) {
					orderType = (IPurchaseOrderType) block.getRecord();
				}
			} catch (Exception e) {
				orderType = null;
			}
			// Marked loaded even when the lookup threw, so a failed load stays null and is not
			// retried. If the block has no record, orderType keeps the placeholder, which holds
			// only its key.
			setColumnLoaded("orderType");
		}

		return orderType;
	}

	/**
	 * Sets the orderType.
	 * @param orderType The orderType to set
	 */
	public void setOrderType(IPurchaseOrderType orderType) {
		this.orderType = orderType;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getOrderSubType() {
		return orderSubType;
	}

	/**
	 * @param primaryKey
	 */
	public void setOrderSubType(PrimaryKey primaryKey) {
		orderSubType = primaryKey;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getSettlementTerm() {
		return settlementTerm;
	}

	/**
	 * @param primaryKey
	 */
	public void setSettlementTerm(PrimaryKey primaryKey) {
		settlementTerm = primaryKey;
	}

	/**
	 * @return String
	 */
	public String getSupplierInstructions() {
		return supplierInstructions;
	}

	/**
	 * @param value
	 */
	public void setSupplierInstructions(String value) {
		supplierInstructions = value;
	}

	/**
	 * @return String
	 */
	public String getLedgerAccountCode() {
		return ledgerAccountCode;
	}

	/**
	 * @param value
	 */
	public void setLedgerAccountCode(String value) {
		ledgerAccountCode = value;
	}

	/**
	 * @return IPurchaseOrderStatus
	 */
	 public IPurchaseOrderStatus getOrderStatusValidationCode(){
		// Delegates to getOrderStatus, so callers get the converted status view, not the raw
		// validation code.
		return getOrderStatus(); 
	 }
	
	public IPurchaseOrderStatus getOrderStatus() {
		// The load-tracking key is "orderStatusValidationCode", not the field name. The
		// setColumnLoaded call below must use the same string or the status is looked up again.
		if(canLazyLoadColumn(orderStatus, "orderStatusValidationCode")) {
			try {
				TransactionContextPatternBody txnBody =
					new TransactionContextPatternBody(this) {
						public Object invoke(ITransactionContext transactionContext)
							throws PersistenceException {

							// The same DAO lookup as setOrderStatusFromDTO, keyed on the stored
							// placeholder's primary key.
							SingleRecordBlock results =
								ValidationCodeDAOHome.create().findByPrimaryKey(
									orderStatus.getPrimaryKey());

							return results;
						}
					};
				SingleRecordBlock block =
					(SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
				if (block.hasRecord()) {
					orderStatus = (IValidationCode) block.getRecord();
				}
			} catch (Exception e) {
				orderStatus = null;
			}
			setColumnLoaded("orderStatusValidationCode");
		}
		// Each call converts the stored validation code to the status view. Null means no status
		// was set or the last lookup failed.
		if (orderStatus == null)
			return null;
		else
			return (IPurchaseOrderStatus) orderStatus.convert(IPurchaseOrderStatus.class);		
	}	

	/** Sets the order status from its status constant, looked up for the ordering branch orgunit
	 *  
	 */
	public void setOrderStatus(final int statusConstant) throws BOException {
		IValidationCode s = null;
		// Unlike the lazy getters, failures here raise BOException instead of clearing the status.
		// The previous orderStatus stays in place when an exception is thrown.
		try {
			TransactionContextPatternBody txnBody =
				new TransactionContextPatternBody(this) {
					public Object invoke(ITransactionContext transactionContext)
						throws RemoteException, com.itellium.jack.bo.BOException {
						IValidationCode result = null;
						// The lookup is per org unit, so getOrgUnit runs inside the transaction.
						// It may fetch the ordering branch orgunit on first use and fail there.
						result =NewValidationCodeManagerHome.create().getValidationCodeByConstant(
								621,
								PurchaseOrderBase.this.getOrgUnit(),
										statusConstant);
						return result;
					}
				};

			s =
				(IValidationCode) TransactionPattern.invokeTransactionPattern(txnBody);
			// Stores the converted view in the IValidationCode field. getOrderStatus later
			// converts it again on read.
			this.orderStatus = (IPurchaseOrderStatus) s.convert(IPurchaseOrderStatus.class); 

		} catch (com.itellium.jack.bo.BOException ex) {
			throw BOException.wrapJackBOException(ex);
		} catch (RemoteException e) {
			throw new BOException("Error fetching order line status", e);
		}
	}	
	
	
	
	
	/**
	 * @param orderStatus
	 */
	public void setOrderStatusValidationCode(IValidationCode orderStatus) {
		this.orderStatus = orderStatus;
	}
	/**
	 * @return the oldStatusConstant
	 */
	public int getOldStatusConstant() {
		return oldStatusConstant;
	}

	/**
	 * @param oldStatusConstant the oldStatusConstant to set
	 */
	public void setOldStatusConstant(int oldStatusConstant) {
		this.oldStatusConstant = oldStatusConstant;
	}	
	
	
	public void setOrderStatusFromDTO(DeprecatedValidationCodeDTO orderStatus) {
		// A null DTO clears the status. Nothing is looked up.
		if (orderStatus == null) {
			this.orderStatus = null;
			return;
		}
		
		IValidationCode s = null;
		try {
			TransactionContextPatternBody txnBody =
				new TransactionContextPatternBody(this) {
					public Object invoke(ITransactionContext transactionContext)
						throws PersistenceException {

						SingleRecordBlock results =
							ValidationCodeDAOHome.create().findByPrimaryKey(
								orderStatus.getPrimaryKey());

						return results;
					}
				};
			SingleRecordBlock block =
				(SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
			// If no record matches the key, the status is left as it was, not cleared.
			if (block.hasRecord()) {
				s = (IValidationCode) block.getRecord();
				this.orderStatus = (IPurchaseOrderStatus) s.convert(IPurchaseOrderStatus.class); 
			}
		} catch (Exception e) {
			// Any failure, including a failed cast or convert, clears the status rather than
			// propagating.
			this.orderStatus = null;
		}
	}


	/**
	 * @return Date
	 */
	public Date getSupplierConfirmationDate() {
		return supplierConfirmationDate;
	}

	/**
	 * @param value
	 */
	public void setSupplierConfirmationDate(Date value) {
		supplierConfirmationDate = value;
	}

	/**
	 * @return String
	 */
	public String getSupplierOrderReferenceNumber() {
		return supplierOrderReferenceNumber;
	}

	/**
	 * @param value
	 */
	public void setSupplierOrderReferenceNumber(String value) {
		supplierOrderReferenceNumber = value;
	}

	/**
	 * @return String
	 */
	public String getSupplierContact() {
		return supplierContact;
	}

	/**
	 * @param value
	 */
	public void setSupplierContact(String value) {
		supplierContact = value;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getLastAmendedBy() {
		return lastAmendedBy;
	}

	/**
	 * @param primaryKey
	 */
	public void setLastAmendedBy(PrimaryKey primaryKey) {
		lastAmendedBy = primaryKey;
	}

	/**
	 * @return String
	 */
	public String getLastAmendedByName() {
		return lastAmendedByName;
	}

	/**
	 * @param value
	 */
	public void setLastAmendedByName(String value) {
		lastAmendedByName = value;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getOrderDepartment() {
		return orderDepartment;
	}

	/**
	 * @param primaryKey
	 */
	public void setOrderDepartment(PrimaryKey primaryKey) {
		orderDepartment = primaryKey;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getCurrency() {
		return currency;
	}

	/**
	 * @param primaryKey
	 */
	public void setCurrency(PrimaryKey primaryKey) {
		currency = primaryKey;
	}

	/**
	 * @return Date
	 */
	public Date getOrderRaisedDate() {
		return orderRaisedDate;
	}

	/**
	 * @param value
	 */
	public void setOrderRaisedDate(Date value) {
		orderRaisedDate = value;
	}

	/**
	 * @return Date
	 */
	public Date getOrderProductionDate() {
		return orderProductionDate;
	}

	/**
	 * @param value
	 */
	public void setOrderProductionDate(Date value) {
		orderProductionDate = value;
	}

	/**
	 * @return String
	 */
	public String getTemporaryOrderNumber() {
		return temporaryOrderNumber;
	}

	/**
	 * @param value
	 */
	public void setTemporaryOrderNumber(String value) {
		temporaryOrderNumber = value;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getOrderValueGross() {
		return orderValueGross;
	}

	/**
	 * @param value
	 */
	public void setOrderValueGross(BigDecimal value) {
		orderValueGross = value;
	}

	/**
	 * @return Date
	 */
	public Date getDateTransmitted() {
		return dateTransmitted;
	}

	/**
	 * @param value
	 */
	public void setDateTransmitted(Date value) {
		dateTransmitted = value;
	}

	/**
	 * @return Date
	 */
	public Date getDateTransmitExpected() {
		return dateTransmitExpected;
	}

	/**
	 * @param value
	 */
	public void setDateTransmitExpected(Date value) {
		dateTransmitExpected = value;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getTotalQty() {
		return totalQty;
	}

	/**
	 * @param value
	 */
	public void setTotalQty(BigDecimal value) {
		totalQty = value;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getValueNett() {
		return valueNett;
	}

	/**
	 * @param value
	 */
	public void setValueNett(BigDecimal value) {
		valueNett = value;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getTotalLines() {
		return totalLines;
	}

	/**
	 * @param value
	 */
	public void setTotalLines(BigDecimal value) {
		totalLines = value;
	}


	/**
	 * Returns the purchaseOrderLines.
	 * @return List
	 */
	public List getPurchaseOrderLines() {
		// Returns the live list, so changes made by the caller go straight into this order.
		return purchaseOrderLines;
	}
	/**
	 * Gets the organisational unit business entity
	 * @return the orgUnit
	 */
	public IOrganisationalUnitBE getOrgUnit() throws BOException {
		// Cached after the first fetch. Changing orderingBranchOrgu afterwards does not refresh
		// it, so call setOrgUnit or clear it when the branch changes.
		if(orgUnit==null){
			try {
				// Keyed on the ordering branch orgunit, not companyOrgu or deliveryOrgu.
				orgUnit=OrganisationalUnitManagerHome.create().fetchOrgUnitBE(this.getOrderingBranchOrgu());
			} catch (com.itellium.jack.bo.BOException ex) {
				throw BOException.wrapJackBOException(ex);
			}catch(RemoteException ex){
				throw new BOException("Error fetching orgUnit", ex);
			}
		}
		return orgUnit;
	}	
	
	/**
	 * Sets the purchaseOrderLines.
	 * @param purchaseOrderLines The purchaseOrderLines to set
	 */
	public void setPurchaseOrderLines(List purchaseOrderLines) {
		// Keeps the caller's list by reference, not a copy. Null is accepted, after which
		// getPurchaseOrderLines returns null rather than an empty list.
		this.purchaseOrderLines = purchaseOrderLines;
		
		if (purchaseOrderLines!=null && purchaseOrderLines.size()!=0){
			Iterator it = purchaseOrderLines.iterator();
			while(it.hasNext()){
				// Every element must be an IPurchaseOrderLine. Otherwise a ClassCastException
				// stops the loop with earlier lines already linked.
				IPurchaseOrderLine line = (IPurchaseOrderLine) it.next();
				// Each line gets a back-reference to this order and is marked loaded. Lines added
				// later through getPurchaseOrderLines get neither.
				line.setPurchaseOrder(this);
				line.setLoaded();
			}
		}
	}
	/**
	 * Sets the organisational unit business entity
	 * @param orgUnit the orgUnit to set
	 */
	public void setOrgUnit(IOrganisationalUnitBE orgUnit) {
		this.orgUnit = orgUnit;
	}
	public java.util.HashMap getChangeXMLColumns() {
		// A new empty map on every call: no columns are reported for change XML.
		HashMap map = new HashMap();
		return map;
	}
	public String getTableName() {
		// Names the table this entity is persisted to.
		return TABLE_NAME;}



}
