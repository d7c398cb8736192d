package com.cytelin.v21.star2.domain.transactionsearch;

import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Search criteria passed unchanged through TransactionSearchManager to the DAO. Every field is a
 * wrapper type, so null stays distinct from false, zero or an empty string. Boolean getters return
 * null when a flag was never set, so writing if (query.getVoided()) throws NullPointerException.
 * Nothing here checks ranges or formats, or that a From value comes before its To value.
 */
public class TransactionSearchQuery
{
    private String companyCode;

    private String storeCode;

    private String till;

    private String tillLocation;

    private String tillPersonality;

    /**
     * Transaction numbers are held as strings, so leading zeros are kept as typed. The From/To
     * pair is stored as given, and nothing here checks that From comes before To.
     */
    private String transactionNumberFrom;

    private String transactionNumberTo;

    /**
     * The Orig fields are a separate set from companyCode, storeCode, till and the transaction
     * number range. Setting one set never fills or clears the other.
     */
    private String transactionNumberOrig;

    private String companyCodeOrig;

    private String storeCodeOrig;

    private String tillOrig;

    /**
     * BigDecimal keeps the caller's scale, so 10 and 10.00 are stored as given. No check is made
     * that From is less than or equal to To.
     */
    private BigDecimal transactionValueFrom;

    private BigDecimal transactionValueTo;

    /**
     * transactionType and status are Integer codes. Null means not set, and no list of allowed
     * values is checked here.
     */
    private Integer transactionType;

    /**
     * Only setDateFrom and setDateTo write these, and only getDateOnlyFrom and getDateOnlyTo read
     * them. Because the names differ, JavaBeans introspection sees dateFrom as write-only and
     * dateOnlyFrom as read-only. The caller's Date reference is stored, so later changes to that
     * Date object show through.
     */
    private Date dateFrom;

    private Date dateTo;

    /**
     * Times are kept as free text alongside the date range; their format is not checked here.
     */
    private String timeOnlyFrom;

    private String timeOnlyTo;

    private String operator;

    private Integer status;

    private Boolean trainingMode;

    private Boolean priceOverride;

    private Boolean mediaVoided;

    private Boolean itemVoided;

    private Boolean voided;

    private Boolean departmentSales;

    private Boolean authorisationRequired;

    private Boolean returns;

    private Boolean refusedTime;

    private Boolean refusedAge;

    private Boolean refusedProductStop;

    private Boolean quantityNotAllowed;

    /**
     * traingingMode is a separate field from trainingMode, and each has its own getter and setter.
     * Setting one leaves the other null, so callers must set the name that the consumer of this
     * query reads.
     */
    private Boolean traingingMode;

    private Boolean reprintReceipt;

    private Boolean cardNotPresent;

    private Boolean cardKeyed;

    private Boolean accountPayment;

    private String cashSession;

    private String reasonTypeCode;

    private String reasonCode;

    private Boolean offline;

    private Boolean unknownItem;

    private Boolean lineRefund;

    private Boolean lineDiscount;

    private Boolean ageRestriction;

    private Boolean deletedProduct;

    private Boolean noneStockedProductSold;

    private Boolean passwordChanged;

    private Boolean secure;

    private Boolean priceEnquiry;

    private Boolean scaleInformation;

    private Boolean screenCalibration;

    private Boolean tillShutdown;

    private String taxRule;

    /**
     * giftCard is an Integer, unlike the Boolean flags around it, so it can hold more than two set
     * values. getGiftCard and setGiftCard both use that type.
     */
    private Integer giftCard;

    /**
     * Created with the query and final, so getFilter never returns null and no setter exists.
     * Callers fill the returned Filter in place.
     */
    private final Filter filter = new Filter();

    /**
     * Further criteria, reached only through getFilter(). As in the outer class, every field
     * starts null and nothing is validated.
     */
    public static class Filter
    {
        private String productCode;
        private String productGroupCode;
        private String sellingCode;
        private String customerLastName;
        private String addressPostalReference;
        private String loyaltyCardNumber;
        private Integer paymentType;
        private String creditCardNumber;
        private String authorisationCode;
        private String rewardsNumber;
        private String phoneNumber;
        /**
         * cardManualApproval and cardHandKeyed are Integer, while the outer cardKeyed is Boolean.
         * They are separate fields, and setting one never sets the other.
         */
        private Integer cardManualApproval;
        private Integer cardHandKeyed;

