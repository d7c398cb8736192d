/*
 * Holds the state of a goods-received screen on top of the order fields it inherits from
 * OrderView: the supplier, delivery note, purchase order, goods-in header and their link, quantity
 * and net totals, the fields of a product substitution, supplier contact details and a set of
 * boolean flags for messages and modes. UpdateFuelQuantitiesCtrl receives it as the Struts form
 * and edits FuelNoteLineDisplayer items taken from the inherited getList(). Most members are plain
 * accessors. The ones with logic are setSupplier, the two net getters, getFormatedOrderNumber and
 * the two reset methods that blank the view before it is reused.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.order.OrderView;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.util.MessageResources;

/**
 * The order number, supplier code and name, line list and error message live in OrderView and are
 * reached through its accessors, such as setSupplierCode, setList and getOrderNumber.
 */
public class GoodsReceivedView extends OrderView {
    private INewSupplier supplier;
    private IDeliveryNote adviceNote;
    private IPurchaseOrder purchaseOrder;
    private IGoodsInHeader goodsInHeader;
    /**
     * resetView does not touch this field, unlike adviceNote, purchaseOrder and goodsInHeader.
     */
    private DeliveryNoteOrderLinkDTO link;

    private String adviceNoteNumber;
    private String referenceNumber;
    private BigDecimal quantityDelivered;
    private BigDecimal expectedQuantity;
    private String updatedDate;

    private String status;
    private Collection availableStatusList;

    /**
     * Both nets start at zero because their getters call setScale on the stored value, so a null
     * set here would make those getters throw NullPointerException.
     */
    private BigDecimal asDeliveredNet = new BigDecimal(0);
    private BigDecimal expectedNet = new BigDecimal(0);

    private String selectedOrderNumber;
    private String orderNumberPrefix;

    /**
     * The subst fields describe one line substitution: the original line number, code and
     * description, and the replacement code, description, quantity, case size, cost price and unit
     * containers. Case size and cost price are held as text, and resetView leaves all of these
     * fields unchanged.
     */
    private String substNewCaseSize;
    private String substLineNo;
    private String substProductCode;
    private String substDescription;
    private String substNewProductCode;
    private String substNewDescription;
    private int substNewQuantity;
    private Collection substAvailableUnitContainers;
    private CaseSizePrice substCaseSizePrice;
    private String substNewCostPrice;

    /**
     * Starts as an empty list, so a fresh view returns an empty collection here rather than null.
     */
    private Collection linesAdded = new java.util.ArrayList();
    private String popup;
    private String popupMessage;

    /**
     * All these flags start false. resetView clears statusMessage, totalsMessage, stockUpdate,
     * addUnknown and tankExceededMessage, but neither reset method clears fromSearchPopup.
     */
    private boolean statusMessage;
    private boolean totalsMessage;
    private boolean totalsFuelValueMessage;
    private boolean addUnknown;
    private boolean stockUpdate;
    private boolean fromSearchPopup;
    private boolean tankExceededMessage;

    private Collection searchProductDisplayers = new ArrayList();

    private String currency;
    private String grnNumber;
    private Collection currencyList;

    private String deliveryNotePrimaryKey;

    /**
     * The contact fields are independent of supplier: setSupplier does not fill them, and
     * resetView does not clear them.
     */
    private String supplierAddress1;
    private String supplierAddress2;
    private String supplierAddress3;
    private String supplierAddress4;
    private String supplierAddress5;
    private String supplierPostCode;
    private String supplierTelephone;
    private String supplierFax;
    private String supplierEmail;

    private String deliveryTime;
    /**
     * Held as the text "false" rather than a boolean, and resetView puts back that same initial
     * text.
     */
    private String displayOnly = "false";

    private boolean EDN = false;

    private boolean readOnlyMode = false;

    /**
     * user and applicationUser are separate fields with their own accessors, so setting one leaves
     * the other unchanged.
     */
    private ApplicationUserDTO user;

    private OrganisationalUnitDTO storeOu;
    private IOrganisationalUnitBE storeBE;
    private OrganisationalUnitDTO companyOu;

    private MessageResources resources;

    private Collection unitOfMeasureCollection;

    private Collection currentUnitContainer;

