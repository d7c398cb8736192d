/*
 * Holds the search criteria for a receipt audit and the lists and results that the page shows.
 * ReceiptAuditViewCtrl calls reset only when both dates are null, then fills tills,
 * transactionTypes and tenderTypes. Most members are plain getters and setters that the form reads
 * and writes. Two derive values. getAdjustedItemSubTotal subtracts headerDiscount from
 * itemSubTotal. getReceiptCustomerDetails creates its object on first use. Each "0" or "All
 * Registers" default set by reset matches the catch-all entry that the controller puts first or
 * among the choice lists.
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.tillsales.ReceiptCustomerDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Struts view bean representation of view
 * 
 */
public class ReceiptAuditView extends BaseFindView
{
    /**
     * Filled by the controller with DeviceDTOs in short-description order, including a catch-all
     * "All Registers" entry; reset replaces it with an empty list.
     */
    private Collection tills;
    /**
     * LabelValueBean pairs built by the controller, where value "0" is labelled "All".
     */
    private Collection transactionTypes;
    /**
     * The controller puts an "All Payments" entry with key "0" first, followed by the store's
     * payment media records.
     */
    private Collection tenderTypes;
    /**
     * Not touched by reset, so it keeps its last value until setVatSummary is called again.
     */
    private Collection vatSummary;
    /**
     * Like vatSummary, reset leaves this alone.
     */
    private Collection itemDetails;
    private ITillSaleHeader header;
    
    /**
     * After reset, fromDate and toDate are today's date formatted for the request; the controller
     * treats both being null as a sign that reset has not yet run.
     */
    private String fromDate;
    private String toDate;
    /**
     * After reset this holds "All Registers", the short description of the controller's catch-all
     * device, not that device's key "0".
     */
    private String tillId;
    /**
     * After reset this holds "0", the value of the "All" transaction type pair.
     */
    private String transactionType;
    
    /**
     * After reset this holds "0", the same string as the key of the "All Payments" entry.
     */
    private String tenderType;       
    private String fromTime;        
    private String toTime;
    
    /**
     * The controller sets the store's code here, or an empty string when the store org unit and
     * the company org unit share a primary key.
     */
    private String orgUnit;
    private String userFrom;
    private String cashSession;
    private String orgUnitName;
    private String userFromName;
    
    private String sellingCode;
    
    /**
     * reset sets this to "0".
     */
    private String productDetialOptValue;
    
    private String productDesc;
    
    /**
     * reset sets this to "1".
     */
    private String sellingCodeOptValue;
    
    
    private String customerName;
    
    private String postCode;
    
    private String loyaltyCard;
    private boolean  includeTrainingTransaction;
    
    
       
    
    private boolean  priceOverride;
    private boolean  voidLine;
    private boolean  departmentSale;
    private boolean  lineRefund;
    private boolean tradingDateRangeFlag;
    
    private String cardNumber;
    private String authorisationCode;
    /**
     * Holds the string "true" or "false", as written by the controller, rather than a boolean.
     */
    private String  isStore;
    private String productCode;
    
    /**
     * Kept as text but parsed with new BigDecimal in getAdjustedItemSubTotal, so it must hold a
     * plain decimal number whenever that method is called; reset sets it to "0.00".
     */
    private String itemSubTotal;
    private String total;
    
    
    private String txNumberFrom;
    private String txNumberTo;
    private String txValueFrom;
    private String txValueTo;
    /**
     * Starts at "0.00" and reset puts it back there, so it is null only if setTxDisountTotal is
     * given null. getAdjustedItemSubTotal checks only whether it is null, never its numeric value.
     */
    private String txDisountTotal = "0.00";
    /**
     * Created on first call to the getter and not cleared by reset, so customer details remain
     * across resets of the same form.
     */
    private ReceiptCustomerDetails receiptCustomerDetails;
    /**
     * Null until reset or setHeaderDiscount runs; getAdjustedItemSubTotal subtracts it from
     * itemSubTotal.
     */
    private BigDecimal headerDiscount;
    
