package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrderType;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @see IPurchaseOrderPI
 */
public class PurchaseOrderDTO extends PersistenceEntity implements IPurchaseOrderPI {

	/**
	 * Header of a purchase order. Its lines are held in memory in the lines list. Comments,
	 * supplier address, discount, sub type, settlement term, department and last amender are held
	 * only as PrimaryKey values, not as loaded objects.
	 */
	private static final String TABLE_NAME = "PURCHASE_HEADER";

	private ICompany company;
	private String prefix;
	private Long number;
	private Long version;
	private boolean approved;
	/**
	 * approved and approvedVersion are primitives. A new order therefore reads as not approved,
	 * with approved version 0, until they are set. Number, version and the other object fields
	 * start as null.
	 */
	private int approvedVersion;
	private IOrganisationalUnit orderedBy;
	private IOrganisationalUnit deliveredTo;
	private IOrganisationalUnit saleOrganisation;
	private ISupplier supplier;
	private IUser createdBy;
	private IUser origionalUser;
	private PrimaryKey supplierComments;
	private PrimaryKey supplierAddress;
	private IValidationCode cancellationCode;
	private IUser enteredBy;
	private Date created;
	private Date modifiedDate;
	private Date cancelledDate;
	private Date lastDeliveryDate;
	private String warehouseRemarks;
	private String deliveryName;
	private String deliveryAddressLineOne;
	private String deliveryAddressLineTwo;
	private String deliveryAddressLineThree;
	private String deliveryAddressLineFour;
	private String deliveryPostCode;
	private String deliveryAddressTelephoneNumberOne;
	private String deliveryAddressTelephoneNumberTwo;
	private BigDecimal prepaymentValue;
	private DateOnly deliveryRequiredBy;
	private PrimaryKey discountCode;
	private BigDecimal discountPercentage;
	private BigDecimal discountAmount;
	private PrimaryKey supplierDiscount;
	private IPurchaseOrderType orderType;
	private PrimaryKey orderSubType;
	private PrimaryKey settlementTerm;
	private String supplierInstructions;
	private String ledgerAccountCode;
	private IValidationCode statusValidationCode;
	private Date supplierConfirmationDate;
	private IValidationCode raisedValidationCode;
	private String supplierOrderReferenceNumber;
	private String supplierContact;
	private PrimaryKey lastAmendedBy;
	private String lastAmendedByName;
	private PrimaryKey orderDepartment;
	private ICurrency currency;
	private Date dateRaised;
	private Date orderProductionDate;
	private String temporaryOrderNumber;
	/**
	 * orderValueGross is the only amount with a default: it starts at zero. prepaymentValue, the
	 * discount amounts, totalQty, valueNett and totalLines all start as null. The setter still
	 * accepts null, so zero is not guaranteed after a set.
	 */
	private BigDecimal orderValueGross = BigDecimal.ZERO;
	private Date dateTransmitted;
	private Date dateTransmitExpected;
	private BigDecimal totalQty;
	private BigDecimal valueNett;
	private BigDecimal totalLines;

	/**
	 * This list is final and created here, so the reference is never null and never replaced.
	 * setLines, addLine and getLines all work on this same list.
	 */
	private final ArrayList<IPurchaseOrderLine> lines = new ArrayList<IPurchaseOrderLine>();

	/**
	 * Get the purchase order lines.
	 * 
	 * @return a list of lines.
	 */
	public List<IPurchaseOrderLine> getLines() {
		// Returns the live list, not a copy. Adding or removing through it changes this order's
		// lines directly.
		return lines;
	}

	/**
	 * Set the lines using a clear and addAll.
	 * 
	 * @param lines a list of lines to set.
	 */
	public void setLines(List<IPurchaseOrderLine> lines) {
		// The list is emptied before copying. Passing this order's own list (the value of
		// getLines) therefore leaves the order with no lines. A null argument fails in addAll
		// after the clear, which also leaves the order empty.
		this.lines.clear();
		this.lines.addAll(lines);
	}