        /**
         * @return the addressPostalReference
         */
        public String getAddressPostalReference()
        {
            return addressPostalReference;
        }

        /**
         * @return the authorisationCode
         */
        public String getAuthorisationCode()
        {
            return authorisationCode;
        }

        /**
         * @return the creditCardNumber
         */
        public String getCreditCardNumber()
        {
            return creditCardNumber;
        }

        /**
         * @return the customerLastName
         */
        public String getCustomerLastName()
        {
            return customerLastName;
        }

        /**
         * @return the loyaltyCardNumber
         */
        public String getLoyaltyCardNumber()
        {
            return loyaltyCardNumber;
        }

        /**
         * @return the paymentType
         */
        public Integer getPaymentType()
        {
            return paymentType;
        }

        /**
         * @return the productCode
         */
        public String getProductCode()
        {
            return productCode;
        }

        /**
         * @return the productGroupCode
         */
        public String getProductGroupCode()
        {
            return productGroupCode;
        }

        /**
         * @return the sellingCode
         */
        public String getSellingCode()
        {
            return sellingCode;
        }

        /**
         * @param addressPostalReference the addressPostalReference to set
         */
        public void setAddressPostalReference(String addressPostalReference)
        {
            this.addressPostalReference = addressPostalReference;
        }

        /**
         * @param authorisationCode the authorisationCode to set
         */
        public void setAuthorisationCode(String authorisationCode)
        {
            this.authorisationCode = authorisationCode;
        }

        /**
         * @param creditCardNumber the creditCardNumber to set
         */
        public void setCreditCardNumber(String creditCardNumber)
        {
            this.creditCardNumber = creditCardNumber;
        }

        /**
         * @param customerLastName the customerLastName to set
         */
        public void setCustomerLastName(String customerLastName)
        {
            this.customerLastName = customerLastName;
        }

        /**
         * @param loyaltyCardNumber the loyaltyCardNumber to set
         */
        public void setLoyaltyCardNumber(String loyaltyCardNumber)
        {
            this.loyaltyCardNumber = loyaltyCardNumber;
        }

        /**
         * @param paymentType the paymentType to set
         */
        public void setPaymentType(Integer paymentType)
        {
            this.paymentType = paymentType;
        }

        /**
         * @param productCode the productCode to set
         */
        public void setProductCode(String productCode)
        {
            this.productCode = productCode;
        }

        /**
         * @param productGroup the productGroup to set
         */
        public void setProductGroupCode(String productGroup)
        {
            // The parameter is named productGroup, but the property it sets is productGroupCode,
            // which matches getProductGroupCode.
            this.productGroupCode = productGroup;
        }

        /**
         * @param sellingCode the sellingCode to set
         */
        public void setSellingCode(String sellingCode)
        {
            this.sellingCode = sellingCode;
        }

        /**
         * @return the rewardsNumber
         */
        public String getRewardsNumber()
        {
            return rewardsNumber;
        }

        /**
         * @param rewardsNumber the rewardsNumber to set
         */
        public void setRewardsNumber(String rewardsNumber)
        {
            this.rewardsNumber = rewardsNumber;
        }

        /**
         * @return the phoneNumber
         */
        public String getPhoneNumber()
        {
            return phoneNumber;
        }

        /**
         * @param phoneNumber the phoneNumber to set
         */
        public void setPhoneNumber(String phoneNumber)
        {
            this.phoneNumber = phoneNumber;
        }

        /**
         * @return the cardManualApproval
         */
        public Integer getCardManualApproval()
        {
            return cardManualApproval;
        }

        /**
         * @param cardManualApproval the cardManualApproval to set
         */
        public void setCardManualApproval(Integer cardManualApproval)
        {
            this.cardManualApproval = cardManualApproval;
        }

        /**
         * @return the cardHandKeyed
         */
        public Integer getCardHandKeyed()
        {
            return cardHandKeyed;
        }

        /**
         * @param cardHandKeyed the cardHandKeyed to set
         */
        public void setCardHandKeyed(Integer cardHandKeyed)
        {
            this.cardHandKeyed = cardHandKeyed;
        }
    }