    /**
     * The flag and its message start as false and empty, and neither reset method touches them.
     */
    private boolean productsNotFoundForSupplier = false;
    private String productsNotFoundMsg = "";
    
	private String prevSupplierCode;
	private String orderHoverMsg = "";

	private boolean  dispatchNoteType;

	private ApplicationUserDTO applicationUser;
	
	/**
	 * Unlike the two net fields, actualQuantity and actualTotal have no default, so they read as
	 * null until set, and they are returned without rounding.
	 */
	private BigDecimal actualQuantity;

	private BigDecimal actualTotal;

	
	public BigDecimal getActualQuantity() {
		return actualQuantity;
	}

	public void setActualQuantity(BigDecimal actualQuantity) {
		this.actualQuantity = actualQuantity;
	}
	
	public BigDecimal getActualTotal() {
		return actualTotal;
	}

	public void setActualTotal(BigDecimal actualTotal) {
		this.actualTotal = actualTotal;
	}

	public GoodsReceivedView() {
		super();
    }
	/**
	 * Both only delegate to OrderView, so the message is stored there, and resetView clears it
	 * through setErrorMessage("").
	 */
	public String getErrorMessage(){
		return super.getErrorMessage();
	}
	public void setErrorMessage(String err){
		super.setErrorMessage(err);
	}

	public INewSupplier getSupplier() {
		return supplier;
	}
	/**
	 * Code and name are copied into the inherited order fields only for a non-null supplier.
	 * Passing null, as resetView does, clears this reference but leaves the inherited code and
	 * name as they were.
	 */
	public void setSupplier(INewSupplier supplier) {
		this.supplier = supplier;
		if (supplier != null) {
			setSupplierCode(supplier.getCode());
			setSupplierName(supplier.getName());
		}
	}

