/*
 * Carries the criteria for one transaction search, plus the few derived values that query building
 * needs, and is the input type of EventType.extractFromInputToQuery. Most members are plain
 * nullable fields with getters and setters. The derived getters format the from and to times as
 * four-digit hour-minute strings, map the training-mode enum to a nullable Boolean, and fold the
 * three-state line-refund flag into a boolean. The date range is created lazily on first read,
 * while the filter object exists from construction and is shared by reference.
 */
package com.cytelin.v21.star2.service.searchtransaction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Locale;

public class TransactionSearchQueryVO implements Serializable {
	
	private String cashSession;
    /**
     * Stays null until setDateRange is called or getDateRange runs for the first time, which fills
     * it with an empty DateRangeVO.
     */
    private DateRangeVO dateRange;
    private Boolean departmentSales;
    private Boolean giftCard;
    private String eventType;
    private Boolean itemVoided;
    private String operator;
    private Boolean priceOverride;
    private String reasonCode;
    private String reasonTypeCode;
    private Integer state;
    private String till;
    private String tillLocation;
    private String tillPersonality;
    /**
     * The four time fields are written only in pairs, by setTimeFrom and setTimeTo; a pair counts
     * as present only when both halves are non-null.
     */
    private Integer hoursFrom;
    private Integer minutesFrom;
    private Integer hoursTo;
    private Integer minutesTo;
    /**
     * Null when never set, which getTrainingModeDbFlag treats the same as INCLUDE_TRAINING_MODE.
     */
    private TrainingMode trainingMode;
    /**
     * Final and without a setter, so callers change its contents through getFilter rather than
     * replacing it.
     */
    private final TransactionSearchFilterVO filter = new TransactionSearchFilterVO();
    private Boolean voided;
    private String storeCode;
    private String tranactionNumberFrom;
    private String tranactionNumberTo;
    private BigDecimal tranactionValueFrom;
    private BigDecimal tranactionValueTo;
    private Integer transactionType;
    private String transactionNumberOrig;
    private String companyCodeOrig;
    private String storeCodeOrig;
    private String tillOrig;
    /**
     * Has three states, null, true and false; isLineRefund folds null into false, while
     * getLineRefund returns the value as is.
     */
    private Boolean lineRefund;
    private String taxRule; 
    
    public static enum TrainingMode {
    	INCLUDE_TRAINING_MODE, EXCLUDE_TRAINING_MODE, TRAINGING_MODE_ONLY
    }
	public String getCashSession() 
	{
		return cashSession;
	}


	/**
	 * Creates and stores the range on the first call, so every later call returns the same
	 * instance and any edits the caller makes to it stay in this query.
	 */
	public DateRangeVO getDateRange() 
	{
		// Never hand out a null date range
		ensureDateRange();

		return dateRange;
	}


	public Boolean getDepartmentSales() 
	{
		return departmentSales;
	}


	public Boolean getGiftCard() 
	{
		return giftCard;
	}


	public String getEventType() 
	{
		return eventType;
	}


	/**
	 * Returns the same instance for the whole life of this object, so changes made through it are
	 * kept.
	 */
	public TransactionSearchFilterVO getFilter() 
	{
		return filter;
	}


	public Boolean getItemVoided() 
	{
		return itemVoided;
	}


	public String getOperator() 
	{
		return operator;
	}


	public Boolean getPriceOverride() 
	{
		return priceOverride;
	}


	public String getReasonCode() 
	{
		return reasonCode;
	}


	public String getReasonTypeCode() 
	{
		return reasonTypeCode;
	}


	public Integer getState() 
	{
		return state;
	}


	public String getTill() 
	{
		return till;
	}


	public String getTillLocation() 
	{
		return tillLocation;
	}


	public String getTillPersonality() 
	{
		return tillPersonality;
	}


	/**
	 * Zero-pads hours and then minutes, so setTimeFrom(9, 5) gives "0905"; Locale.ROOT keeps the
	 * output independent of the default locale. Returns null when no start time has been set.
	 */
	public String getTimeFromHoursMinutes() 
	{
		if (hasTimeFrom()) 
		{
		  return String.format(Locale.ROOT, "%02d%02d", hoursFrom, minutesFrom);
		}
		else
		{
		  return null;
		}
	}


	/**
	 * True only after setTimeFrom has run, because no other code in the class assigns these two
	 * fields.
	 */
	public boolean hasTimeFrom() 
	{
		return (hoursFrom != null && minutesFrom != null);
	}


	/**
	 * Uses the same format as the start time, so setTimeTo(17, 30) gives "1730"; returns null when
	 * no end time has been set.
	 */
	public String getTimeToHoursMinutes() 
	{
		if (hasTimeTo()) 
		{
		  return String.format(Locale.ROOT, "%02d%02d", hoursTo, minutesTo);
		}
		else 
		{
		  return null;
		}
	}


	public boolean hasTimeTo() 
	{
		return (hoursTo != null && minutesTo != null);
	}


	/**
	 * EXCLUDE_TRAINING_MODE gives false and TRAINGING_MODE_ONLY gives true; INCLUDE_TRAINING_MODE
	 * and an unset mode both give null.
	 */
	public Boolean getTrainingModeDbFlag() 
	{
		Boolean include = null;
		
		if (trainingMode == TrainingMode.INCLUDE_TRAINING_MODE) 
		{
		    include = null;
		}
		else if (trainingMode == TrainingMode.EXCLUDE_TRAINING_MODE) 
		{
			include = false;
		}
		else if (trainingMode == TrainingMode.TRAINGING_MODE_ONLY) 
		{
			include = true;
		}
		
		return include;
	}
	