    public String getTxDisountTotal()
    {
		return txDisountTotal;
	}
    public void setTxDisountTotal(String txDisount)
    {
		this.txDisountTotal = txDisount;
	}
	public String getIsStore()
	{
		return isStore;
	}



	public String getProductDetialOptValue()
	{
		return productDetialOptValue;
	}



	public boolean isTradingDateRangeFlag()
	{
		return tradingDateRangeFlag;
	}



	public void setTradingDateRangeFlag(boolean tradingDateRangeFlag)
	{
		this.tradingDateRangeFlag = tradingDateRangeFlag;
	}



	public void setProductDetialOptValue(String productDetialOptValue)
	{
		this.productDetialOptValue = productDetialOptValue;
	}



	public String getSellingCode()
	{
		return sellingCode;
	}



	public void setSellingCode(String sellingCode)
	{
		this.sellingCode = sellingCode;
	}



	

	public String getSellingCodeOptValue()
	{
		return sellingCodeOptValue;
	}



	public void setSellingCodeOptValue(String sellingCodeOptValue)
	{
		this.sellingCodeOptValue = sellingCodeOptValue;
	}



	public void setIsStore(String isStore)
	{
		this.isStore = isStore;
	}



	public String getAuthorisationCode()
	{
		return authorisationCode;
	}



	public void setAuthorisationCode(String authorisationCode)
	{
		this.authorisationCode = authorisationCode;
	}



	public String getCardNumber()
	{
		return cardNumber;
	}



	public void setCardNumber(String cardNumber)
	{
		this.cardNumber = cardNumber;
	}



	public boolean isDepartmentSale()
	{
		return departmentSale;
	}



	public void setDepartmentSale(boolean departmentSale)
	{
		this.departmentSale = departmentSale;
	}



	public boolean isIncludeTrainingTransaction()
	{
		return includeTrainingTransaction;
	}



	public void setIncludeTrainingTransaction(boolean includeTrainingTransaction)
	{
		this.includeTrainingTransaction = includeTrainingTransaction;
	}



	public boolean isLineRefund()
	{
		return lineRefund;
	}



	public void setLineRefund(boolean lineRefund)
	{
		this.lineRefund = lineRefund;
	}



	public boolean isPriceOverride()
	{
		return priceOverride;
	}



	public void setPriceOverride(boolean priceOverride)
	{
		this.priceOverride = priceOverride;
	}



	public boolean isVoidLine()
	{
		return voidLine;
	}



	public void setVoidLine(boolean voidLine)
	{
		this.voidLine = voidLine;
	}



	public Collection getTills()
    {
        return tills;
    }
    public void setTills(Collection tills)
    {
        this.tills = tills;
    }
    public Collection getTransactionTypes()
    {
        return transactionTypes;
    }
    
    
    public Collection getTenderTypes()
    {
        return tenderTypes;
    }
    public void setTenderTypes(Collection tenderTypes)
    {
        this.tenderTypes = tenderTypes;
    }
    
    
    public void setTransactionTypes(Collection transactionTypes)
    {
        this.transactionTypes = transactionTypes;
    }
    