	/**
	 * resetView sets this back to false.
	 */
	public boolean isReadOnlyMode() {
		return readOnlyMode;
	}
	public void setReadOnlyMode(boolean readOnlyMode) {
		this.readOnlyMode = readOnlyMode;
	}
	public IGoodsInHeader getGoodsInHeader() {
		return goodsInHeader;
	}
	public void setGoodsInHeader(IGoodsInHeader goodsInHeader) {
		this.goodsInHeader = goodsInHeader;
	}
	public String getSubstDescription() {
		return substDescription;
	}
	public void setSubstDescription(String description) {
		this.substDescription = description;
	}
	public CaseSizePrice getSubstCaseSizePrice() {
		return substCaseSizePrice;
	}
	public void setSubstCaseSizePrice(CaseSizePrice substCaseSizePrice) {
		this.substCaseSizePrice = substCaseSizePrice;
	}
	public Collection getSubstAvailableUnitContainers() {
		return substAvailableUnitContainers;
	}
	public void setSubstAvailableUnitContainers(Collection substAvailableUnitContainers) {
		this.substAvailableUnitContainers = substAvailableUnitContainers;
	}
	public String getSubstNewDescription() {
		return substNewDescription;
	}
	public void setSubstNewDescription(String substNewDescription) {
		this.substNewDescription = substNewDescription;
	}
	public String getSubstNewProductCode() {
		return substNewProductCode;
	}
	public void setSubstNewProductCode(String substNewProductCode) {
		this.substNewProductCode = substNewProductCode;
	}
	public int getSubstNewQuantity() {
		return substNewQuantity;
	}
	public void setSubstNewQuantity(int substNewQuantity) {
		this.substNewQuantity = substNewQuantity;
	}
	public String getSubstProductCode() {
		return substProductCode;
	}
	public void setSubstProductCode(String productCode) {
		this.substProductCode = productCode;
	}
	public String getSelectedOrderNumber() {
		return selectedOrderNumber;
	}
	public void setSelectedOrderNumber(String selectedOrderNumber) {
		this.selectedOrderNumber = selectedOrderNumber;
	}
	/**
	 * Rounds to two places, half up, on every read without changing the stored value: 12.345 reads
	 * as 12.35 and 12.344 as 12.34. The field itself keeps full precision.
	 */
	public BigDecimal getAsDeliveredNet() {
		return asDeliveredNet.setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
	}
	public void setAsDeliveredNet(BigDecimal asDeliveredNet) {
		this.asDeliveredNet = asDeliveredNet;
	}
	/**
	 * Same read-time rounding as getAsDeliveredNet, applied to the expected net.
	 */
	public BigDecimal getExpectedNet() {
		return expectedNet.setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
	}
	public void setExpectedNet(BigDecimal expectedNet) {
		this.expectedNet = expectedNet;
	}
	public String getAdviceNoteNumber() {
		return adviceNoteNumber;
	}
	public void setAdviceNoteNumber(String adviceNoteNumber) {
		this.adviceNoteNumber = adviceNoteNumber;
	}
	public String getReferenceNumber() {
		return referenceNumber;
	}
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	public String getUpdatedDate() {
		return updatedDate;
	}
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public BigDecimal getQuantityDelivered() {
		return quantityDelivered;
	}
	public void setQuantityDelivered(BigDecimal quantityDelivered) {
		this.quantityDelivered = quantityDelivered;
	}
	public BigDecimal getExpectedQuantity() {
		return expectedQuantity;
	}
	public void setExpectedQuantity(BigDecimal expectedQuantity) {
		this.expectedQuantity = expectedQuantity;
	}
	public String getGrnNumber() {
		return grnNumber;
	}
	public void setGrnNumber(String grnNumber) {
		this.grnNumber = grnNumber;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * Runs OrderView's reset first, then blanks this class's state: domain objects go to null,
	 * line lists to fresh empty lists, text to empty strings, quantities and nets to zero, and the
	 * listed flags to false.
	 */
	public void resetView() {
		super.resetView();

		// One zero instance is shared by four fields. BigDecimal is immutable, so sharing it
		// cannot let one field change another.
		BigDecimal bdZero = new BigDecimal("0");

		setAdviceNote(null);
		setGoodsInHeader(null);
		setPurchaseOrder(null);
		setSupplier(null);
		// The inherited line list and linesAdded get new lists instead of being cleared, so a list
		// reference taken before the reset keeps its old contents.
		setList(new java.util.ArrayList());
		setLinesAdded(new java.util.ArrayList());
		setSelectedOrderNumber("");
		// Delivery time goes to null while the other text fields go to empty strings, so code
		// reading it after a reset must allow for null.
		setDeliveryTime(null);
		setAdviceNoteNumber("");
		setQuantityDelivered(bdZero);
		setExpectedQuantity(bdZero);
		setUpdatedDate("");
		setAsDeliveredNet(bdZero);
		setExpectedNet(bdZero);
		setStatus("");

		setPopupMessage("");

		setStatusMessage(false);
		setTotalsMessage(false);
		setStockUpdate(false);
		setAddUnknown(false);
		setTankExceededMessage(false);
		setGrnNumber("");

		setErrorMessage("");

		setDisplayOnly("false");

		setReadOnlyMode(false);
		
		setPrevSupplierCode("");
		setOrderHoverMsg("");
	}

	public IDeliveryNote getAdviceNote() {
		return adviceNote;
	}
	public void setAdviceNote(IDeliveryNote adviceNote) {
		this.adviceNote = adviceNote;
	}
	public IPurchaseOrder getPurchaseOrder() {
		return purchaseOrder;
	}
	public void setPurchaseOrder(IPurchaseOrder purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}
	public Collection getAvailableStatusList() {
		return availableStatusList;
	}
	public void setAvailableStatusList(Collection availableStatusList) {
		this.availableStatusList = availableStatusList;
	}
	public DeliveryNoteOrderLinkDTO getLink() {
		return link;
	}
	public void setLink(DeliveryNoteOrderLinkDTO link) {
		this.link = link;
	}
	public OrganisationalUnitDTO getCompanyOu() {
		return companyOu;
	}
	public void setCompanyOu(OrganisationalUnitDTO companyOu) {
		this.companyOu = companyOu;
	}
	public OrganisationalUnitDTO getStoreOu() {
		return storeOu;
	}
	public void setStoreOu(OrganisationalUnitDTO storeOu) {
		this.storeOu = storeOu;
	}
	public ApplicationUserDTO getUser() {
		return user;
	}
	public void setUser(ApplicationUserDTO user) {
		this.user = user;
	}
	public Collection getLinesAdded() {
		return linesAdded;
	}
	public void setLinesAdded(Collection linesAdded) {
		this.linesAdded = linesAdded;
	}
	public String getPopupMessage() {
		return popupMessage;
	}
	public void setPopupMessage(String popupMessage) {
		this.popupMessage = popupMessage;
	}
	public String getPopup() {
		return popup;
	}
	public void setPopup(String popup) {
		this.popup = popup;
	}
	public boolean isStatusMessage() {
		return statusMessage;
	}
	public void setStatusMessage(boolean statusMessage) {
		this.statusMessage = statusMessage;
	}

	public boolean isStockUpdate() {
		return stockUpdate;
	}
	public void setStockUpdate(boolean stockUpdate) {
		this.stockUpdate = stockUpdate;
	}
	public boolean isTotalsMessage() {
		return totalsMessage;
	}
	public void setTotalsMessage(boolean totalsMessage) {
		this.totalsMessage = totalsMessage;
	}
	public boolean isTotalsFuelValueMessage() {
		return totalsFuelValueMessage;
	}
	public void setTotalsFuelValueMessage(boolean totalsFuelValueMessage) {
		this.totalsFuelValueMessage = totalsFuelValueMessage;
	}
	public boolean isAddUnknown() {
		return addUnknown;
	}
	public void setAddUnknown(boolean addUnknown) {
		this.addUnknown = addUnknown;
	}
	public Collection getSearchProductDisplayers() {
		return searchProductDisplayers;
	}
	public void setSearchProductDisplayers(Collection searchProductDisplayers) {
		this.searchProductDisplayers = searchProductDisplayers;
	}
	public boolean isFromSearchPopup() {
		return fromSearchPopup;
	}
	public void setFromSearchPopup(boolean fromSearchPopup) {
		this.fromSearchPopup = fromSearchPopup;
	}
	public String getSubstLineNo() {
		return substLineNo;
	}
	public void setSubstLineNo(String substLineNo) {
		this.substLineNo = substLineNo;
	}

	public String getSubstNewCostPrice() {
		return substNewCostPrice;
	}

	public void setSubstNewCostPrice(String substNewCostPrice) {
		this.substNewCostPrice = substNewCostPrice;
	}


	/**
	 * @return Returns the resources.
	 */
	public MessageResources getResources() {
		return this.resources;
	}
	/**
	 * @param resources The resources to set.
	 */
	public void setResources(MessageResources resources) {
		this.resources = resources;
	}

	public void setCurrencyList(Collection c) {
		currencyList = c;
	}
	public Collection getCurrencyList() {
		return currencyList;
	}

	public Collection getUnitOfMeasureCollection() {
		return unitOfMeasureCollection;
	}
	public void setUnitOfMeasureCollection(Collection unitOfMeasureCollection) {
		this.unitOfMeasureCollection = unitOfMeasureCollection;
	}

	public String getDeliveryNotePrimaryKey() {
		return deliveryNotePrimaryKey;
	}
	public void setDeliveryNotePrimaryKey(String deliveryNotePrimaryKey) {
		this.deliveryNotePrimaryKey = deliveryNotePrimaryKey;
	}
	public String getOrderNumberPrefix() {
		return orderNumberPrefix;
	}
	public void setOrderNumberPrefix(String orderNumberPrefix) {
		this.orderNumberPrefix = orderNumberPrefix;
	}
	/**
	 * Returns null for a null or empty order number, otherwise the prefix followed by the number:
	 * prefix "PO" and number "1042" give "PO1042". The null check comes first, so equals is never
	 * called on null.
	 */
	public String getFormatedOrderNumber() {
		if (getOrderNumber() == null || getOrderNumber().equals("")) return null;
		return (getOrderNumberPrefix() + getOrderNumber());
	}
	public String getSupplierAddress1() {
		return supplierAddress1;
	}
	public void setSupplierAddress1(String supplierAddress1) {
		this.supplierAddress1 = supplierAddress1;
	}
	public String getSupplierAddress2() {
		return supplierAddress2;
	}
	public void setSupplierAddress2(String supplierAddress2) {
		this.supplierAddress2 = supplierAddress2;
	}
	public String getSupplierAddress3() {
		return supplierAddress3;
	}
	public void setSupplierAddress3(String supplierAddress3) {
		this.supplierAddress3 = supplierAddress3;
	}
	public String getSupplierAddress4() {
		return supplierAddress4;
	}
	public void setSupplierAddress4(String supplierAddress4) {
		this.supplierAddress4 = supplierAddress4;
	}
	public String getSupplierAddress5() {
		return supplierAddress5;
	}
	public void setSupplierAddress5(String supplierAddress5) {
		this.supplierAddress5 = supplierAddress5;
	}
	public String getSupplierPostCode() {
		return supplierPostCode;
	}
	public void setSupplierPostCode(String supplierPostCode) {
		this.supplierPostCode = supplierPostCode;
	}
	public String getSupplierTelephone() {
		return supplierTelephone;
	}
	public void setSupplierTelephone(String supplierTelephone) {
		this.supplierTelephone = supplierTelephone;
	}
	public String getSupplierFax() {
		return supplierFax;
	}
	public void setSupplierFax(String supplierFax) {
		this.supplierFax = supplierFax;
	}
	public String getSupplierEmail() {
		return supplierEmail;
	}
	public void setSupplierEmail(String supplierEmail) {
		this.supplierEmail = supplierEmail;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public IOrganisationalUnitBE getStoreBE() {
		return storeBE;
	}

	public void setStoreBE(IOrganisationalUnitBE storeBE) {
		this.storeBE = storeBE;
	}

	public Collection getCurrentUnitContainer() {
		return currentUnitContainer;
	}

	public void setCurrentUnitContainer(Collection currentUnitContainer) {
		this.currentUnitContainer = currentUnitContainer;
	}

	public String getSubstNewCaseSize() {
		return substNewCaseSize;
	}

	public void setSubstNewCaseSize(String substNewCaseSize) {
		this.substNewCaseSize = substNewCaseSize;
	}
	public ApplicationUserDTO getApplicationUser() {
		return applicationUser;
	}
	public void setApplicationUser(ApplicationUserDTO applicationUser) {
		this.applicationUser = applicationUser;
	}

	public boolean isTankExceededMessage() {
		return tankExceededMessage;
	}

	public void setTankExceededMessage(boolean tankExceededMessage) {
		this.tankExceededMessage = tankExceededMessage;
	}

	public String getDisplayOnly() {
		return displayOnly;
	}

	public void setDisplayOnly(String displayOnly) {
		this.displayOnly = displayOnly;
	}

	/**
	 * Clears only the totals, fuel-value and stock-update flags and leaves every data field as it
	 * is. totalsFuelValueMessage is cleared here but not by resetView.
	 */
	public void resetStatuses() {
		setTotalsMessage(false);
		setTotalsFuelValueMessage(false);
		setStockUpdate(false);
	}
	public boolean isProductsNotFoundForSupplier() {
		return productsNotFoundForSupplier;
	}

	public void setProductsNotFoundForSupplier(boolean productsNotFoundForSupplier) {
		this.productsNotFoundForSupplier = productsNotFoundForSupplier;
	}

	public String getProductsNotFoundMsg() {
		return productsNotFoundMsg;
	}

	public void setProductsNotFoundMsg(String productsNotFoundMsg) {
		this.productsNotFoundMsg = productsNotFoundMsg;
	}
	public String getPrevSupplierCode() {
		return prevSupplierCode;
	}

	public void setPrevSupplierCode(String prevSupplierCode) {
		this.prevSupplierCode = prevSupplierCode;
	}
	public boolean isEDN() {
		return EDN;
	}

	public void setEDN(boolean EDN) {
		this.EDN = EDN;
	}

	public String getOrderHoverMsg() {
		return orderHoverMsg;
	}

	public void setOrderHoverMsg(String orderHoverMsg) {
		this.orderHoverMsg = orderHoverMsg;
	}

	public boolean isDispatchNoteType() {
		return dispatchNoteType;
	}

	public void setDispatchNoteType(boolean dispatchNoteType) {
		this.dispatchNoteType = dispatchNoteType;
	}

}
