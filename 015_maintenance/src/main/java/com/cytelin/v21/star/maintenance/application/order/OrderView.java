/*
 * Holds the form state for one order screen: header fields (supplier, dates, running totals), the
 * fields of the product line being entered, paging counters, lead-time display text and a list of
 * line displayers. Net and gross totals build up through addNet/addGross at full precision and are
 * rounded to two places only when read. addToList keeps the line list free of repeated product
 * codes. resetView blanks the header and entry fields and rebuilds the per-line error store, but
 * leaves the line list, paging and most flags as they were. The package-private addError/getErrors
 * methods forward to the inner LineErrorHolder, which groups messages under a key.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.validation.FormEntryBarValidatorView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OrderView extends FormEntryBarValidatorView {

    /**
     * Values for the status field, which starts as ORDER_VIEW; resetView does not change status,
     * so a reset view keeps its last mode.
     */
    public static final String ORDER_VIEW = "VIEW";
    public static final String ORDER_EDIT = "EDIT";
	public static final String ORDER_COPY = "COPY";
    
	// header details
	private String supplierCode;
	/**
	 * Not touched by resetView, unlike supplierCode, so it still holds its value after a reset.
	 */
	private String oldSupplierCode;
	private String supplierName;
	private String orderNumber;
	private String prefix;
	private Collection orderNumbers;

	private int productLeadTime;

	private String deliveryDate;
	private String oldDeliveryDate;
	private String transmissionDate;
	private String transmissionTime;
	private String deliveryDay;
	private String transmissionDay;

	private int caseQuantity;
	/**
	 * Starts at zero so addNet can add to it at once; its scale is whatever the additions produce
	 * until getNet rounds it.
	 */
	private BigDecimal net = new BigDecimal(0);
	private BigDecimal gross = new BigDecimal(0);
	private String orderType;

	private String searchType;
	
	private boolean hideDeleteButton = false;

	// entry details
	private String productDescription;
	private int caseSize;
	private double wholeSaleCost;
	private double vat;
	private double retailPerSellingUnit;
	private double margin;
	private int quantity;
	private double orderCost;
	
	private boolean invalidPdtLine;


	private String entry;
	private String selectedEntry;
	private boolean mainSupplierForProduct = true;

	private Collection currentProductPuopsAndPrices = new ArrayList();

	private boolean selectedFromPopup = false;
	private boolean puopPopup = false;
	private boolean orderHeaderDetailsUpdated = false;
	private boolean copyOrder = false;
	
	// default is to allow for copy
	private boolean allowCopy = true;
	
	

	/**
	 * Nothing in this class changes lineCount apart from its setter; resetView leaves it alone.
	 */
	private int lineCount = 0;
	private boolean editHeader = false;
	private boolean allowOrderSave = false;

	private int pageNumber = 0;
	/**
	 * Rows per page defaults to 11; pageNumber starts at 0 while lastPage starts at 1.
	 */
	private int pageSize = 11;
	private boolean pageFull = false;
	private int lastPage = 1;

	private boolean disabled = false;

	// Enquiry display fields for lead time
	private String leadTime;
	private String leadTimeText;
	private String advanceDeliveryText;
	private String deliveryDaysText;
	private String transmissionDaysText;

	private Collection list = new ArrayList();
	
	private boolean supplierDisabled = false;
	private String status = ORDER_VIEW;
	
	private boolean hasExisting = false;
	private String generationType;
	
	/**
	 * Seeded with one key so that getErrors for that key gives an empty string before any error
	 * has been added, instead of finding no list.
	 */
	private LineErrorHolder lineErrorHolder = new LineErrorHolder(
			new String[] { "errors.noCostPrice" });

	private int selected;
	
	
	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	/**
	 * @return Returns the transmissionDaysText.
	 */
	public String getTransmissionDaysText() {
		return transmissionDaysText;
	}

	/**
	 * @param transmissionDaysText
	 *            The transmissionDaysText to set.
	 */
	public void setTransmissionDaysText(String transmissionDaysText) {
		this.transmissionDaysText = transmissionDaysText;
	}

	/**
	 * @return Returns the deliveryDaysText.
	 */
	public String getDeliveryDaysText() {
		return deliveryDaysText;
	}

	/**
	 * @param deliveryDaysText
	 *            The deliveryDaysText to set.
	 */
	public void setDeliveryDaysText(String deliveryDaysText) {
		this.deliveryDaysText = deliveryDaysText;
	}

	/**
	 * @return Returns the advanceDeliveryText.
	 */
	public String getAdvanceDeliveryText() {
		return advanceDeliveryText;
	}

	/**
	 * @param advanceDeliveryText
	 *            The advanceDeliveryText to set.
	 */
	public void setAdvanceDeliveryText(String advanceDeliveryText) {
		this.advanceDeliveryText = advanceDeliveryText;
	}

	/**
	 * @return Returns the leadTimeText.
	 */
	public String getLeadTimeText() {
		return leadTimeText;
	}

	/**
	 * @param leadTimeText
	 *            The leadTimeText to set.
	 */
	public void setLeadTimeText(String leadTimeText) {
		this.leadTimeText = leadTimeText;
	}

	/**
	 * @return Returns the leadTime.
	 */
	public String getLeadTime() {
		return leadTime;
	}

	/**
	 * @param leadTime
	 *            The leadTime to set.
	 */
	public void setLeadTime(String leadTime) {
		this.leadTime = leadTime;
	}

	/**
	 * @return Returns the disabled.
	 */
	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * @param disabled
	 *            The disabled to set.
	 */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * @return Returns the lastPage.
	 */
	public int getLastPage() {
		return lastPage;
	}

	/**
	 * @param lastPage
	 *            The lastPage to set.
	 */
	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	@Override
	public void setErrorMessage(String errorMessage) {
		// An empty message is dropped rather than stored, so it cannot overwrite a message already
		// set; resetErrorMessage is the way to clear it.
		if (errorMessage.length() > 0) {
			super.setErrorMessage(errorMessage);
		}
	}

	public void resetErrorMessage() {
		// Calls the superclass directly because the override above would ignore an empty string.
		super.setErrorMessage("");
	}

	/**
	 * @return Returns the pageFull.
	 */
	public boolean isPageFull() {
		return pageFull;
	}

	public void setPageFull(boolean pageFull) {
		this.pageFull = pageFull;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * @return Returns the allowOrderSave.
	 */
	public boolean isAllowOrderSave() {
		return allowOrderSave;
	}

	/**
	 * @param allowOrderSave
	 *            The allowOrderSave to set.
	 */
	public void setAllowOrderSave(boolean allowOrderSave) {
		this.allowOrderSave = allowOrderSave;
	}

	/**
	 * @return Returns the editHeader.
	 */
	public boolean isEditHeader() {
		return editHeader;
	}

	/**
	 * @param editHeader
	 *            The editHeader to set.
	 */
	public void setEditHeader(boolean editHeader) {
		this.editHeader = editHeader;
	}

	/**
	 * @return Returns the lineCount.
	 */
	public int getLineCount() {
		return lineCount;
	}

	/**
	 * @param lineCount
	 *            The lineCount to set.
	 */
	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	/**
	 * @return Returns the allowCopy.
	 */
	public boolean isAllowCopy() {
		return allowCopy;
	}

	/**
	 * @param allowCopy
	 *            The allowCopy to set.
	 */
	public void setAllowCopy(boolean allowCopy) {
		this.allowCopy = allowCopy;
	}

	/**
	 * @return Returns the copyOrder.
	 */
	public boolean isCopyOrder() {
		return copyOrder;
	}

	/**
	 * @param copyOrder
	 *            The copyOrder to set.
	 */
	public void setCopyOrder(boolean copyOrder) {
		this.copyOrder = copyOrder;
	}

	/**
	 * @return Returns the orderHeaderDetailsUpdated.
	 */
	public boolean isOrderHeaderDetailsUpdated() {
		return orderHeaderDetailsUpdated;
	}

	/**
	 * @param orderHeaderDetailsUpdated
	 *            The orderHeaderDetailsUpdated to set.
	 */
	public void setOrderHeaderDetailsUpdated(boolean orderHeaderDetailsUpdated) {
		this.orderHeaderDetailsUpdated = orderHeaderDetailsUpdated;
	}

	/**
	 * @return Returns the supplierDisabled.
	 */
	public boolean isSupplierDisabled() {
		return supplierDisabled;
	}

	/**
	 * @param supplierDisabled
	 *            The supplierDisabled to set.
	 */
	public void setSupplierDisabled(boolean supplierDisabled) {
		this.supplierDisabled = supplierDisabled;
	}

	public boolean getHasExisting() {
		return hasExisting;
	}

	public void setHasExisting(boolean hasExisting) {
		this.hasExisting = hasExisting;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return Returns the prefix.
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * @param prefix
	 *            The prefix to set.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * @return Returns the puopPopup.
	 */
	public boolean isPuopPopup() {
		return puopPopup;
	}

	/**
	 * @param puopPopup
	 *            The puopPopup to set.
	 */
	public void setPuopPopup(boolean puopPopup) {
		this.puopPopup = puopPopup;
	}

	public boolean isSelectedFromPopup() {
		return selectedFromPopup;
	}

	public void setSelectedFromPopup(boolean selectedFromPopup) {
		this.selectedFromPopup = selectedFromPopup;
	}

	public int getProductLeadTime() {
		return productLeadTime;
	}

	public void setProductLeadTime(int productLeadTime) {
		this.productLeadTime = productLeadTime;
	}

	public Collection getCurrentProductPuopsAndPrices() {
		return currentProductPuopsAndPrices;
	}

	public void setCurrentProductPuopsAndPrices(
			Collection currentProductPuopsAndPrices) {
		this.currentProductPuopsAndPrices = currentProductPuopsAndPrices;
	}

	public boolean isMainSupplierForProduct() {
		return mainSupplierForProduct;
	}

	public void setMainSupplierForProduct(boolean mainSupplierForProduct) {
		this.mainSupplierForProduct = mainSupplierForProduct;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public String getSelectedEntry() {
		return selectedEntry;
	}

	public void setSelectedEntry(String selectedEntry) {
		this.selectedEntry = selectedEntry;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public Collection getList() {
		return list;
	}

	public void setList(Collection list) {
		this.list = list;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	/**
	 * Names longer than 15 characters are cut and marked: a 20-character name gives its first 15
	 * characters plus "...", 18 characters in all, while a name of exactly 15 characters is
	 * returned whole.
	 */
	public String getSupplierNameTrunc() {

		String retVal = null;

		if (supplierName.length() > 15) {
			retVal = supplierName.substring(0, 15) + "...";
		} else {
			retVal = supplierName;
		}
		return retVal;

	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Collection getOrderNumbers() {
		return orderNumbers;
	}

	public void setOrderNumbers(Collection orderNumbers) {
		this.orderNumbers = orderNumbers;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getTransmissionDate() {
		return transmissionDate;
	}

	public void setTransmissionDate(String transmissionDate) {
		this.transmissionDate = transmissionDate;
	}

	public String getTransmissionTime() {
		return transmissionTime;
	}

	public void setTransmissionTime(String transmissionTime) {
		this.transmissionTime = transmissionTime;
	}

	public String getDeliveryDay() {
		return deliveryDay;
	}

	public void setDeliveryDay(String deliveryDay) {
		this.deliveryDay = deliveryDay;
	}

	public String getTransmissionDay() {
		return transmissionDay;
	}

	public void setTransmissionDay(String transmissionDay) {
		this.transmissionDay = transmissionDay;
	}

	public int getCaseQuantity() {
		return caseQuantity;
	}

	public void setCaseQuantity(int caseQuantity) {
		this.caseQuantity = caseQuantity;
	}

	public BigDecimal getNet() {
		// Rounds a copy on every read and leaves the stored total at full precision, so repeated
		// addNet calls never compound rounding; for example a stored 10.005 reads as 10.01 and
		// 10.004 as 10.00.
		return net.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public void setNet(BigDecimal net) {
		this.net = net;
	}

	public void addNet(BigDecimal net) {
		// BigDecimal is immutable, so the sum must be assigned back; the argument is added as
		// given, with no rounding.
		this.net = this.net.add(net);
	}

	public BigDecimal getGross() {
		return gross.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public void setGross(BigDecimal gross) {
		this.gross = gross;
	}

	public void addGross(BigDecimal gross) {
		// Same running-total pattern as addNet; getGross rounds half up to two places on read.
		this.gross = this.gross.add(gross);
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public int getCaseSize() {
		return caseSize;
	}

	public void setCaseSize(int caseSize) {
		this.caseSize = caseSize;
	}

	public double getWholeSaleCost() {
		return wholeSaleCost;
	}

	public void setWholeSaleCost(double wholeSaleCost) {
		this.wholeSaleCost = wholeSaleCost;
	}

	public double getVat() {
		return vat;
	}

	public void setVat(double vat) {
		this.vat = vat;
	}

	public double getRetailPerSellingUnit() {
		return retailPerSellingUnit;
	}

	public void setRetailPerSellingUnit(double retailPerSellingUnit) {
		this.retailPerSellingUnit = retailPerSellingUnit;
	}

	public double getMargin() {
		return margin;
	}

	public void setMargin(double margin) {
		this.margin = margin;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void addQuantity(int quantity) {
		// Adds to the current quantity, whereas setQuantity replaces it; resetView sets it back to
		// 0.
		this.quantity += quantity;
	}

	public double getOrderCost() {
		return orderCost;
	}

	public void setOrderCost(double orderCost) {
		this.orderCost = orderCost;
	}

	public void resetList() {
		// Swaps in a new empty list rather than clearing the old one, so a collection already
		// handed out by getList or passed to setList keeps its contents.
		list = new ArrayList();
	}

	public String getOldSupplierCode() {
		return oldSupplierCode;
	}

	public void setOldSupplierCode(String oldSupplierCode) {
		this.oldSupplierCode = oldSupplierCode;
	}

	public String getOldDeliveryDate() {
		return oldDeliveryDate;
	}

	public void setOldDeliveryDate(String oldDeliveryDate) {
		this.oldDeliveryDate = oldDeliveryDate;
	}

	public boolean isHideDeleteButton() {
		return hideDeleteButton;
	}

	public void setHideDeleteButton(boolean hideDeleteButton) {
		this.hideDeleteButton = hideDeleteButton;
	}
	
	/**
	 * Adds the displayer unless the list already holds one with the same
	 * product code.
	 */
	public void addToList(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer){
		
		// Linear scan of the current lines; each element is cast to PurchaseOrderLineDisplayer, so
		// the list must hold only that type.
		Iterator i = list.iterator();
		
		boolean displayerFound = false;
		
		while(i.hasNext()){
			
			PurchaseOrderLineDisplayer old = (PurchaseOrderLineDisplayer)i.next();
			
			// Matches on product code alone; when a match is found the existing entry stays
			// unchanged and the new displayer, with any different quantity or price, is dropped,
			// so the first line added for a code wins.
			if(old.getProductCode().equals(purchaseOrderLineDisplayer.getProductCode())){
				
				displayerFound = true;
				break;
				
			}
			
		}
		
		if(!displayerFound){
			
			list.add(purchaseOrderLineDisplayer);
			
		}
		
		
		
	}


	public boolean isInvalidPdtLine() {
		return invalidPdtLine;
	}

	public void setInvalidPdtLine(boolean invalidPdtLine) {
		this.invalidPdtLine = invalidPdtLine;
	}
	
	public String getGenerationType() {
		return generationType;
	}

	public void setGenerationType(String generationType) {
		this.generationType = generationType;
	}

	public void resetView(){
		
		 // Strings are set to "" rather than null, so getSupplierNameTrunc still works after a
		 // reset; orderNumbers alone is set to null.
		 supplierCode = "";
		 supplierName = "";
		 orderNumber = "";
		 orderNumbers = null;
		 deliveryDate = "";
		 transmissionDate = "";
		 transmissionTime = "";
		 deliveryDay = "";
		 transmissionDay = "";
		 caseQuantity = 0;
		 net = new BigDecimal(0);
		 gross = new BigDecimal(0);
		 orderType = "";
		 searchType = "";
		 productDescription = "";
		 caseSize = 0;
		 wholeSaleCost = 0.00;
		 vat = 0.00;
		 retailPerSellingUnit = 0.00;
		 margin = 0.00;
		 quantity = 0;
		 orderCost = 0.00;
		 
		 leadTime = "";
		 leadTimeText = "";
		 advanceDeliveryText = "";
		 deliveryDaysText = "";
		 transmissionDaysText = "";
		 
		 supplierDisabled = false;
		 copyOrder = false;
		 generationType = "";
		 
		 // The holder is rebuilt rather than emptied, which drops every key added since the last
		 // reset and seeds the default key again with an empty list.
		 lineErrorHolder = new LineErrorHolder(
					new String[] { "errors.noCostPrice" });
		
	}
	
	
	
	/**
	 * Array form: values already stored under the key, or repeated within the array, are skipped.
	 */
	void addError(String key, String[] vals)
	{
		lineErrorHolder.addError(key, vals);
	}
	
	
	/**
	 * Single-value form: the value is appended even if the same text is already stored under the
	 * key.
	 */
	void addError(String key, String val)
	{
		lineErrorHolder.addError(key, val);
	}
	
	
	/**
	 * Returns the key's messages joined in insertion order, each followed by a space; for "a" then
	 * "b" the result is "a b ".
	 */
	String getErrors(String key)
	{
		return lineErrorHolder.getErrors(key);
	}

	/**
	 * As a non-static inner class each instance holds a reference to its enclosing OrderView; it
	 * implements Serializable along with it.
	 */
	private final class LineErrorHolder implements Serializable
	{
		private final Map<String, ArrayList<String>> lineErrors;
		/**
		 * Appended after every message, including the last, so a non-empty result always ends with
		 * a space.
		 */
		private final String DELIM = " ";

		
		private LineErrorHolder(String[] keys)
		{
			// Each given key starts with its own empty list, so it can be read before any error is
			// added.
			lineErrors = new HashMap<String, ArrayList<String>>(keys.length);
			
			for (int i = 0; i < keys.length; i++) {			
				lineErrors.put(keys[i], new ArrayList<String>());
			}		
		}
		
		
		private void addError(String key, String val)
		{
			// Get-or-create: a key seen for the first time gets a new list holding just this
			// value.
			ArrayList<String> errors = lineErrors.get(key);
			
			if (errors != null) {
				errors.add(val);
			} else {
				errors = new ArrayList<String>();
				errors.add(val);
				lineErrors.put(key, errors);
			}					
		}
		
		
		private void addError(String key, String[] vals)
		{
			// Same get-or-create pattern as the single-value form, but values go through the
			// duplicate filter.
			ArrayList<String> errors = lineErrors.get(key);
			
			if (errors != null) {
				addUniqueErrors(errors, vals);
			} else {
				errors = new ArrayList<String>();
				addUniqueErrors(errors, vals);
				lineErrors.put(key, errors);
			}				 
		}
		
		
		private void addUniqueErrors(ArrayList<String> errors, String[] vals)
		{
			for (int i = 0; i < vals.length; i++) {
				// The check runs against the list as it grows, so duplicates inside vals are
				// filtered too: vals {"x","x"} on an empty list stores one "x".
				if (!errors.contains(vals[i])) {
					errors.add(vals[i]);
				}
			}	
		}
		
		
		private String getErrors(String key)
		{
			ArrayList<String> errors = lineErrors.get(key);
			
			Iterator<String> it = errors.iterator();
			
			// StringBuffer is synchronized; each message is appended with the delimiter behind it.
			StringBuffer result = new StringBuffer();
			
			while (it.hasNext()) {
				result.append(it.next()).append(DELIM);
			}

			return result.toString();
		}
	}

	
}