    /**
     * @return the cashSession
     */
    public String getCashSession()
    {
        return cashSession;
    }

    /**
     * @return the companyCode
     */
    public String getCompanyCode()
    {
        return companyCode;
    }

    /**
     * @return dateFrom
     */
    public DateOnly getDateOnlyFrom()
    {
        // Builds a new DateOnly from dateFrom on every call. It returns null when no start date
        // was set, so callers must check for null before use.
        return dateFrom != null ? new DateOnly(dateFrom) : null;
    }

    /**
     * @return dateTo
     */
    public DateOnly getDateOnlyTo()
    {
        // Same rules as getDateOnlyFrom, applied to dateTo.
        return dateTo != null ? new DateOnly(dateTo) : null;
    }

    /**
     * @return the departmentSales
     */
    public Boolean getDepartmentSales()
    {
        return departmentSales;
    }

    /**
     * @return the filter
     */
    public Filter getFilter()
    {
        // Returns this query's own Filter instance, not a copy; criteria set through it become
        // part of this query.
        return filter;
    }

    /**
     * @return the mediaVoided
     */
    public Boolean getMediaVoided()
    {
        return mediaVoided;
    }

    /**
     * @param mediaVoided
     */
    public void setMediaVoided(Boolean mediaVoided)
    {
        this.mediaVoided = mediaVoided;
    }

    /**
     * @return the itemVoided
     */
    public Boolean getItemVoided()
    {
        return itemVoided;
    }

    /**
     * @return the operator
     */
    public String getOperator()
    {
        return operator;
    }

    /**
     * @return the priceOverride
     */
    public Boolean getPriceOverride()
    {
        return priceOverride;
    }

    /**
     * @return the reasonCode
     */
    public String getReasonCode()
    {
        return reasonCode;
    }

    /**
     * @return the reasonTypeCode
     */
    public String getReasonTypeCode()
    {
        return reasonTypeCode;
    }

    /**
     * @return the returns
     */
    public Boolean getReturns()
    {
        return returns;
    }

    /**
     * @return the status
     */
    public Integer getStatus()
    {
        return status;
    }

    /**
     * @return the storeCode
     */
    public String getStoreCode()
    {
        return storeCode;
    }

    /**
     * @return the till
     */
    public String getTill()
    {
        return till;
    }

    /**
     * @return tillLocation
     */
    public String getTillLocation()
    {
        return tillLocation;
    }

    /**
     * @return tillPersonality
     */
    public String getTillPersonality()
    {
        return tillPersonality;
    }

    /**
     * @return the timeOnlyFrom
     */
    public String getTimeOnlyFrom()
    {
        return timeOnlyFrom;
    }

    /**
     * @return the timeOnlyTo
     */
    public String getTimeOnlyTo()
    {
        return timeOnlyTo;
    }

    /**
     * @return the trainingMode
     */
    public Boolean getTrainingMode()
    {
        return trainingMode;
    }

    /**
     * @return the transactionNumberFrom
     */
    public String getTransactionNumberFrom()
    {
        return transactionNumberFrom;
    }

    /**
     * @return the transactionNumberTo
     */
    public String getTransactionNumberTo()
    {
        return transactionNumberTo;
    }

    /**
     * @return the transactionNumberOrig
     */
    public String getTransactionNumberOrig()
    {
        return transactionNumberOrig;
    }

    /**
     * @return the companyCodeOrig
     */
    public String getCompanyCodeOrig()
    {
        return companyCodeOrig;
    }

    /**
     * @return the storeCodeOrig
     */
    public String getStoreCodeOrig()
    {
        return storeCodeOrig;
    }

    /**
     * @return the tillOrig
     */
    public String getTillOrig()
    {
        return tillOrig;
    }

    /**
     * @return the transactionType
     */
    public Integer getTransactionType()
    {
        return transactionType;
    }

    /**
     * @return the transactionValueFrom
     */
    public BigDecimal getTransactionValueFrom()
    {
        return transactionValueFrom;
    }

    /**
     * @return the transactionValueTo
     */
    public BigDecimal getTransactionValueTo()
    {
        return transactionValueTo;
    }

    /**
     * @return the voided
     */
    public Boolean getVoided()
    {
        return voided;
    }

    /**
     * @return giftCard
     */
    public Integer getGiftCard()
    {
        return giftCard;
    }