    public String getFromDate()
    {
        return fromDate;
    }
    public void setFromDate(String fromDate)
    {

        this.fromDate = fromDate;
    }
    public String getToDate()
    {
        return toDate;
    }
    public void setToDate(String toDate)
    {
        this.toDate = toDate;
    }
    public String getTillId()
    {
        return tillId;
    }
    public void setTillId(String tillId)
    {
        this.tillId = tillId;
    }
    public String getTransactionType()
    {
        return transactionType;
    }
    public void setTransactionType(String transactionType)
    {
        this.transactionType = transactionType;
    }
    
    
    public String getTenderType()
    {
        return tenderType;
    }
    public void setTenderType(String tenderType)
    {
        this.tenderType = tenderType;
    }
    public String getFromTime()
    {
        return fromTime;
    }
    public void setFromTime(String fromTime)
    {
        this.fromTime = fromTime;
    }
    public String getToTime()
    {
        return toTime;
    }
    public void setToTime(String toTime)
    {
        this.toTime = toTime;
    }    
    public ITillSaleHeader getHeader()
    {
        return header;
    }
    public void setHeader(ITillSaleHeader header)
    {
        this.header = header;
    }
    public String getOrgUnit()
    {
        return orgUnit;
    }
    public void setOrgUnit(String orgUnit)
    {
        this.orgUnit = orgUnit;
    }
    public String getUserFrom()
    {
        return userFrom;
    }
    public void setUserFrom(String userFrom)
    {
        this.userFrom = userFrom;
    }
    public String getCashSession()
    {
        return cashSession;
    }
    public void setCashSession(String cashSession)
    {
        this.cashSession = cashSession;
    }
    
    
    
    
    
    public String getOrgUnitName() {
		return orgUnitName;
	}



	public String getUserFromName() {
		return userFromName;
	}



	public void setUserFromName(String userFromName) {
		this.userFromName = userFromName;
	}



	public void setOrgUnitName(String orgUnitName) {
		this.orgUnitName = orgUnitName;
	}