	/**
	 * The tablename for purchase orders.
	 * 
	 * @return the table name.
	 */
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * Get the company.
	 * 
	 * @return The company.
	 */
	public ICompany getCompany() {
		return company;
	}

	/**
	 * Set the company.
	 * 
	 * @param company The company
	 */
	public void setCompany(ICompany company) {
		this.company = company;
	}

	/**
	 * Get the prefix.
	 * 
	 * @return The prefix
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Set the prefix.
	 * 
	 * @param prefix The prefix.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Get the number.
	 * 
	 * @return The number.
	 */
	public Long getNumber() {
		return number;
	}

	/**
	 * Set the number.
	 * 
	 * @param number The number.
	 */
	public void setNumber(Long number) {
		this.number = number;
	}

	/**
	 * Get the version.
	 * 
	 * @return The version.
	 */
	public Long getVersion() {
		return version;
	}

	/**
	 * Set the version.
	 * 
	 * @param version The version.
	 */
	public void setVersion(Long version) {
		this.version = version;
	}

	/**
	 * Whether the purchase order was approved.
	 * 
	 * @return True if it was.
	 */
	public boolean isApproved() {
		return approved;
	}

	/**
	 * Set the purchase order to be approved.
	 * 
	 * @param approved true if its approved.
	 */
	public void setApproved(boolean approved) {
		this.approved = approved;
	}

	/**
	 * Get the approved version.
	 * 
	 * @return the apporved version.
	 */
	public int getApprovedVersion() {
		return approvedVersion;
	}

	/**
	 * Set the approved version.
	 * 
	 * @param approvedVersion the version.
	 */
	public void setApprovedVersion(int approvedVersion) {
		this.approvedVersion = approvedVersion;
	}

	/**
	 * Get the organisational unit that ordered this purchase order.
	 * 
	 * @return the organisational unit.
	 */
	public IOrganisationalUnit getOrderedBy() {
		return orderedBy;
	}

	/**
	 * Set the organisational unit that ordered this purchase order.
	 * 
	 * @param orderedBy The orderedBy organisational unit.
	 */
	public void setOrderedBy(IOrganisationalUnit orderedBy) {
		this.orderedBy = orderedBy;
	}

	/**
	 * Get the organisational unit that is to receive this purchase order.
	 * 
	 * @return the organisational unit
	 */
	public IOrganisationalUnit getDeliveredTo() {
		return deliveredTo;
	}

	/**
	 * Set the delivered to organisational unit.
	 * 
	 * @param deliveredOrgu the organisational unit that will receive the order.
	 */
	public void setDeliveredTo(IOrganisationalUnit deliveredOrgu) {
		this.deliveredTo = deliveredOrgu;
	}

	/**
	 * Get the sale organisation for this order.
	 * 
	 * @return the sale organisational unit.
	 */
	public IOrganisationalUnit getSaleOrganisation() {
		return saleOrganisation;
	}

	/**
	 * Sets the sale organisational unit.
	 * 
	 * @param saleOrgu the sale organisational unit.
	 */
	public void setSaleOrganisation(IOrganisationalUnit saleOrgu) {
		this.saleOrganisation = saleOrgu;
	}

	/**
	 * Gets the supplier SI.e. this would be the supplier to send the order to.
	 * 
	 * @return the supplier.
	 */
	public ISupplier getSupplier() {
		return supplier;
	}

	/**
	 * Sets the supplier to receive the order.
	 * 
	 * @param supplier the supplier.
	 */
	public void setSupplier(ISupplier supplier) {
		this.supplier = supplier;
	}

	/**
	 * Get the PRIMARY user that created the purchase order.
	 * 
	 * @return the user.
	 */
	public IUser getCreatedBy() {
		return createdBy;
	}