    /**
     * @param cashSession the cashSession to set
     */
    public void setCashSession(String cashSession)
    {
        this.cashSession = cashSession;
    }

    /**
     * @param companyCode the companyCode to set
     */
    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    /**
     * @param dateFrom
     */
    public void setDateFrom(Date dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    /**
     * @param dateTo
     */
    public void setDateTo(Date dateTo)
    {
        this.dateTo = dateTo;
    }

    /**
     * @param departmentSales the departmentSales to set
     */
    public void setDepartmentSales(Boolean departmentSales)
    {
        this.departmentSales = departmentSales;
    }

    /**
     * @param itemVoided the itemVoided to set
     */
    public void setItemVoided(Boolean itemVoided)
    {
        this.itemVoided = itemVoided;
    }

    /**
     * @param operator the operator to set
     */
    public void setOperator(String operator)
    {
        this.operator = operator;
    }

    /**
     * @param priceOverride the priceOverride to set
     */
    public void setPriceOverride(Boolean priceOverride)
    {
        this.priceOverride = priceOverride;
    }

    /**
     * @param reasonCode the reasonCode to set
     */
    public void setReasonCode(String reasonCode)
    {
        this.reasonCode = reasonCode;
    }

    /**
     * @param reasonTypeCode the reasonTypeCode to set
     */
    public void setReasonTypeCode(String reasonTypeCode)
    {
        this.reasonTypeCode = reasonTypeCode;
    }

    /**
     * @param returns the returns to set
     */
    public void setReturns(Boolean returns)
    {
        this.returns = returns;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(Integer status)
    {
        this.status = status;
    }

    /**
     * @param storeCode the storeCode to set
     */
    public void setStoreCode(String storeCode)
    {
        this.storeCode = storeCode;
    }

    /**
     * @param till the till to set
     */
    public void setTill(String till)
    {
        this.till = till;
    }

    /**
     * @param tillLocation
     */
    public void setTillLocation(String tillLocation)
    {
        this.tillLocation = tillLocation;
    }

    /**
     * @param tillPersonality
     */
    public void setTillPersonality(String tillPersonality)
    {
        this.tillPersonality = tillPersonality;
    }

    /**
     * @param timeOnlyFrom the timeOnlyFrom to set
     */
    public void setTimeOnlyFrom(String timeOnlyFrom)
    {
        this.timeOnlyFrom = timeOnlyFrom;
    }

    /**
     * @param timeOnlyTo the timeOnlyTo to set
     */
    public void setTimeOnlyTo(String timeOnlyTo)
    {
        this.timeOnlyTo = timeOnlyTo;
    }

    /**
     * @param trainingMode the trainingMode to set
     */
    public void setTrainingMode(Boolean trainingMode)
    {
        this.trainingMode = trainingMode;
    }

    /**
     * @param transactionNumberFrom the transactionNumberFrom to set
     */
    public void setTransactionNumberFrom(String transactionNumberFrom)
    {
        this.transactionNumberFrom = transactionNumberFrom;
    }

    /**
     * @param transactionNumberTo the transactionNumberTo to set
     */
    public void setTransactionNumberTo(String transactionNumberTo)
    {
        this.transactionNumberTo = transactionNumberTo;
    }

    /**
     * @param transactionNumberOrig the transactionNumberOrig to set
     */
    public void setTransactionNumberOrig(String transactionNumberOrig)
    {
        this.transactionNumberOrig = transactionNumberOrig;
    }

    /**
     * @param companyCodeOrig the companyCodeOrig to set
     */
    public void setCompanyCodeOrig(String companyCodeOrig)
    {
        this.companyCodeOrig = companyCodeOrig;
    }

    /**
     * @param storeCodeOrig the storeCodeOrig to set
     */
    public void setStoreCodeOrig(String storeCodeOrig)
    {
        this.storeCodeOrig = storeCodeOrig;
    }

    /**
     * @param tillOrig the tillOrig to set
     */
    public void setTillOrig(String tillOrig)
    {
        this.tillOrig = tillOrig;
    }

    /**
     * @param transactionType the transactionType to set
     */
    public void setTransactionType(Integer transactionType)
    {
        this.transactionType = transactionType;
    }

    /**
     * @param transactionValueFrom the transactionValueFrom to set
     */
    public void setTransactionValueFrom(BigDecimal transactionValueFrom)
    {
        this.transactionValueFrom = transactionValueFrom;
    }

    /**
     * @param transactionValueTo the transactionValueTo to set
     */
    public void setTransactionValueTo(BigDecimal transactionValueTo)
    {
        this.transactionValueTo = transactionValueTo;
    }

    /**
     * @param voided the voided to set
     */
    public void setVoided(Boolean voided)
    {
        this.voided = voided;
    }

    /**
     * @param unknownItem the unknownItem to set
     */
    public void setUnknownItem(Boolean unknownItem)
    {
        this.unknownItem = unknownItem;
    }

    /**
     * @return the unknownItem
     */
    public Boolean isUnknownItem()
    {
        // Returns Boolean, not boolean, so it is null when unset and unboxing it in a condition
        // throws NullPointerException. JavaBeans introspection accepts an is-prefix as a read
        // method only for primitive boolean, so such tools find no getter for unknownItem.
        return unknownItem;
    }

    /**
     * @param lineRefund the lineRefund to set
     */
    public void setLineRefund(Boolean lineRefund)
    {
        this.lineRefund = lineRefund;
    }

    /**
     * @return the lineRefund
     */
    public Boolean isLineRefund()
    {
        // Same is-prefix and null-unboxing rules as isUnknownItem.
        return lineRefund;
    }

    /**
     * @param lineDiscount the lineDiscount to set
     */
    public void setLineDiscount(Boolean lineDiscount)
    {
        this.lineDiscount = lineDiscount;
    }

    /**
     * @return the lineDiscount
     */
    public Boolean isLineDiscount()
    {
        // Same is-prefix and null-unboxing rules as isUnknownItem.
        return lineDiscount;
    }

    /**
     * @return the authorisationRequired
     */
    public Boolean getAuthorisationRequired()
    {
        return authorisationRequired;
    }

    /**
     * @param authorisationRequired the authorisationRequired to set
     */
    public void setAuthorisationRequired(Boolean authorisationRequired)
    {
        this.authorisationRequired = authorisationRequired;
    }

    /**
     * @return the refusedTime
     */
    public Boolean getRefusedTime()
    {
        return refusedTime;
    }

    /**
     * @param refusedTime the refusedTime to set
     */
    public void setRefusedTime(Boolean refusedTime)
    {
        this.refusedTime = refusedTime;
    }

    /**
     * @return the refusedAge
     */
    public Boolean getRefusedAge()
    {
        return refusedAge;
    }

    /**
     * @param refusedAge
     */
    public void setRefusedAge(Boolean refusedAge)
    {
        this.refusedAge = refusedAge;
    }

    /**
     * @return the quantityNotAllowed
     */
    public Boolean getQuantityNotAllowed()
    {
        return quantityNotAllowed;
    }

    /**
     * @param quantityNotAllowed the quantityNotAllowed to set
     */
    public void setQuantityNotAllowed(Boolean quantityNotAllowed)
    {
        this.quantityNotAllowed = quantityNotAllowed;
    }

    /**
     * @return the traingingMode
     */
    public Boolean getTraingingMode()
    {
        // Reads traingingMode only; getTrainingMode reads the other field.
        return traingingMode;
    }

    /**
     * @param traingingMode the traingingMode to set
     */
    public void setTraingingMode(Boolean traingingMode)
    {
        this.traingingMode = traingingMode;
    }

    /**
     * @return the reprintReceipt
     */
    public Boolean getReprintReceipt()
    {
        return reprintReceipt;
    }

    /**
     * @param reprintReceipt the reprintReceipt to set
     */
    public void setReprintReceipt(Boolean reprintReceipt)
    {
        this.reprintReceipt = reprintReceipt;
    }

    /**
     * @return the cardNotPresent
     */
    public Boolean getCardNotPresent()
    {
        return cardNotPresent;
    }

    /**
     * @param cardNotPresent the cardNotPresent to set
     */
    public void setCardNotPresent(Boolean cardNotPresent)
    {
        this.cardNotPresent = cardNotPresent;
    }

    /**
     * @return the cardKeyed
     */
    public Boolean getCardKeyed()
    {
        return cardKeyed;
    }

    /**
     * @param cardKeyed the cardKeyed to set
     */
    public void setCardKeyed(Boolean cardKeyed)
    {
        this.cardKeyed = cardKeyed;
    }

    /**
     * @return the accountPayment
     */
    public Boolean getAccountPayment()
    {
        return accountPayment;
    }

    /**
     * @param accountPayment the accountPayment to set
     */
    public void setAccountPayment(Boolean accountPayment)
    {
        this.accountPayment = accountPayment;
    }

    /**
     * @return the refusedProductStop
     */
    public Boolean getRefusedProductStop()
    {
        return refusedProductStop;
    }

    /**
     * @param refusedProductStop the refusedProductStop to set
     */
    public void setRefusedProductStop(Boolean refusedProductStop)
    {
        this.refusedProductStop = refusedProductStop;
    }

    /**
     * @param ageRestriction the ageRestriction to set
     */
    public void setAgeRestriction(Boolean ageRestriction)
    {
        this.ageRestriction = ageRestriction;
    }

    /**
     * @return the ageRestriction
     */
    public Boolean isAgeRestriction()
    {
        // Same is-prefix and null-unboxing rules as isUnknownItem.
        return ageRestriction;
    }

    /**
     * @param deletedProduct the deletedProduct to set
     */
    public void setDeletedProduct(Boolean deletedProduct)
    {
        this.deletedProduct = deletedProduct;
    }

    /**
     * @return the deletedProduct
     */
    public Boolean getDeletedProduct()
    {
        return deletedProduct;
    }

    /**
     * @return the noneStockedProductSold
     */
    public Boolean getNoneStockedProductSold()
    {
        return noneStockedProductSold;
    }

    /**
     * @param noneStockedProductSold the noneStockedProductSold to set
     */
    public void setNoneStockedProductSold(Boolean noneStockedProductSold)
    {
        this.noneStockedProductSold = noneStockedProductSold;
    }

    /**
     * @return the passwordChanged
     */
    public Boolean getPasswordChanged()
    {
        return passwordChanged;
    }

    /**
     * @param passwordChanged the passwordChanged to set
     */
    public void setPasswordChanged(Boolean passwordChanged)
    {
        this.passwordChanged = passwordChanged;
    }

    /**
     * @return the secure
     */
    public Boolean getSecure()
    {
        return secure;
    }

    /**
     * @param secure the secure to set
     */
    public void setSecure(Boolean secure)
    {
        this.secure = secure;
    }

    /**
     * @return the priceEnquiry
     */
    public Boolean getPriceEnquiry()
    {
        return priceEnquiry;
    }

    /**
     * @param priceEnquiry the priceEnquiry to set
     */
    public void setPriceEnquiry(Boolean priceEnquiry)
    {
        this.priceEnquiry = priceEnquiry;
    }

    /**
     * @return the scaleInformation
     */
    public Boolean getScaleInformation()
    {
        return scaleInformation;
    }

    /**
     * @param scaleInformation the scaleInformation to set
     */
    public void setScaleInformation(Boolean scaleInformation)
    {
        this.scaleInformation = scaleInformation;
    }

    /**
     * @return the screenCalibration
     */
    public Boolean getScreenCalibration()
    {
        return screenCalibration;
    }

    /**
     * @param screenCalibration the screenCalibration to set
     */
    public void setScreenCalibration(Boolean screenCalibration)
    {
        this.screenCalibration = screenCalibration;
    }

    /**
     * @return the tillShutdown
     */
    public Boolean getTillShutdown()
    {
        return tillShutdown;
    }

    /**
     * @param tillShutdown the tillShutdown to set
     */
    public void setTillShutdown(Boolean tillShutdown)
    {
        this.tillShutdown = tillShutdown;
    }

    /**
     * @return offline
     */
    public Boolean getOffline()
    {
        return offline;
    }

    /**
     * @param offline
     */
    public void setOffline(Boolean offline)
    {
        this.offline = offline;
    }

    /**
     * @return the taxRule
     */
    public String getTaxRule()
    {
        return taxRule;
    }

    /**
     * @param taxRule the taxRule to set
     */
    public void setTaxRule(String taxRule)
    {
        this.taxRule = taxRule;
    }

    /**
     * @param giftCard the giftCard to set
     */
    public void setGiftCard(Integer giftCard)
    {
        this.giftCard = giftCard;
    }

}
