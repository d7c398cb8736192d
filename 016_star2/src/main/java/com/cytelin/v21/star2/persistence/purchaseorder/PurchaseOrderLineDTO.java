/*
 * Holds one purchase order line as a flat set of fields behind the IPurchaseOrderLinePI getters
 * and setters, tied to its header through the order field and reporting the PURCHASE_LINE table.
 * Most accessors only store or return a field. A few do more: the three price setters round to two
 * decimal places, setProductSize truncates to ten characters, and five quantity getters return
 * Constants.ZERO in place of null. The product and the status are held as a key and a validation
 * code, and are turned into objects through services fetched from ObjectFactory on every call.
 * Only setOrderQuantity reports its change through the inherited setModified, and setStatus reads
 * the current company, so setCompany has to come before it.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.ISellingCode;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.Constants;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * No accessor here synchronises. Each setter overwrites its field with no check beyond the
 * rounding and truncation noted on those setters, so any other validation of a line has to happen
 * before the values are set.
 */
public class PurchaseOrderLineDTO extends PersistenceEntity implements IPurchaseOrderLinePI {

	/**
	 * Returned by getTableName, so every instance reports the same table and a table rename is
	 * made only here.
	 */
	private static final String TABLE_NAME = "PURCHASE_LINE";

	private IOrganisationalUnit company;
	private IOrganisationalUnit sellingBranch;
	private Date createdDate;
	private String transactionType;
	private String transactionNumber;
	private boolean advised;
	private BigDecimal valueOfGoodsRecieved;
	private BigDecimal valueOfGoodsInvoiced;
	private String freeText;
	/**
	 * Unlike the other quantities this is a whole-number Long rather than a BigDecimal, and it is
	 * the only field whose setter calls setModified.
	 */
	private Long orderQuantity;
	/**
	 * The cancelled and received quantities may stay null in the field. Their getters hide that by
	 * returning Constants.ZERO, so callers never see null from them.
	 */
	private BigDecimal cancelledQuantity;
	private BigDecimal recievedQuantity;
	/**
	 * These old quantities sit beside the current ones, but nothing in this class copies current
	 * values into them. They change only through their own setters.
	 */
	private BigDecimal oldOrderQuantity;
	private BigDecimal oldCancelledQuantity;
	private BigDecimal oldRecievedQuantity;
	private BigDecimal invoicedQuantity;
	/**
	 * Has scale 2 whenever it was set through setUnitCostPrice, and is null until then.
	 */
	private BigDecimal unitCostPrice;
	private BigDecimal pricePerUnitOfMeasure;
	private boolean specialPurchase;
	private BigDecimal orderLineValue;
	/**
	 * Only the key of the product is kept. getProduct resolves it through IProductService on each
	 * call, and both setProduct and setProductId write this field.
	 */
	private PrimaryKey productId;
	private Integer lineNumber;
	private Long orderNumber;
	private boolean approved;
	/**
	 * Like cancellationCode, productGroup and seasonalProductGroup, this is kept as a bare key
	 * that no method here resolves to an object.
	 */
	private PrimaryKey taxLegVariance;
	private IUnitOfMeasure unitOfMeasure;
	/**
	 * Besides its own getter, this branch is the second argument of the product lookup in
	 * getProduct, so the branch in force at call time is the one passed to the service.
	 */
	private IOrganisationalUnit orderingBranch;
	private String ledgerAccountCode;
	private PrimaryKey cancellationCode;
	private Long headerVersionNumber;
	private Date estimatedSupplierDispatchDate;
	private Date actualSupplierDispatchDate;
	private Date estimatedArrivalDate;
	private String shippingMethod;
	private String carrierReferenceNumber;
	private String confirmationPersonName;
	private IUser amendedBy;
	/**
	 * Never longer than ten characters when it is set through setProductSize.
	 */
	private String productSize;
	private String productColour;
	private Date recievedDate;
	private ISellingCode sellingCode;
	private ICurrency currency;
	private boolean priceChecked;
	private BigDecimal currentStorePrice;
	private String supplierProductCode;
	private String productSku;
	private String selcCode;
	private String productName;
	private String productDescription;
	private PrimaryKey productGroup;
	private IOrganisationalUnit branchSupplier;
	private PrimaryKey seasonalProductGroup;
	private String sourceSystem;
	/**
	 * Held as a String although the other prices are BigDecimal, so no rounding applies to it.
	 */
	private String centralPrice;
	private String supplierCode;
	private String supplierName;
	private boolean supplierOwned;
	private String freeTextForSupplier;
	private IUser createdBy;
	private String parentLine;
	private String deptId;
	/**
	 * caseSize and qtyCounted have no old counterpart, while contentsQuantity has
	 * oldContentsQuantity beside it.
	 */
	private BigDecimal caseSize;
	private BigDecimal qtyCounted;
	private IUnitOfMeasure contentsUnitOfMeasure;
	private BigDecimal contentsQuantity;
	private BigDecimal oldContentsQuantity;
	private String prefix;