	/**
	 * Set the user that created the purchase order.
	 * 
	 * @param createdBy the user.
	 */
	public void setCreatedBy(IUser createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * Get the primary key to the comments
	 * 
	 * @return the primary key.
	 */
	public PrimaryKey getSupplierComments() {
		return supplierComments;
	}

	/**
	 * Set the primary key used to get the supplier comments.
	 * 
	 * @param supplierComments the primary key.
	 */
	public void setSupplierComments(PrimaryKey supplierComments) {
		this.supplierComments = supplierComments;
	}

	/**
	 * Gets the primary key for the supplier address.
	 * 
	 * @return the primary key.
	 */
	public PrimaryKey getSupplierAddress() {
		return supplierAddress;
	}

	/**
	 * Sets the primary key for the supplier address.
	 * 
	 * @param supplierAddress the address.
	 */
	public void setSupplierAddress(PrimaryKey supplierAddress) {
		this.supplierAddress = supplierAddress;
	}

	/**
	 * Get the reason that this order has been cancelled.
	 * 
	 * @return the validation code detailing the reason for cancellation.
	 */
	public IValidationCode getCancellationCode() {
		return cancellationCode;
	}

	/**
	 * Set the reason for cancellation.
	 * 
	 * @param cancellationCode the validation code detailing the reason for cancellation.
	 */
	public void setCancellationCode(IValidationCode cancellationCode) {
		this.cancellationCode = cancellationCode;
	}

	/**
	 * Gets the user that created the purchase order.
	 * 
	 * @return the aforementioned user.
	 */
	public IUser getEnteredBy() {
		return enteredBy;
	}

	/**
	 * Set the user that created the purchase order.
	 * 
	 * @param enteredBy the user.
	 */
	public void setEnteredBy(IUser enteredBy) {
		this.enteredBy = enteredBy;
	}

	/**
	 * Gets the created date.
	 * 
	 * @return the date the purchase order was created.
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * Set the date when the PO was created.
	 * 
	 * @param created the created date.
	 */
	public void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * Get the date when the PO was modified.
	 * 
	 * @return the modified date.
	 */
	public Date getModifiedDate() {
		return modifiedDate;
	}

	/**
	 * Set the date when the PO was modified.
	 * 
	 * @param modifiedDate the modified date.
	 */
	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	/**
	 * Get the cancellation date for this purchase order.
	 * 
	 * @return the cancellation date.
	 */
	public Date getCancelledDate() {
		return cancelledDate;
	}

	/**
	 * Set the date when the purchase order was cancelled.
	 * 
	 * @param cancelledDate the cancellation date.
	 */
	public void setCancelledDate(Date cancelledDate) {
		this.cancelledDate = cancelledDate;
	}

	/**
	 * Get the last delivery date on the purchase order.
	 * 
	 * @return the delivery date.
	 */
	public Date getLastDeliveryDate() {
		return lastDeliveryDate;
	}

	/**
	 * Set the last delivery date on the purchase order.
	 * 
	 * @param lastDeliveryDate the delivery date.
	 */
	public void setLastDeliveryDate(Date lastDeliveryDate) {
		this.lastDeliveryDate = lastDeliveryDate;
	}

	/**
	 * Gets the remarks that will be sent to the warehouse as free text.
	 * 
	 * @return the remarks
	 */
	public String getWarehouseRemarks() {
		return warehouseRemarks;
	}

	/**
	 * Sets the remarks that will be sent to the warehouse as free text.
	 * 
	 * @param warehouseRemarks the remarks.
	 */
	public void setWarehouseRemarks(String warehouseRemarks) {
		this.warehouseRemarks = warehouseRemarks;
	}

	/**
	 * Gets the delivery name.
	 * 
	 * @return the delivery name.
	 */
	public String getDeliveryName() {
		return deliveryName;
	}

	/**
	 * Set the delivery name.
	 * 
	 * @param deliveryName the name.
	 */
	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	/**
	 * Gets the delivery address line one.
	 * 
	 * @return the delivery address as a string.
	 */
	public String getDeliveryAddressLineOne() {
		return deliveryAddressLineOne;
	}

	/**
	 * Set the delivery address as a string.
	 * 
	 * @param deliveryAddressLineOne the address.
	 */
	public void setDeliveryAddressLineOne(String deliveryAddressLineOne) {
		this.deliveryAddressLineOne = deliveryAddressLineOne;
	}

	/**
	 * Gets the delivery address line two.
	 * 
	 * @return the delivery address as a string.
	 */
	public String getDeliveryAddressLineTwo() {
		return deliveryAddressLineTwo;
	}

	/**
	 * Set the delivery address as a string.
	 * 
	 * @param deliveryAddressLineTwo the address.
	 */
	public void setDeliveryAddressLineTwo(String deliveryAddressLineTwo) {
		this.deliveryAddressLineTwo = deliveryAddressLineTwo;
	}

	/**
	 * Gets the delivery address line three.
	 * 
	 * @return the delivery address as a string.
	 */
	public String getDeliveryAddressLineThree() {
		return deliveryAddressLineThree;
	}

	/**
	 * Set the delivery address as a string.
	 * 
	 * @param deliveryAddressLineThree the address.
	 */
	public void setDeliveryAddressLineThree(String deliveryAddressLineThree) {
		this.deliveryAddressLineThree = deliveryAddressLineThree;
	}

	/**
	 * Gets the delivery address line four.
	 * 
	 * @return the delivery address as a string.
	 */
	public String getDeliveryAddressLineFour() {
		return deliveryAddressLineFour;
	}

	/**
	 * Set the delivery address as a string.
	 * 
	 * @param deliveryAddressLineFour the address.
	 */
	public void setDeliveryAddressLineFour(String deliveryAddressLineFour) {
		this.deliveryAddressLineFour = deliveryAddressLineFour;
	}

	/**
	 * Gets the delivery post code.
	 * 
	 * @return the delivery postcode as a string.
	 */
	public String getDeliveryPostCode() {
		return deliveryPostCode;
	}

	/**
	 * Set the delivery post code.
	 * 
	 * @param deliveryPostCode the postcode.
	 */
	public void setDeliveryPostCode(String deliveryPostCode) {
		this.deliveryPostCode = deliveryPostCode;
	}

	/**
	 * Gets the delivery address telephone line one.
	 * 
	 * @return the delivery address telephone as a string.
	 */
	public String getDeliveryAddressTelephoneNumberOne() {
		return deliveryAddressTelephoneNumberOne;
	}

	/**
	 * Set the delivery address telephone as a string.
	 * 
	 * @param deliveryAddressTelephoneNumberOne the phone number.
	 */
	public void setDeliveryAddressTelephoneNumberOne(String deliveryAddressTelephoneNumberOne) {
		this.deliveryAddressTelephoneNumberOne = deliveryAddressTelephoneNumberOne;
	}

	/**
	 * Gets the delivery address telephone line two.
	 * 
	 * @return the delivery address telephone as a string.
	 */
	public String getDeliveryAddressTelephoneNumberTwo() {
		return deliveryAddressTelephoneNumberTwo;
	}

	/**
	 * Set the delivery address telephone as a string.
	 * 
	 * @param deliveryAddressTelephoneNumberTwo the phone number.
	 */
	public void setDeliveryAddressTelephoneNumberTwo(String deliveryAddressTelephoneNumberTwo) {
		this.deliveryAddressTelephoneNumberTwo = deliveryAddressTelephoneNumberTwo;
	}

	/**
	 * Gets the prepayment value.
	 * 
	 * @return the value
	 */
	public BigDecimal getPrepaymentValue() {
		return prepaymentValue;
	}

	/**
	 * Set the prepayment value.
	 * 
	 * @param prepaymentValue the value.
	 */
	public void setPrepaymentValue(BigDecimal prepaymentValue) {
		this.prepaymentValue = prepaymentValue;
	}

	/**
	 * Gets the date when the delivery is required by.
	 * 
	 * @return the delivery required date.
	 */
	public DateOnly getDeliveryRequiredBy() {
		return deliveryRequiredBy;
	}

	/**
	 * Set the delivery required date.
	 * 
	 * @param deliveryRequiredBy the date.
	 */
	public void setDeliveryRequiredBy(DateOnly deliveryRequiredBy) {
		this.deliveryRequiredBy = deliveryRequiredBy;
	}

	/**
	 * Get the primary key for the purchase order discount.
	 * 
	 * @return the primary key.
	 */
	public PrimaryKey getDiscountCode() {
		return discountCode;
	}

	/**
	 * Set the primary key used to lookup the discount.
	 * 
	 * @param discountCode the primary key.
	 */
	public void setDiscountCode(PrimaryKey discountCode) {
		this.discountCode = discountCode;
	}

	/**
	 * Get the discount percentage.
	 * 
	 * @return the percentage.
	 */
	public BigDecimal getDiscountPercentage() {
		return discountPercentage;
	}

	/**
	 * Set the discount percentage.
	 * 
	 * @param discountPercentage the percentage.
	 */
	public void setDiscountPercentage(BigDecimal discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	/**
	 * Get the discount amount.
	 * 
	 * @return the amount.
	 */
	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	/**
	 * Set the discount amount.
	 * 
	 * @param discountAmount the amount.
	 */
	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * Get the supplier discount
	 * 
	 * @return the primary key to a supplier discount.
	 */
	public PrimaryKey getSupplierDiscount() {
		return supplierDiscount;
	}

	/**
	 * Set the supplier discount.
	 * 
	 * @param supplierDiscount the primary key.
	 */
	public void setSupplierDiscount(PrimaryKey supplierDiscount) {
		this.supplierDiscount = supplierDiscount;
	}

	/**
	 * Get the type.
	 * 
	 * @return The type
	 */
	public IPurchaseOrderType getType() {
		// Exposed as the type property but backed by the orderType field.
		return orderType;
	}

	/**
	 * Set the type.
	 * 
	 * @param orderType The type
	 */
	public void setType(IPurchaseOrderType orderType) {
		this.orderType = orderType;
	}

	/**
	 * Gets the order sub type.
	 * 
	 * @return the primary key to the purchase order subtype.
	 */
	public PrimaryKey getOrderSubType() {
		return orderSubType;
	}

	/**
	 * Set the order sub type.
	 * 
	 * @param orderSubType the primary key.
	 */
	public void setOrderSubType(PrimaryKey orderSubType) {
		this.orderSubType = orderSubType;
	}

	/**
	 * Gets the settlement term.
	 * 
	 * @return the primary key to the settlement term.
	 */
	public PrimaryKey getSettlementTerm() {
		return settlementTerm;
	}

	/**
	 * Sets the settlement term.
	 * 
	 * @param settlementTerm the term.
	 */
	public void setSettlementTerm(PrimaryKey settlementTerm) {
		this.settlementTerm = settlementTerm;
	}

	/**
	 * Gets the supplier instructions.
	 * 
	 * @return the supplier instructions
	 */
	public String getSupplierInstructions() {
		return supplierInstructions;
	}

	/**
	 * Sets the supplier instructions.
	 * 
	 * @param supplierInstructions the instructions.
	 */
	public void setSupplierInstructions(String supplierInstructions) {
		this.supplierInstructions = supplierInstructions;
	}

	/**
	 * Gets the ledger account code.
	 * 
	 * @return the ledger account code.
	 */
	public String getLedgerAccountCode() {
		return ledgerAccountCode;
	}

	/**
	 * Sets the ledger account code.
	 * 
	 * @param ledgerAccountCode the account code
	 */
	public void setLedgerAccountCode(String ledgerAccountCode) {
		this.ledgerAccountCode = ledgerAccountCode;
	}

	/**
	 * Gets the order status.
	 * 
	 * @return the order status.
	 */
	public IValidationCode getStatusValidationCode() {
		return statusValidationCode;
	}

	/**
	 * Sets the order status.
	 * 
	 * @param orderStatus the status.
	 */
	public void setStatusValidationCode(IValidationCode orderStatus) {
		this.statusValidationCode = orderStatus;
	}

	/**
	 * Gets the date when the supplier confirmed the order.
	 * 
	 * @return the date when the supplier confirmed the order.
	 */
	public Date getSupplierConfirmationDate() {
		return supplierConfirmationDate;
	}

	/**
	 * Sets the date when the supplier confirmed the order.
	 * 
	 * @param supplierConfirmationDate the date when the supplier confirmed the order.
	 */
	public void setSupplierConfirmationDate(Date supplierConfirmationDate) {
		this.supplierConfirmationDate = supplierConfirmationDate;
	}

	/**
	 * Gets the supplier's external order reference
	 * 
	 * @return the supplier's external order reference
	 */
	public String getSupplierOrderReferenceNumber() {
		return supplierOrderReferenceNumber;
	}

	/**
	 * Sets the supplier's external order reference
	 * 
	 * @param supplierOrderReferenceNumber the supplier's external order reference
	 */
	public void setSupplierOrderReferenceNumber(String supplierOrderReferenceNumber) {
		this.supplierOrderReferenceNumber = supplierOrderReferenceNumber;
	}

	/**
	 * Gets the supplier's contact person's name.
	 * 
	 * @return supplier's contact person's name
	 */
	public String getSupplierContact() {
		return supplierContact;
	}

	/**
	 * Sets the supplier's contact person's name.
	 * 
	 * @param supplierContact supplier's contact person's name.
	 */
	public void setSupplierContact(String supplierContact) {
		this.supplierContact = supplierContact;
	}

	/**
	 * Gets the identifier of the user who lst amended this order.
	 * 
	 * @return identifier of the user
	 */
	public PrimaryKey getLastAmendedBy() {
		return lastAmendedBy;
	}

	/**
	 * Sets the identifier of the user who lst amended this order.
	 * 
	 * @param lastAmendedBy identifier of the user
	 */
	public void setLastAmendedBy(PrimaryKey lastAmendedBy) {
		this.lastAmendedBy = lastAmendedBy;
	}

	/**
	 * Gets the name of the user who last amended this order.
	 * 
	 * @return the name of the user
	 */
	public String getLastAmendedByName() {
		return lastAmendedByName;
	}

	/**
	 * Sets the name of the user who last amended this order.
	 * 
	 * @param lastAmendedByName the name of the user
	 */
	public void setLastAmendedByName(String lastAmendedByName) {
		this.lastAmendedByName = lastAmendedByName;
	}

	public PrimaryKey getOrderDepartment() {
		return orderDepartment;
	}

	public void setOrderDepartment(PrimaryKey orderDepartment) {
		this.orderDepartment = orderDepartment;
	}

	/**
	 * @return the currency
	 */
	public ICurrency getCurrency() {
		return currency;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(ICurrency currency) {
		this.currency = currency;
	}

	/**
	 * @return the dateRaised
	 */
	public Date getDateRaised() {
		return dateRaised;
	}

	/**
	 * @param orderRaisedDate the dateRaised to set
	 */
	public void setDateRaised(Date orderRaisedDate) {
		this.dateRaised = orderRaisedDate;
	}

	/**
	 * @return the orderProductionDate
	 */
	public Date getOrderProductionDate() {
		return orderProductionDate;
	}

	/**
	 * @param orderProductionDate the orderProductionDate to set
	 */
	public void setOrderProductionDate(Date orderProductionDate) {
		this.orderProductionDate = orderProductionDate;
	}

	public String getTemporaryOrderNumber() {
		return temporaryOrderNumber;
	}

	public void setTemporaryOrderNumber(String temporaryOrderNumber) {
		this.temporaryOrderNumber = temporaryOrderNumber;
	}

	/**
	 * @return the orderValueGross
	 */
	public BigDecimal getOrderValueGross() {
		return orderValueGross;
	}

	/**
	 * @param orderValueGross the orderValueGross to set
	 */
	public void setOrderValueGross(BigDecimal orderValueGross) {
		this.orderValueGross = orderValueGross;
	}

	public Date getDateTransmitted() {
		return dateTransmitted;
	}

	public void setDateTransmitted(Date dateTransmitted) {
		this.dateTransmitted = dateTransmitted;
	}

	public Date getDateTransmitExpected() {
		return dateTransmitExpected;
	}

	public void setDateTransmitExpected(Date dateTransmitExpected) {
		this.dateTransmitExpected = dateTransmitExpected;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}

	public BigDecimal getValueNett() {
		return valueNett;
	}

	public void setValueNett(BigDecimal valueNett) {
		this.valueNett = valueNett;
	}

	public BigDecimal getTotalLines() {
		return totalLines;
	}

	public void setTotalLines(BigDecimal totalLines) {
		this.totalLines = totalLines;
	}

	/**
	 * Add a line to this purchase order.
	 * 
	 * @param line the line to add.
	 */
	public void addLine(IPurchaseOrderLine line) {
		// No check is made for null or duplicates, so the same line added twice appears twice.
		lines.add(line);
	}

	/**
	 * Get the status.
	 * 
	 * @return the status.
	 */
	public int getStatus() {
		// Reads the constant of the status validation code. Throws NullPointerException if no
		// status code has been set, so it cannot be used to test for a missing status.
		return getStatusValidationCode().getConstant();
	}

	/**
	 * Set the status using the valc const. The status is expected to exist for the company.
	 * 
	 * @param constant the constant.
	 */
	public void setStatus(int constant) {
		// setStatus and setRaised look codes up within the company, so the company must be set
		// before either is called, for example when populating from a row. The assert only runs
		// with assertions enabled; otherwise a null company is passed on to the service.
		assert company != null : "Setup the company first";
		// The service is fetched from ObjectFactory on every call rather than held in a field, so
		// the DTO keeps no reference to it.
		IValidationCodeService service = (IValidationCodeService) ObjectFactory.getInstance().getInstance(
				IValidationCodeService.class);
		IValidationCode status = service.getByValcConst(constant, company, true);
		// Every purchase order must have a status. With assertions off, a failed lookup is stored
		// as null, and getStatus then throws.
		assert status != null : "The database insists that the purchase order has a status";
		this.setStatusValidationCode(status);
	}

	/**
	 * Get the valc const of the raised validation code.
	 * 
	 * @return the constant.
	 */
	public int getRaised() {
		// setRaised may store null, so this throws NullPointerException when no raised code was
		// found. Check getRaisedValidationCode first where that can happen.
		return getRaisedValidationCode().getConstant();
	}

	/**
	 * Set the raised validation code using the valc const.
	 * 
	 * @param constant the constant.
	 */
	public void setRaised(int constant) {
		// Same company precondition as setStatus: without it the lookup has no company to search
		// within.
		assert company != null : "Setup the company first";
		IValidationCodeService service = (IValidationCodeService) ObjectFactory.getInstance().getInstance(
				IValidationCodeService.class);

		// unlike the status, a null raised validation code is accepted here
		IValidationCode raised = service.getByValcConst(constant, company, true);
		// A code not found for the company is stored as null, with no assert, so a later getRaised
		// will throw.
		this.setRaisedValidationCode(raised);
	}

	/**
	 * Returns the raised validation code.
	 * 
	 * @return the validation code.
	 */
	public IValidationCode getRaisedValidationCode() {
		return raisedValidationCode;
	}

	/**
	 * Sets the raised validation code.
	 * 
	 * @param raisedValidationCode the validation code.
	 */
	public void setRaisedValidationCode(IValidationCode raisedValidationCode) {
		this.raisedValidationCode = raisedValidationCode;
	}

	/**
	 * Checks if it has children.
	 * 
	 * @return True if it has any children.
	 */
	public boolean hasLines() {
		// True only when at least one line is held. The list itself is never null, so this is an
		// emptiness check.
		return lines != null && !lines.isEmpty();
	}

	/**
	 * @see IPurchaseOrderPI#getOrigionalUser()
	 */
	public IUser getOrigionalUser() {
		return origionalUser;
	}

	/**
	 * @see IPurchaseOrderPI#setOrigionalUser(IUser)
	 */
	public void setOrigionalUser(IUser origionalUser) {
		this.origionalUser = origionalUser;
	}

}