	public String getStoreCode()
	{
		return storeCode;
	}


	public String getTranactionNumberFrom() {
		return tranactionNumberFrom;
	}


	public String getTranactionNumberTo() {
		return tranactionNumberTo;
	}


	public BigDecimal getTranactionValueFrom() {
		return tranactionValueFrom;
	}


	public BigDecimal getTranactionValueTo() {
		return tranactionValueTo;
	}


	public Integer getTransactionType() {
		return transactionType;
	}


	public String getTransactionNumberOrig() {
		return transactionNumberOrig;
	}
	
	public String getCompanyCodeOrig() {
		return companyCodeOrig;
	}
	
	public String getStoreCodeOrig() {
		return storeCodeOrig;
	}
	
	public String getTillOrig() {
		return tillOrig;
	}
	
	public Boolean getVoided() {
		return voided;
	}
	
	// Setters


	public void setCashSession(String cashSession) 
	{
		this.cashSession = cashSession;
	}


	/**
	 * Accepts null; the next getDateRange call then replaces it with a new empty DateRangeVO.
	 */
	public void setDateRange(DateRangeVO dateRange) 
	{
		this.dateRange = dateRange;
	}


	public void setDepartmentSales(Boolean departmentSales) 
	{
		this.departmentSales = departmentSales;
	}


	public void setGiftCard(Boolean giftCard) 
	{
		this.giftCard = giftCard;
	}


	public void setEventType(String eventType) 
	{
		this.eventType = eventType;
	}


	public void setItemVoided(Boolean itemVoided) 
	{
		this.itemVoided = itemVoided;
	}


	public void setOperator(String operator) 
	{
		this.operator = operator;
	}


	public void setPriceOverride(Boolean priceOverride) 
	{
		this.priceOverride = priceOverride;
	}


	public void setReasonCode(String reasonCode) 
	{
		this.reasonCode = reasonCode;
	}


	public void setReasonTypeCode(String reasonTypeCode) 
	{
		this.reasonTypeCode = reasonTypeCode;
	}


	public void setState(Integer state) 
	{
		this.state = state;
	}


	public void setTill(String till) 
	{
	  this.till = till;
	}


	public void setTillLocation(String tillLocation) 
	{
		this.tillLocation = tillLocation;
	}


	public void setTillPersonality(String tillPersonality) 
	{
		this.tillPersonality = tillPersonality;
	}

	/**
	 * Boxes both int arguments into the fields at once, so hasTimeFrom is true after any call. The
	 * values are not range-checked, so (25, 70) formats as "2570".
	 */
	public void setTimeFrom(int hours, int minutes) 
	{
		hoursFrom = hours;
		minutesFrom = minutes;
	}

	/**
	 * Works like setTimeFrom for the end time, and feeds hasTimeTo and getTimeToHoursMinutes.
	 */
	public void setTimeTo(int hours, int minutes) 
	{
		hoursTo = hours;
		minutesTo = minutes;
	}

	public void setTrainingMode(TrainingMode trainingMode) 
	{
		this.trainingMode = trainingMode;
	}
	
	public void setStoreCode(String storeCode)
	{
		this.storeCode = storeCode;
	}
	
	public void setTranactionNumberFrom(String tranactionNumberFrom) {
		this.tranactionNumberFrom = tranactionNumberFrom;
	}
	
	public void setTranactionNumberTo(String tranactionNumberTo) {
		this.tranactionNumberTo = tranactionNumberTo;
	}
	
	public void setTranactionValueFrom(BigDecimal tranactionValueFrom) {
		this.tranactionValueFrom = tranactionValueFrom;
	}
	
	public void setTranactionValueTo(BigDecimal tranactionValueTo) {
		this.tranactionValueTo = tranactionValueTo;
	}
	
	public void setTransactionType(Integer transactionType) {
		this.transactionType = transactionType;
	}
	
	public void setTransactionNumberOrig(String transactionNumberOrig) {
		this.transactionNumberOrig = transactionNumberOrig;
	}
	
	public void setCompanyCodeOrig(String companyCodeOrig) {
		this.companyCodeOrig = companyCodeOrig;
	}
	
	public void setStoreCodeOrig(String storeCodeOrig) {
		this.storeCodeOrig = storeCodeOrig;
	}
	
	public void setTillOrig(String tillOrig) {
		this.tillOrig = tillOrig;
	}
	
	public void setVoided(Boolean voided) {
		this.voided = voided;
	}
	
	public void setLineRefund(Boolean lineRefund) {
		this.lineRefund = lineRefund;
	}
	
	/**
	 * Gives false for both null and false.
	 */
	public boolean isLineRefund() {
		return Boolean.TRUE.equals(lineRefund);
	}
	
	public Boolean getLineRefund() {
		return lineRefund;
	}
	
	/**
	 * Creates a range only when none exists, so a range set by the caller is never overwritten.
	 */
	private void ensureDateRange() 
	{
	    if (dateRange == null) 
	    {
	    	dateRange = new DateRangeVO();
	    }
	}

	public TrainingMode getTrainingMode() {
		return trainingMode;
	}

	public Integer getHoursFrom() {
		return hoursFrom;
	}

	public Integer getMinutesFrom() {
		return minutesFrom;
	}

	public Integer getHoursTo() {
		return hoursTo;
	}

	public Integer getMinutesTo() {
		return minutesTo;
	}
	
	public String getTaxRule() {
		return taxRule;
	}

	public void setTaxRule(String taxRule) {
		this.taxRule = taxRule;
	}


}