	/**
	 * Restores every search criterion to its default and empties the choice lists and the base
	 * class's result list. Because it clears the lists, a caller that resets must fill them again
	 * afterwards, as ReceiptAuditViewCtrl does.
	 */
	public void reset(HttpServletRequest request)
    {
        tills = new ArrayList();
        transactionTypes = new ArrayList();
        tenderTypes = new ArrayList();
        // Swaps the result list held by BaseFindView for an empty one, so results from an earlier
        // search are not shown.
        setList(new ArrayList());
        // Each of these two lines formats Dates.now() separately, so both dates come out as the
        // current date in the request's display format.
        fromDate = getTodayDate(request);
        toDate = getTodayDate(request);
        fromTime = null;
        productDesc = null;
        toTime = null;
        tillId = null;
        transactionType = null;
        userFrom = null;
        cashSession = null;
        setOrgUnitName(null);
        setUserFromName(null);
        header = null;
        productCode = null;
        // These defaults select the catch-all entries of the tender, transaction type and register
        // lists.
        tenderType="0";
        transactionType="0";
        tillId="All Registers";
        
        customerName = null;
        
        postCode = null;
        
        cardNumber = null;
        
        loyaltyCard = null;
        
        txNumberFrom = null;
        txNumberTo = null;
        txValueFrom = null;
        txValueTo = null;
        
        
        
        authorisationCode = null;
        includeTrainingTransaction = false;
        
        
        priceOverride = false;
        
        voidLine = false;
        
        departmentSale = false;
        
        lineRefund = false;
        
        sellingCode = null;
        
        productDetialOptValue="0";
        
        sellingCodeOptValue="1";
        
        itemSubTotal = "0.00";
        
        
       total = "0.00";
       tradingDateRangeFlag = false;
       
       
       txDisountTotal = "0.00";
       // Setting this to zero makes getAdjustedItemSubTotal return itemSubTotal unchanged except
       // for rounding; for example "0.00" minus 0.00 gives "0.00".
       headerDiscount = new BigDecimal("0.00");
       
    }
    /**
     * Formats only the date part of the current time, using the request to choose the display
     * format.
     */
    private String getTodayDate(HttpServletRequest request)
    {
        return Dates.displayDateOnly(request, Dates.now());
    }
    
    
    public String getCustomerName() {
		return customerName;
	}



	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}



	public String getLoyaltyCard() {
		return loyaltyCard;
	}



	public void setLoyaltyCard(String loyaltyCard) {
		this.loyaltyCard = loyaltyCard;
	}



	public String getPostCode() {
		return postCode;
	}



	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}



	public String getProductCode()
    {
        return productCode;
    }
    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }
    
    
    
    
    

    
    public String getTxNumberFrom() {
		return txNumberFrom;
	}



	public void setTxNumberFrom(String txNumberFrom) {
		this.txNumberFrom = txNumberFrom;
	}



	public String getTxNumberTo() {
		return txNumberTo;
	}



	public void setTxNumberTo(String txNumberTo) {
		this.txNumberTo = txNumberTo;
	}



	public String getTxValueFrom() {
		return txValueFrom;
	}



	public void setTxValueFrom(String txValueFrom) {
		this.txValueFrom = txValueFrom;
	}



	public String getTxValueTo() {
		return txValueTo;
	}



	public void setTxValueTo(String txValueTo) {
		this.txValueTo = txValueTo;
	}



	public Collection getItemDetails() {
		return itemDetails;
	}



	public void setItemDetails(Collection itemDetails) {
		this.itemDetails = itemDetails;
	}



	/**
     * @return Returns the vatSummary.
     */
    public Collection getVatSummary()
    {
        return vatSummary;
    }
    /**
     * @param vatSummary The vatSummary to set.
     */
    public void setVatSummary(Collection vatSummary)
    {
        this.vatSummary = vatSummary;
    }
	/**
	 * @return the itemSubTotal
	 */
	public String getItemSubTotal()
	{
		return itemSubTotal;
	}
	/**
	 * Calculates the item subtotal less the header discount, unless no
	 * transaction discount total is set
	 * @return the adjusted itemSubTotal
	 */
	public String getAdjustedItemSubTotal()
	{
		// When txDisountTotal is null, itemSubTotal is returned exactly as stored, without any
		// rounding or reformatting.
		if(getTxDisountTotal() == null)
		{
			return itemSubTotal;
		}
		else
		{
			// For example, itemSubTotal "10.00" with headerDiscount 1.255 gives 8.745, which
			// ROUND_HALF_UP at scale 2 turns into "8.75". The result always has two decimal
			// places.
			return new BigDecimal(itemSubTotal).subtract(getHeaderDiscount()).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
		}
	}
	
	/**
	 * @param itemSubTotal the itemSubTotal to set
	 */
	public void setItemSubTotal(String itemSubTotal)
	{
		this.itemSubTotal = itemSubTotal;
	}
	/**
	 * @return the total
	 */
	public String getTotal()
	{
		return total;
	}
	/**
	 * @param total the total to set
	 */
	public void setTotal(String total)
	{
		this.total = total;
	}
	/**
	 * @return the productDesc
	 */
	public String getProductDesc()
	{
		return productDesc;
	}
	/**
	 * @param productDesc the productDesc to set
	 */
	public void setProductDesc(String productDesc)
	{
		this.productDesc = productDesc;
	}
	/**
     * This Method is used to get receipt customer details
     * @return Returns receipt customer details
     */
    public ReceiptCustomerDetails getReceiptCustomerDetails()
    {
        // Creating the object here means this getter never returns null, even when no customer
        // details have been set.
        if(null == receiptCustomerDetails)
        {
            receiptCustomerDetails = new ReceiptCustomerDetails();
        }
        return receiptCustomerDetails;
    }
    /**
     * This Method is used to set receipt customer details
     * @param receiptCustomerDetails 
     */
    public void setReceiptCustomerDetails(ReceiptCustomerDetails receiptCustomerDetails)
    {
        this.receiptCustomerDetails = receiptCustomerDetails;
    }
	  /**
     * @param headerDiscount the headerDiscount to set
     */
    public void setHeaderDiscount(BigDecimal headerDiscount) {
        this.headerDiscount = headerDiscount;
    }
    /**
     * @return the headerDiscount
     */
    public BigDecimal getHeaderDiscount() {
        return headerDiscount;
    }
    
}