	/**
	 * A back reference to the owning purchase order, set through setPurchaseOrder. This class only
	 * stores it and never calls into it.
	 */
	private IPurchaseOrderPI order;
	/**
	 * Backs both the object-level status accessors and getStatus/setStatus, which convert to and
	 * from the code's integer constant.
	 */
	private IValidationCode statusValidationCode;

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setPurchaseOrder(com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderPI)
	 */
	@Override
	public void setPurchaseOrder(IPurchaseOrderPI order) {
		// Replaces any earlier order reference without touching either order object, so keeping
		// the order and its lines in step is left to the caller.
		this.order = order;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getPurchaseOrder()
	 */
	@Override
	public IPurchaseOrderPI getPurchaseOrder() {
		return order;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCompany()
	 */
	@Override
	public IOrganisationalUnit getCompany() {
		return company;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCompany(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
	 */
	@Override
	public void setCompany(IOrganisationalUnit company) { 
		// The company is also the scope of the lookup in setStatus. A later setCompany does not
		// re-resolve a status that was already set, so the two can disagree if they are set in
		// that order.
		this.company = company;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getSellingBranch()
	 */
	@Override
	public IOrganisationalUnit getSellingBranch() {
		return sellingBranch;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSellingBranch(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
	 */
	@Override
	public void setSellingBranch(IOrganisationalUnit sellingBranch) { 
		// Kept apart from orderingBranch; only orderingBranch is passed to the product lookup in
		// getProduct.
		this.sellingBranch = sellingBranch;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCreatedDate()
	 */
	@Override
	public Date getCreatedDate() {
		return createdDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCreatedDate(java.util.Date)
	 */
	@Override
	public void setCreatedDate(Date dstcAspCreateDate) { 
		// The Date reference is stored as given, not copied. Later changes to that same Date
		// object therefore show through getCreatedDate, and the same holds for every Date field in
		// this class.
		this.createdDate = dstcAspCreateDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getTransactionType()
	 */
	@Override
	public String getTransactionType() {
		return transactionType;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setTransactionType(java.lang.String)
	 */
	@Override
	public void setTransactionType(String dstcTransactionType) { 
		this.transactionType = dstcTransactionType;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getTransactionNumber()
	 */
	@Override
	public String getTransactionNumber() {
		return transactionNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setTransactionNumber(java.lang.String)
	 */
	@Override
	public void setTransactionNumber(String dstcTransactionNumber) { 
		this.transactionNumber = dstcTransactionNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#isAdvised()
	 */
	@Override
	public boolean isAdvised() {
		return advised;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setAdvised(boolean)
	 */
	@Override
	public void setAdvised(boolean dstcFlagAdvise) { 
		this.advised = dstcFlagAdvise;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getValueOfGoodsRecieved()
	 */
	@Override
	public BigDecimal getValueOfGoodsRecieved() {
		return valueOfGoodsRecieved;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setValueOfGoodsRecieved(java.math.BigDecimal)
	 */
	@Override
	public void setValueOfGoodsRecieved(BigDecimal pmsVgr) { 
		// Unlike the price setters, this stores the value at whatever scale it arrives with, and
		// it accepts null.
		this.valueOfGoodsRecieved	= pmsVgr;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getValueOfGoodsInvoiced()
	 */
	@Override
	public BigDecimal getValueOfGoodsInvoiced() {
		// Returned at its stored scale; neither goods value is rounded on the way in or out.
		return valueOfGoodsInvoiced;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setValueOfGoodsInvoiced(java.math.BigDecimal)
	 */
	@Override
	public void setValueOfGoodsInvoiced(BigDecimal pmsVgi) { 
		this.valueOfGoodsInvoiced	= pmsVgi;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getFreeText()
	 */
	@Override
	public String getFreeText() {
		return freeText;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setFreeText(java.lang.String)
	 */
	@Override
	public void setFreeText(String pmsTransactnFreeText) { 
		this.freeText	= pmsTransactnFreeText;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getOrderQuantity()
	 */
	@Override
	public Long getOrderQuantity() {
		// Returns null when unset. Unlike the cancelled and received quantities, the order
		// quantity has no Constants.ZERO default.
		return orderQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setOrderQuantity(java.lang.Long)
	 */
	@Override
	public void setOrderQuantity(Long pmsOrderQty) {
		// setModified receives the old value first, so this call must come before the assignment
		// below. If the two were swapped, both arguments would be the new value and the change
		// would be lost.
		setModified(orderQuantity, pmsOrderQty);
		this.orderQuantity	= pmsOrderQty;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCancelledQuantity()
	 */
	@Override
	public BigDecimal getCancelledQuantity() {
		// An unset or null-set cancelled quantity reads as Constants.ZERO, so arithmetic on the
		// result needs no null check. The field itself still holds null.
		if (cancelledQuantity == null) { return Constants.ZERO; }
		return cancelledQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCancelledQuantity(java.math.BigDecimal)
	 */
	@Override
	public void setCancelledQuantity(BigDecimal pmsCancQty) { 
		// Stores null or any scale as given. A null only turns into Constants.ZERO on the way out
		// through getCancelledQuantity.
		this.cancelledQuantity	= pmsCancQty;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getRecievedQuantity()
	 */
	@Override
	public BigDecimal getRecievedQuantity() {
		// Same null default as getCancelledQuantity: a missing received quantity reads as
		// Constants.ZERO.
		if (recievedQuantity == null) { return Constants.ZERO; }
		return recievedQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setRecievedQuantity(java.math.BigDecimal)
	 */
	@Override
	public void setRecievedQuantity(BigDecimal pmsRcvdQty) { 
		// Same storage rule as setCancelledQuantity: no rounding and no null check.
		this.recievedQuantity	= pmsRcvdQty;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getInvoicedQuantity()
	 */
	@Override
	public BigDecimal getInvoicedQuantity() {
		// No null default here, unlike the cancelled and received quantities, so an unset invoiced
		// quantity reaches callers as null.
		return invoicedQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setInvoicedQuantity(java.math.BigDecimal)
	 */
	@Override
	public void setInvoicedQuantity(BigDecimal pmsInvoicedQty) {
		// Stored as given. Because getInvoicedQuantity has no default, a null set here is returned
		// as null.
		this.invoicedQuantity	= pmsInvoicedQty;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getUnitCostPrice()
	 */
	@Override
	public BigDecimal getUnitCostPrice() {
		// Carries scale 2 whenever the value came through setUnitCostPrice, so a value of 3 is
		// returned as 3.00.
		return unitCostPrice;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setUnitCostPrice(java.math.BigDecimal)
	 */
	@Override
	public void setUnitCostPrice(BigDecimal pmsUnitCostPrice) { 
		// Rounds to two places half up: 12.345 becomes 12.35, 12.344 becomes 12.34, and -1.005
		// becomes -1.01 because HALF_UP rounds ties away from zero. A null argument throws
		// NullPointerException and the field keeps its earlier value.
		this.unitCostPrice	= pmsUnitCostPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getPricePerUnitOfMeasure()
	 */
	@Override
	public BigDecimal getPricePerUnitOfMeasure() {
		return pricePerUnitOfMeasure;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setPricePerUnitOfMeasure(java.math.BigDecimal)
	 */
	@Override
	public void setPricePerUnitOfMeasure(BigDecimal dstcPriceUom) { 
		// Same rounding rule as setUnitCostPrice and setOrderLineValue: scale 2, half up. 4.5
		// becomes 4.50, 4.500 becomes 4.50 and 4.505 becomes 4.51. A null argument throws
		// NullPointerException.
		this.pricePerUnitOfMeasure	= dstcPriceUom.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#isSpecialPurchase()
	 */
	@Override
	public boolean isSpecialPurchase() {
		return specialPurchase;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSpecialPurchase(boolean)
	 */
	@Override
	public void setSpecialPurchase(boolean dstcFlagNfo) { 
		this.specialPurchase	= dstcFlagNfo;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getOrderLineValue()
	 */
	@Override
	public BigDecimal getOrderLineValue() {
		// Returns null until setOrderLineValue has been called. Nothing here derives this value
		// from the quantity and the price, so callers must set it themselves.
		return orderLineValue;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setOrderLineValue(java.math.BigDecimal)
	 */
	@Override
	public void setOrderLineValue(BigDecimal pmsOrderValue) { 
		// Same two-place half-up rounding as setUnitCostPrice: 99.995 becomes 100.00 and 10
		// becomes 10.00. A null argument throws NullPointerException.
		this.orderLineValue	= pmsOrderValue.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getProduct()
	 */
	@Override
	public IProduct getProduct() {
		IProductService service;
		// The service is fetched from ObjectFactory on every call and no product is cached, so
		// each getProduct repeats the lookup. The cast throws ClassCastException if the factory
		// returns an object of another type.
		service = (IProductService) ObjectFactory.getInstance().getInstance(IProductService.class);
		// Passes the stored key and the current ordering branch. If neither setProduct nor
		// setProductId has run, productId is null at this point, and what happens then depends on
		// the service.
		return service.getProduct(productId, orderingBranch);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setProduct(com.cytelin.v21.star2.domain.product.IProduct)
	 */
	@Override
	public void setProduct(IProduct product) { 
		// Keeps only the product's id, wrapped in a new SimplePrimaryKey, and drops all other
		// product data. A null product throws NullPointerException. setProductId writes the same
		// field directly.
		productId	= new SimplePrimaryKey(product.getId());
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getLineNumber()
	 */
	@Override
	public Integer getLineNumber() {
		return lineNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setLineNumber(java.lang.Integer)
	 */
	@Override
	public void setLineNumber(Integer pmsLineNumber) { 
		this.lineNumber	= pmsLineNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getOrderNumber()
	 */
	@Override
	public Long getOrderNumber() {
		return orderNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setOrderNumber(java.lang.Long)
	 */
	@Override
	public void setOrderNumber(Long pmsPurchaseOrderNo) {
		this.orderNumber	= pmsPurchaseOrderNo;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#isApproved()
	 */
	@Override
	public boolean isApproved() {
		return approved;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setApproved(boolean)
	 */
	@Override
	public void setApproved(boolean approved) { 
		this.approved	= approved;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getUnitOfMeasure()
	 */
	@Override
	public IUnitOfMeasure getUnitOfMeasure() {
		return unitOfMeasure;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setUnitOfMeasure(com.cytelin.v21.star2.domain.product.IUnitOfMeasure)
	 */
	@Override
	public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getOrderingBranch()
	 */
	@Override
	public IOrganisationalUnit getOrderingBranch() {
		return orderingBranch;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setOrderingBranch(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
	 */
	@Override
	public void setOrderingBranch(IOrganisationalUnit orderingBranch) { 
		this.orderingBranch	= orderingBranch;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getLedgerAccountCode()
	 */
	@Override
	public String getLedgerAccountCode() {
		return ledgerAccountCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setLedgerAccountCode(java.lang.String)
	 */
	@Override
	public void setLedgerAccountCode(String ledgerAccountCode) { 
		this.ledgerAccountCode	= ledgerAccountCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCancellationCode()
	 */
	@Override
	public PrimaryKey getCancellationCode() {
		return cancellationCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCancellationCode(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	@Override
	public void setCancellationCode(PrimaryKey cancellationCode) { 
		this.cancellationCode	= cancellationCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getHeaderVersionNumber()
	 */
	@Override
	public Long getHeaderVersionNumber() {
		return headerVersionNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setHeaderVersionNumber(java.lang.Long)
	 */
	@Override
	public void setHeaderVersionNumber(Long headerVersionNumber) {
		this.headerVersionNumber = headerVersionNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getEstimatedSupplierDispatchDate()
	 */
	@Override
	public Date getEstimatedSupplierDispatchDate() {
		return estimatedSupplierDispatchDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setEstimatedSupplierDispatchDate(java.util.Date)
	 */
	@Override
	public void setEstimatedSupplierDispatchDate(Date estimatedSupplierDispatchDate) {
		this.estimatedSupplierDispatchDate = estimatedSupplierDispatchDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getActualSupplierDispatchDate()
	 */
	@Override
	public Date getActualSupplierDispatchDate() {
		return actualSupplierDispatchDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setActualSupplierDispatchDate(java.util.Date)
	 */
	@Override
	public void setActualSupplierDispatchDate(Date actualSupplierDispatchDate) {
		this.actualSupplierDispatchDate = actualSupplierDispatchDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getEstimatedArrivalDate()
	 */
	@Override
	public Date getEstimatedArrivalDate() {
		return estimatedArrivalDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setEstimatedArrivalDate(java.util.Date)
	 */
	@Override
	public void setEstimatedArrivalDate(Date estimatedArrivalDate) {
		this.estimatedArrivalDate = estimatedArrivalDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getShippingMethod()
	 */
	@Override
	public String getShippingMethod() {
		return shippingMethod;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setShippingMethod(java.lang.String)
	 */
	@Override
	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCarrierReferenceNumber()
	 */
	@Override
	public String getCarrierReferenceNumber() {
		return carrierReferenceNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCarrierReferenceNumber(java.lang.String)
	 */
	@Override
	public void setCarrierReferenceNumber(String carrierReferenceNumber) {
		this.carrierReferenceNumber = carrierReferenceNumber;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getConfirmationPersonName()
	 */
	@Override
	public String getConfirmationPersonName() {
		return confirmationPersonName;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setConfirmationPersonName(java.lang.String)
	 */
	@Override
	public void setConfirmationPersonName(String confirmationPersonName) {
		this.confirmationPersonName = confirmationPersonName;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getStatusValidationCode()
	 */
	@Override
	public IValidationCode getStatusValidationCode() {
		// Returns the stored object, which stays null until setStatus or setStatusValidationCode
		// has run.
		return statusValidationCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setStatusValidationCode(com.cytelin.v21.star2.domain.validationcode.IValidationCode)
	 */
	@Override
	public void setStatusValidationCode(IValidationCode statusValidationCode) {
		// Sets the status object directly and skips the company-scoped lookup that setStatus does.
		// getStatus then reads this object's constant.
		this.statusValidationCode = statusValidationCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getAmendedBy()
	 */
	@Override
	public IUser getAmendedBy() {
		return amendedBy;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setAmendedBy(com.cytelin.v21.star2.domain.user.IUser)
	 */
	@Override
	public void setAmendedBy(IUser amendedBy) {
		this.amendedBy = amendedBy;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getProductSize()
	 */
	@Override
	public String getProductSize() {
		return productSize;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setProductSize(java.lang.String)
	 */
	@Override
	public void setProductSize(String productSize) {
		// The argument is stored first and then shortened in place, so getProductSize never
		// returns more than ten characters for a value set here.
		this.productSize = productSize;
		// Keeps only the first ten characters: "EXTRA-LARGE-TALL" is stored as "EXTRA-LARG". A
		// value of ten characters or fewer, and null, are stored unchanged.
		if (this.productSize != null && this.productSize.length() > 10) {
			this.productSize = this.productSize.substring(0, 10);
		}
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getProductColour()
	 */
	@Override
	public String getProductColour() {
		return productColour;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setProductColour(java.lang.String)
	 */
	@Override
	public void setProductColour(String productColour) {
		// No length limit is applied here, unlike setProductSize.
		this.productColour = productColour;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getRecievedDate()
	 */
	@Override
	public Date getRecievedDate() {
		return recievedDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setRecievedDate(java.util.Date)
	 */
	@Override
	public void setRecievedDate(Date recievedDate) {
		this.recievedDate = recievedDate;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getSellingCode()
	 */
	@Override
	public ISellingCode getSellingCode() {
		return sellingCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSellingCode(com.cytelin.v21.star2.domain.product.ISellingCode)
	 */
	@Override
	public void setSellingCode(ISellingCode sellingCode) {
		this.sellingCode = sellingCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCurrency()
	 */
	@Override
	public ICurrency getCurrency() {
		return currency;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCurrency(com.cytelin.v21.star2.domain.currency.ICurrency)
	 */
	@Override
	public void setCurrency(ICurrency currency) {
		this.currency = currency;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#isPriceChecked()
	 */
	@Override
	public boolean isPriceChecked() {
		return priceChecked;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setPriceChecked(boolean)
	 */
	@Override
	public void setPriceChecked(boolean priceChecked) {
		this.priceChecked = priceChecked;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCurrentStorePrice()
	 */
	@Override
	public BigDecimal getCurrentStorePrice() {
		return currentStorePrice;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCurrentStorePrice(java.math.BigDecimal)
	 */
	@Override
	public void setCurrentStorePrice(BigDecimal currentStorePrice) {
		// Stored unrounded, unlike the unit cost, the price per unit of measure and the order line
		// value, and null is accepted.
		this.currentStorePrice = currentStorePrice;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getSupplierProductCode()
	 */
	@Override
	public String getSupplierProductCode() {
		return supplierProductCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSupplierProductCode(java.lang.String)
	 */
	@Override
	public void setSupplierProductCode(String supplierProductCode) {
		this.supplierProductCode = supplierProductCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getProductSku()
	 */
	@Override
	public String getProductSku() {
		return productSku;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setProductSku(java.lang.String)
	 */
	@Override
	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getSelcCode()
	 */
	@Override
	public String getSelcCode() {
		return selcCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSelcCode(java.lang.String)
	 */
	@Override
	public void setSelcCode(String selcCode) {
		this.selcCode = selcCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getProductName()
	 */
	@Override
	public String getProductName() {
		return productName;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setProductName(java.lang.String)
	 */
	@Override
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getProductDescription()
	 */
	@Override
	public String getProductDescription() {
		return productDescription;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setProductDescription(java.lang.String)
	 */
	@Override
	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getProductGroup()
	 */
	@Override
	public PrimaryKey getProductGroup() {
		return productGroup;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setProductGroup(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	@Override
	public void setProductGroup(PrimaryKey productGroup) {
		this.productGroup = productGroup;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getBranchSupplier()
	 */
	@Override
	public IOrganisationalUnit getBranchSupplier() {
		return branchSupplier;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setBranchSupplier(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
	 */
	@Override
	public void setBranchSupplier(IOrganisationalUnit branchSupplier) {
		this.branchSupplier = branchSupplier;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getSeasonalProductGroup()
	 */
	@Override
	public PrimaryKey getSeasonalProductGroup() {
		return seasonalProductGroup;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSeasonalProductGroup(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	@Override
	public void setSeasonalProductGroup(PrimaryKey seasonalProductGroup) {
		this.seasonalProductGroup = seasonalProductGroup;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getSourceSystem()
	 */
	@Override
	public String getSourceSystem() {
		return sourceSystem;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSourceSystem(java.lang.String)
	 */
	@Override
	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCentralPrice()
	 */
	@Override
	public String getCentralPrice() {
		return centralPrice;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCentralPrice(java.lang.String)
	 */
	@Override
	public void setCentralPrice(String centralPrice) {
		this.centralPrice = centralPrice;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getSupplierCode()
	 */
	@Override
	public String getSupplierCode() {
		return supplierCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSupplierCode(java.lang.String)
	 */
	@Override
	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getSupplierName()
	 */
	@Override
	public String getSupplierName() {
		return supplierName;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSupplierName(java.lang.String)
	 */
	@Override
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#isSupplierOwned()
	 */
	@Override
	public boolean isSupplierOwned() {
		return supplierOwned;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setSupplierOwned(boolean)
	 */
	@Override
	public void setSupplierOwned(boolean supplierOwned) {
		this.supplierOwned = supplierOwned;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getFreeTextForSupplier()
	 */
	@Override
	public String getFreeTextForSupplier() {
		return freeTextForSupplier;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setFreeTextForSupplier(java.lang.String)
	 */
	@Override
	public void setFreeTextForSupplier(String freeTextForSupplier) {
		this.freeTextForSupplier = freeTextForSupplier;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCreatedBy()
	 */
	@Override
	public IUser getCreatedBy() {
		return createdBy;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCreatedBy(com.cytelin.v21.star2.domain.user.IUser)
	 */
	@Override
	public void setCreatedBy(IUser createdBy) {
		this.createdBy = createdBy;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getParentLine()
	 */
	@Override
	public String getParentLine() {
		return parentLine;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setParentLine(java.lang.String)
	 */
	@Override
	public void setParentLine(String parentLine) {
		this.parentLine = parentLine;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getDeptId()
	 */
	@Override
	public String getDeptId() {
		return deptId;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setDeptId(java.lang.String)
	 */
	@Override
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getCaseSize()
	 */
	@Override
	public BigDecimal getCaseSize() {
		return caseSize;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setCaseSize(java.math.BigDecimal)
	 */
	@Override
	public void setCaseSize(BigDecimal caseSize) {
		this.caseSize = caseSize;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getQtyCounted()
	 */
	@Override
	public BigDecimal getQtyCounted() {
		return qtyCounted;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setQtyCounted(java.math.BigDecimal)
	 */
	@Override
	public void setQtyCounted(BigDecimal qtyCounted) {
		// Stored as given, with no rounding and no null default on the getter.
		this.qtyCounted = qtyCounted;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getContentsUnitOfMeasure()
	 */
	@Override
	public IUnitOfMeasure getContentsUnitOfMeasure() {
		return contentsUnitOfMeasure;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setContentsUnitOfMeasure(com.cytelin.v21.star2.domain.product.IUnitOfMeasure)
	 */
	@Override
	public void setContentsUnitOfMeasure(IUnitOfMeasure unitOfMeasure) {
		// Set independently of unitOfMeasure; nothing in this class keeps the two units
		// consistent.
		this.contentsUnitOfMeasure = unitOfMeasure;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getContentsQuantity()
	 */
	@Override
	public BigDecimal getContentsQuantity() {
		// Returns null when unset; contents quantities get no Constants.ZERO default.
		return contentsQuantity;
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getOldCancelledQuantity()
	 */
	@Override
	public BigDecimal getOldCancelledQuantity() {
		// The old cancelled, old order and old received quantities read as Constants.ZERO when
		// null. This is the same rule the current cancelled and received quantities follow.
		if (oldCancelledQuantity == null) { return Constants.ZERO; }
		return oldCancelledQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getOldOrderQuantity()
	 */
	@Override
	public BigDecimal getOldOrderQuantity() {
		// This is a BigDecimal although orderQuantity is a Long, so comparing the two needs a
		// conversion such as BigDecimal.valueOf(long).
		if (oldOrderQuantity == null) { return Constants.ZERO; }
		return oldOrderQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getOldRecievedQuantity()
	 */
	@Override
	public BigDecimal getOldRecievedQuantity() {
		if (oldRecievedQuantity == null) { return Constants.ZERO; }
		return oldRecievedQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setContentsQuantity(java.math.BigDecimal)
	 */
	@Override
	public void setContentsQuantity(BigDecimal contentsQuantity) {
		// Stores the contents quantity as given and does not update oldContentsQuantity. A caller
		// that wants to keep the previous value must save it through setOldContentsQuantity before
		// calling this.
		this.contentsQuantity = contentsQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setOldRecievedQuantity(java.math.BigDecimal)
	 */
	@Override
	public void setOldRecievedQuantity(BigDecimal oldRecievedQuantity) {
		// None of the old-quantity setters call setModified, so these changes are not reported the
		// way setOrderQuantity reports its change.
		this.oldRecievedQuantity = oldRecievedQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setOldOrderQuantity(java.math.BigDecimal)
	 */
	@Override
	public void setOldOrderQuantity(BigDecimal oldOrderQuantity) {
		// Copying the current order quantity here means converting the Long first, for example 12L
		// becomes BigDecimal.valueOf(12).
		this.oldOrderQuantity = oldOrderQuantity;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setOldCancelledQuantity(java.math.BigDecimal)
	 */
	@Override
	public void setOldCancelledQuantity(BigDecimal oldCancelledQuantity) {
		this.oldCancelledQuantity = oldCancelledQuantity;
	}

	@Override
	public BigDecimal getOldContentsQuantity() {
		// Unlike the other three old quantities, a null old contents quantity is returned as null.
		return oldContentsQuantity;
	}

	@Override
	public void setOldContentsQuantity(BigDecimal oldContentsQuantity) {
		this.oldContentsQuantity = oldContentsQuantity;
	}


	@Override
	public HashMap getChangeXMLColumns() {
		// Builds a new empty map on every call, so a caller can fill the result without affecting
		// this object or later calls. No column of this line is listed in it.
		return new HashMap();
	}

	public String getTableName() {
		// Reads the TABLE_NAME constant, so every instance gives the same table name whatever its
		// field values.
		return TABLE_NAME;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getStatus()
	 */
	@Override
	public int getStatus() {
		// Reads the constant of the stored validation code. If no status object has been set,
		// getStatusValidationCode returns null and this line throws NullPointerException.
		return getStatusValidationCode().getConstant();
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setStatus(int)
	 */
	@Override
	public void setStatus(int constant) {
		IValidationCodeService service;
		IValidationCode status;
		// The service comes from ObjectFactory on each call, as in getProduct, with the same cast.
		service = (IValidationCodeService) ObjectFactory.getInstance().getInstance(IValidationCodeService.class);
		// Looks up the code for this constant within the line's current company, so setCompany
		// must come before setStatus. For example, setStatus(c) followed by getStatus() gives back
		// c when the service returns a code whose getConstant() is c.
		status = service.getByValcConst(constant, getCompany(), true);
		// The assert runs only when the JVM has assertions enabled. With them disabled, a null
		// result passes straight into setStatusValidationCode.
		assert status != null : "The database insists that the purchase order has a status";
		setStatusValidationCode(status);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getTaxLegVariance()
	 */
	@Override
	public PrimaryKey getTaxLegVariance() {
		return taxLegVariance;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setTaxLegVariance(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	@Override
	public void setTaxLegVariance(PrimaryKey taxLegVariance) {
		this.taxLegVariance = taxLegVariance;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getPrefix()
	 */
	@Override
	public String getPrefix() {
		return prefix;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setPrefix(java.lang.String)
	 */
	@Override
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#getProductId()
	 */
	@Override
	public PrimaryKey getProductId() {
		// Returns the raw key without any lookup, the cheaper choice than getProduct when only the
		// product's identity is needed.
		return productId;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI#setProductId(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	@Override
	public void setProductId(PrimaryKey productId) {
		// Replaces the key directly. Unlike setProduct, it accepts null and does not wrap the
		// value in a new SimplePrimaryKey.
		this.productId = productId;
	}

}
