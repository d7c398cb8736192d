/*
 * Holds, as plain strings, every value an organisational-unit maintenance screen shows or edits:
 * identity and type, geographic region, address, outlet trading, security and display settings,
 * receipt header and footer text and styling, float and cash-cycle options, and company-level
 * settings. Each getter returns its field as stored, and each setter stores its argument with no
 * parsing, trimming or range check, so numbers, dates and flags stay text. The two find-button
 * setters clear the other buttons and switch validation off before recording which lookup was
 * pressed, and the is...FindPressed methods report that choice. reset defers to the superclass and
 * then runs the checkbox hook. fullReset nulls most fields, sets selection to "0", runs the hook
 * and only then calls the superclass fullReset.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Inherits clearButtons and setValidate from BaseValidatorView, along with the reset and fullReset
 * that this class chains to. Every property is a String except priceBandsCol, which is an untyped
 * Collection, and every field starts as null, whether or not it has an explicit initializer.
 */
public class OrganisationalUnitView extends BaseValidatorView {
//  Generic details   
    private String primaryKey = null;
    private String code = null;
    private String name = null;
    private String description = null;
    /**
     * type, typeConstant and typeName are three separate values with no link kept between them:
     * setting one never updates the others. fullReset clears only typeConstant, and toString
     * prints only type, so a maintainer changing how the unit type is held must touch each of
     * these places.
     */
    private String type = null;
    private String typeConstant = null;
    private String typeName = null;
    private String software = null;
    private String shortName = null;
    /**
     * priceBand is independent of priceBandName, priceBandCode, priceBandButton, selectedPriceBand
     * and priceBandsCol declared further down. Nothing in this class copies a selection from the
     * collection into any of them, so keeping them consistent is left to the caller.
     */
    private String priceBand = null;
    private String warehouse = null;
    private String outlet = null;
    private String company = null;
    /**
     * defaultCurrency, defaultCurrencyName and defaultCurrencyCode are filled separately, and
     * pressing the currency find button sets defaultCurrencyButton rather than any of them.
     */
    private String defaultCurrency = null;
    /**
     * Timestamps are kept as whatever text was set, and no date format is applied or checked here.
     * fullReset clears both created and modified.
     */
    private String created = null;
    private String modified = null;
    private String nextOrder = null;
    private String auditType = null;
    private String vatRegNo = null;
    /**
     * The region ID and region type ID are held alongside the code and name, but unlike those they
     * are neither cleared by fullReset nor printed by toString, so they carry over from one unit
     * to the next unless set again.
     */
    private String geogRegionID = null;
    private String geogRegionCode = null;
    private String geogRegionName = null;
    private String geogRegionTypeID = null;
    private String geogRegionTypeName = null;
    private String geogRegionTypeConstant = null;
//  Address Details    
    private String addressLineOne = null;
    /**
     * The eleven address values, addressLineOne above through addressTelex below, are all nulled
     * by fullReset, and none of them appears in toString output.
     */
    private String addressLineTwo = null;
    private String addressLineThree = null;
    private String addressLineFour = null;
    private String addressLineFive = null;
    private String addressPostCode = null;
    private String addressEmail = null;
    private String addressWeb = null;
    private String addressPhone = null;
    private String addressFax = null;
    private String addressTelex = null;
//  Organisation details
    private String priceBandName = null;
    private String priceBandCode = null;
    private String defaultCurrencyName = null;
    private String defaultCurrencyCode = null;
    /**
     * outletStatus, its code and its description are set independently. fullReset nulls the first
     * two but leaves outletStatusDescription as it was, so a stale description can outlive a full
     * reset.
     */
    private String outletStatus = null;
    private String outletStatusCode = null;
    private String outletStatusDescription = null;
    private String outletChequePayee = null;
    private String outletTradingDay = null;
    /**
     * Of the fields from here down to outletSelfScanAvailable, only outletTradingDayCutOffTime and
     * outletScaleChecksum are cleared by fullReset. The four margin values, cost centre, operator
     * accountability, multiple-logon, foreign-currency and self-scan settings keep their values
     * until a setter changes them.
     */
    private String outletExpectedMargin = null;
    private String outletMarginTolerance = null;
    private String outletMarginRangeMin = null;
    private String outletMarginRangeMax = null;
    /**
     * The cut-off time is held as text, so no time format such as hours and minutes is enforced by
     * this class.
     */
    private String outletTradingDayCutOffTime = null;
    private String outletScaleChecksum = null;
    private String outletCostCentre = null;
    private String outletOperatorAccountability = null;
    private String outletAllowMultipleLogons = null;
    private String outletAcceptForeignCurrency = null;
    private String outletSelfScanAvailable = null;
    
    /**
     * Day counts such as these are held as the entered text, so "30" and "abc" are stored alike.
     * This class does no numeric check, and a blank or null value is accepted as readily as a
     * number.
     */
    private String outletSessionDays = null;
    private String outletTransactionDays = null;
    private String outletPasswordExpiryDays = null;
    private String outletAutoSecure = null;
    /**
     * outletPurchaseOrderToHO and outletAutomaticGoodsIn are not among the fields fullReset
     * clears, unlike the session, transaction and password day counts just above.
     */
    private String outletPurchaseOrderToHO = null;
    private String outletAutomaticGoodsIn = null;
    private String outletDateOpened = null;
    private String outletDateClosed = null;
    /**
     * Marquee, banner and the three display message texts are all cleared by fullReset. None of
     * them has a length limit enforced here.
     */
    private String outletMarquee = null;
    private String outletBanner = null;
    private String outletTransactionInProgressMessage = null;
    private String outletBetweenTransactionMessage = null;
    private String outletSecureModeMessage = null;
        
    //  Receipt header/footer settings
    private String outletReceiptSalesPersonPrefix = null;
    /**
     * The six bold, double-height and double-width style values for header and footer are not
     * cleared by fullReset, whereas the sales person prefix just above them is. A full reset
     * therefore keeps the previous styling while blanking the text.
     */
    private String outletReceiptHeaderBoldText = null;
    private String outletReceiptHeaderDoubleHeight = null;
    private String outletReceiptHeaderDoubleWidth = null;
    private String outletReceiptFooterBoldText = null;
    private String outletReceiptFooterDoubleHeight = null;
    private String outletReceiptFooterDoubleWidth = null;
    
    /**
     * outletReceiptHeader and outletReceiptFooter are stored apart from the seven numbered lines
     * below. No method here joins the lines into these fields or splits these fields into lines,
     * so each must be set on its own.
     */
    private String outletReceiptHeader = null;
    private String outletReceiptFooter = null;
    
    /**
     * Seven header and seven footer lines, each with its own getter/setter pair. All fourteen are
     * nulled by fullReset.
     */
    private String outletReceiptHeaderLineOne = null;
    private String outletReceiptHeaderLineTwo = null;
    private String outletReceiptHeaderLineThree = null;
    private String outletReceiptHeaderLineFour = null;
    private String outletReceiptHeaderLineFive = null;
    private String outletReceiptHeaderLineSix = null;
    private String outletReceiptHeaderLineSeven = null;
    
    private String outletReceiptFooterLineOne = null;
    private String outletReceiptFooterLineTwo = null;
    private String outletReceiptFooterLineThree = null;
    private String outletReceiptFooterLineFour = null;
    private String outletReceiptFooterLineFive = null;
    private String outletReceiptFooterLineSix = null;
    private String outletReceiptFooterLineSeven = null;

    /**
     * Default float, float limit and drawer limit are amounts held as strings. There is no numeric
     * check, and no check that the default lies within the limit. fullReset clears all three.
     */
    private String outletDefaultFloat = null;
    private String outletFloatLimit = null;
    private String outletDrawerLimit = null;
    /**
     * Float entry method, session creation and cash cycle each come as a value, a code and a
     * description. fullReset clears the value and code of each but leaves all three Desc fields in
     * place.
     */
    private String outletFloatEntryMethod = null;
    private String outletFloatEntryMethodCode = null;
    private String outletFloatEntryMethodDesc = null;
    private String outletSessionCreation = null;
    private String outletSessionCreationCode = null;
    private String outletSessionCreationDesc = null;
    private String outletCashCycle = null;
    private String outletCashCycleCode = null;
    private String outletCashCycleDesc = null;
    
    /**
     * Of the banking and reconcile flags from here to outletAutoReconcileAtEos, fullReset clears
     * only outletBankingToDefault. Include-float, blind, with-open-tills and auto-reconcile keep
     * their values. The session open days and both tolerances that follow are cleared.
     */
    private String outletBankingToDefault = null;
    private String outletIncludeFloat = null;
    private String outletBlind = null;
    private String outletWithOpenTills = null;
    private String outletAutoReconcileAtEos = null;
    private String outletSessionOpenDays = null;
    private String outletTillTolerance = null;
    private String outletSafeTolerance = null;
    /**
     * The two force-capture flags are left untouched by fullReset, as is
     * salespersonSelectionModeList below.
     */
    private String forceCaptureSalespersonSale = null;
    private String forceCaptureSalespersonRefund = null;
    
    /**
     * Held as a single String, not as a collection; whatever text is set is returned unchanged.
     */
    private String salespersonSelectionModeList = null;
    
    //  company
    private String companyTrading = null;
    /**
     * Every company field from companyTradingDayCutOff to companyDateClosed is cleared by
     * fullReset. companyTrading, declared just above, is not.
     */
    private String companyTradingDayCutOff = null;
    private String companyChequePayee = null;
    private String companyMinStaffAccPayIn = null;
    private String companyPasswordExpiryDays = null;
    private String companyAutoSecure = null;
    private String companyInvoiceCustomer = null;
    private String companyDateOpened = null;
    private String companyDateClosed = null;
    /**
     * lCount is cleared by fullReset and is the last value printed by toString.
     */
    private String lCount = null;
    /**
     * Each button field records which lookup was requested. It is set only through a setter that
     * also calls clearButtons and setValidate(false), and fullReset in this class does not touch
     * it.
     */
    private String defaultCurrencyButton = null;
    private String priceBandButton = null;
    /**
     * Starts as null, but fullReset sets it to the string "0" rather than null, so code reading it
     * after a full reset sees "0".
     */
    private String selection = null;    
    /**
     * Raw Collection with no element type. The setter keeps the reference it is given and the
     * getter returns that same reference, so changes made through either side are seen by the
     * other. Neither this field nor selectedPriceBand is touched by fullReset.
     */
    private Collection priceBandsCol;
    private String selectedPriceBand;    
    
  /**
   * Plain accessor. The chosen value is not checked against priceBandsCol and is not copied into
   * priceBand.
   */
  public String getSelectedPriceBand() {
		return selectedPriceBand;
	}
  
  /**
   * Stores the value as given, so null or a band not present in the collection is accepted.
   */
  public void setSelectedPriceBand(String selectedPriceBand) {
		this.selectedPriceBand = selectedPriceBand;
	}
    
    /**
     * Returns null until setPriceBandsCol has been called, because the field has no initializer.
     */
    public Collection getPriceBandsCol() {
    return priceBandsCol;
  }
  
  /**
   * No copy is made, so later changes to the passed collection show through getPriceBandsCol.
   */
  public void setPriceBandsCol(Collection priceBandsCol) {
   this.priceBandsCol = priceBandsCol; 
  }
    
    /**
     * Every accessor from here down stores or returns its field unchanged, and each setter accepts
     * null or an empty string without any check.
     */
    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey( String primaryKey ) {
        this.primaryKey = primaryKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    /**
     * Setting type leaves typeConstant and typeName as they were.
     */
    public void setType( String type ) {
        this.type = type;
    }

    public String getTypeConstant() {
        return typeConstant;
    }

    public void setTypeConstant( String typeConstant ) {
        this.typeConstant = typeConstant;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName( String typeName ) {
        this.typeName = typeName;
    }

    public String getSoftware() {
        return software;
    }

    public void setSoftware( String software ) {
        this.software = software;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName( String shortName ) {
        this.shortName = shortName;
    }
    
    public String getPriceBand() {
        return priceBand;
    }

    public void setPriceBand( String priceBand ) {
        this.priceBand = priceBand;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse( String warehouse ) {
        this.warehouse = warehouse;
    }

    public String getOutlet() {
        return outlet;
    }

    public void setOutlet( String outlet ) {
        this.outlet = outlet;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany( String company ) {
        this.company = company;
    }   

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency( String defaultCurrency ) {
        this.defaultCurrency = defaultCurrency;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated( String created ) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified( String modified ) {
        this.modified = modified;
    }

    public String getNextOrder() {
        return nextOrder;
    }

    public void setNextOrder( String nextOrder ) {
        this.nextOrder = nextOrder;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType( String auditType ) {
        this.auditType = auditType;
    }

    public String getVatRegNo() {
        return vatRegNo;
    }
    
    /**
     * No format check is applied to the VAT registration number. fullReset nulls it.
     */
    public void setVatRegNo( String vatRegNo ){
        this.vatRegNo = vatRegNo;
    }
    
    public String getGeogRegionID() {
        return geogRegionID;
    }

    /**
     * Not cleared by fullReset, so a value set here survives until it is set again.
     */
    public void setGeogRegionID( String geogRegionID ) {
        this.geogRegionID = geogRegionID;
    }
    
    public String getGeogRegionCode() {
        return geogRegionCode;
    }

    public void setGeogRegionCode( String geogRegionCode ) {
        this.geogRegionCode = geogRegionCode;
    }
    
    public String getGeogRegionName() {
        return geogRegionName;
    }

    public void setGeogRegionName( String geogRegionName) {
        this.geogRegionName = geogRegionName;
    }
    
    public String getGeogRegionTypeID() {
        return geogRegionTypeID;
    }

    /**
     * Like geogRegionID, not cleared by fullReset and not printed by toString.
     */
    public void setGeogRegionTypeID( String geogRegionTypeID ) {
        this.geogRegionTypeID = geogRegionTypeID;
    }
    
    public String getGeogRegionTypeName() {
        return geogRegionTypeName;
    }

    public void setGeogRegionTypeName( String geogRegionTypeName ) {
        this.geogRegionTypeName = geogRegionTypeName;
    }
    
    public String getGeogRegionTypeConstant() {
        return geogRegionTypeConstant;
    }

    public void setGeogRegionTypeConstant( String geogRegionTypeConstant) {
        this.geogRegionTypeConstant = geogRegionTypeConstant;
    }
    
    ////////////////////////////////////////////////////////////////
    //  Address getter/setter method
    
    public String getAddressLineOne() {
        return addressLineOne;
    }
    
    public void setAddressLineOne( String addressLineOne ) {
        this.addressLineOne = addressLineOne;
    }
    
    public String getAddressLineTwo() {
        return addressLineTwo;
    }
    
    public void setAddressLineTwo( String addressLineTwo ) {
        this.addressLineTwo = addressLineTwo;
    }
    
    public String getAddressLineThree() {
        return addressLineThree;
    }
    
    public void setAddressLineThree( String addressLineThree ) {
        this.addressLineThree = addressLineThree;
    }
    
    public String getAddressLineFour() {
        return addressLineFour;
    }

    public void setAddressLineFour( String addressLineFour ) {
        this.addressLineFour = addressLineFour;
    }
    
    public String getAddressLineFive() {
        return addressLineFive;
    }

    public void setAddressLineFive( String addressLineFive ) {
        this.addressLineFive = addressLineFive;
    }
    
    public String getAddressPostCode() {
        return addressPostCode;
    }
    
    public void setAddressPostCode( String addressPostCode ) {
        this.addressPostCode = addressPostCode;
    }
    
    public String getAddressEmail() {
        return addressEmail;
    }
    
    public void setAddressEmail( String addressEmail ) {
        this.addressEmail = addressEmail;
    }
    
    public String getAddressWeb() {
        return addressWeb;
    }
    
    public void setAddressWeb( String addressWeb ) {
        this.addressWeb = addressWeb;
    }
    
    public String getAddressPhone() {
        return addressPhone;
    }
    
    public void setAddressPhone( String addressPhone ) {
        this.addressPhone = addressPhone;
    }
    
    public String getAddressFax() {
        return addressFax;
    }
    
    public void setAddressFax( String addressFax ) {
        this.addressFax = addressFax;
    }

    public String getAddressTelex() {
        return addressTelex;
    }
    
    public void setAddressTelex( String addressTelex ) {
        this.addressTelex = addressTelex;
    }
    
    ////////////////////////////////////////////////////////////////
    //  Organisation getter and setter method

    public String getPriceBandName() {
        return priceBandName;
    }
    
    public void setPriceBandName( String priceBandName ) {
        this.priceBandName = priceBandName;
    }
    
    public String getPriceBandCode() {
        return priceBandCode;
    }
    
    public void setPriceBandCode( String priceBandCode ) {
        this.priceBandCode = priceBandCode;
    }
    public String getDefaultCurrencyName() {
        return defaultCurrencyName;
    }
    
    public void setDefaultCurrencyName( String defaultCurrencyName ) {
        this.defaultCurrencyName = defaultCurrencyName;
    }
    
    public String getDefaultCurrencyCode() {
        return defaultCurrencyCode;
    }
    
    public void setDefaultCurrencyCode( String defaultCurrencyCode ) {
        this.defaultCurrencyCode = defaultCurrencyCode;
    }

    public String getOutletStatus() {
        return outletStatus;
    }
    
    /**
     * Does not update outletStatusCode or outletStatusDescription; each must be set separately.
     */
    public void setOutletStatus( String outletStatus ) {
        this.outletStatus = outletStatus;
    }
    
    public String getOutletStatusCode() {
        return outletStatusCode;
    }
    
    public void setOutletStatusCode( String outletStatusCode ) {
        this.outletStatusCode = outletStatusCode;
    }
    
    public String getOutletStatusDescription() {
        return outletStatusDescription;
    }
    
    public void setOutletStatusDescription( String outletStatusDescription ) {
        this.outletStatusDescription = outletStatusDescription;
    }
    
    public String getOutletChequePayee() {
        return outletChequePayee;
    }
    
    public void setOutletChequePayee( String outletChequePayee ) {
        this.outletChequePayee = outletChequePayee;
    }

    public String getOutletTradingDay() {
        return outletTradingDay;
    }
    
    public void setOutletTradingDay( String outletTradingDay ) {
        this.outletTradingDay = outletTradingDay;
    }
    
    public String getOutletExpectedMargin() {
        return outletExpectedMargin;
    }
    
    public void setOutletExpectedMargin( String outletExpectedMargin ) {
        this.outletExpectedMargin = outletExpectedMargin;
    }
    
    public String getOutletMarginTolerance() {
        return outletMarginTolerance;
    }
    
    public void setOutletMarginTolerance( String outletMarginTolerance ) {
        this.outletMarginTolerance = outletMarginTolerance;
    }
    
    public String getOutletMarginRangeMin() {
        return outletMarginRangeMin;
    }
    
    public void setOutletMarginRangeMin( String outletMarginRangeMin ) {
        this.outletMarginRangeMin = outletMarginRangeMin;
    }
    
    public String getOutletMarginRangeMax() {
        return outletMarginRangeMax;
    }
    
    public void setOutletMarginRangeMax( String outletMarginRangeMax ) {
        this.outletMarginRangeMax = outletMarginRangeMax;
    }

    public String getOutletTradingDayCutOffTime() {
        return outletTradingDayCutOffTime;
    }
    
    public void setOutletTradingDayCutOffTime( String outletTradingDayCutOffTime ) {
        this.outletTradingDayCutOffTime = outletTradingDayCutOffTime;
    }
    
    public String getOutletScaleChecksum() {
        return outletScaleChecksum;
    }
    
    public void setOutletScaleChecksum( String outletScaleChecksum ) {
        this.outletScaleChecksum = outletScaleChecksum;
    }
    
    public String getOutletCostCentre() {
        return outletCostCentre;
    }
    
    public void setOutletCostCentre( String outletCostCentre ) {
        this.outletCostCentre = outletCostCentre;
    }
    
    public String getOutletOperatorAccountability() {
        return outletOperatorAccountability;
    }
    
    public void setOutletOperatorAccountability( String outletOperatorAccountability ) {
        this.outletOperatorAccountability = outletOperatorAccountability;
    }
    
    public String getOutletAllowMultipleLogons() {
        return outletAllowMultipleLogons;
    }
    
    public void setOutletAllowMultipleLogons( String outletAllowMultipleLogons ) {
        this.outletAllowMultipleLogons = outletAllowMultipleLogons;
    }
    
    public String getOutletAcceptForeignCurrency() {
        return outletAcceptForeignCurrency;
    }
    
    public void setOutletAcceptForeignCurrency( String outletAcceptForeignCurrency ) {
        this.outletAcceptForeignCurrency = outletAcceptForeignCurrency;
    }
    
    public String getOutletSelfScanAvailable() {
        return outletSelfScanAvailable;
    }
    
    public void setOutletSelfScanAvailable( String outletSelfScanAvailable ) {
        this.outletSelfScanAvailable = outletSelfScanAvailable;
    }

    public String getOutletSessionDays() {
        return outletSessionDays;
    }
    
    public void setOutletSessionDays( String outletSessionDays ) {
        this.outletSessionDays = outletSessionDays;
    }
    
    public String getOutletTransactionDays() {
        return outletTransactionDays;
    }
    
    public void setOutletTransactionDays( String outletTransactionDays ) {
        this.outletTransactionDays = outletTransactionDays;
    }
    
    public String getOutletPasswordExpiryDays() {
        return outletPasswordExpiryDays;
    }
    
    public void setOutletPasswordExpiryDays( String outletPasswordExpiryDays ) {
        this.outletPasswordExpiryDays = outletPasswordExpiryDays;
    }
    
    public String getOutletAutoSecure() {
        return outletAutoSecure;
    }
    
    public void setOutletAutoSecure( String outletAutoSecure ) {
        this.outletAutoSecure = outletAutoSecure;
    }    

    public String getOutletPurchaseOrderToHO() {
        return outletPurchaseOrderToHO;
    }
    
    public void setOutletPurchaseOrderToHO( String outletPurchaseOrderToHO ) {
        this.outletPurchaseOrderToHO = outletPurchaseOrderToHO;
    }
    
    public String getOutletAutomaticGoodsIn() {
        return outletAutomaticGoodsIn;
    }
    
    public void setOutletAutomaticGoodsIn( String outletAutomaticGoodsIn ) {
        this.outletAutomaticGoodsIn = outletAutomaticGoodsIn;
    }    

    public String getOutletDateOpened() {
        return outletDateOpened;
    }
    
    public void setOutletDateOpened( String outletDateOpened ) {
        this.outletDateOpened = outletDateOpened;
    }
    
    public String getOutletDateClosed() {
        return outletDateClosed;
    }
    
    public void setOutletDateClosed( String outletDateClosed) {
        this.outletDateClosed = outletDateClosed;
    }
    
    public String getOutletMarquee() {
        return outletMarquee;
    }
    
    public void setOutletMarquee( String outletMarquee ) {
        this.outletMarquee = outletMarquee;
    }
    
    public String getOutletBanner() {
        return outletBanner;
    }
    
    public void setOutletBanner( String outletBanner ) {
        this.outletBanner = outletBanner;
    }
    
    public String getOutletTransactionInProgressMessage() {
        return outletTransactionInProgressMessage;
    }
    
    public void setOutletTransactionInProgressMessage( String outletTransactionInProgressMessage ) {
        this.outletTransactionInProgressMessage = outletTransactionInProgressMessage;
    }
    
    public String getOutletBetweenTransactionMessage() {
        return outletBetweenTransactionMessage;
    }
    
    public void setOutletBetweenTransactionMessage( String outletBetweenTransactionMessage ) {
        this.outletBetweenTransactionMessage = outletBetweenTransactionMessage;
    }
    
    public String getOutletSecureModeMessage() {
        return outletSecureModeMessage;
    }
    
    public void setOutletSecureModeMessage( String outletSecureModeMessage ) {
        this.outletSecureModeMessage = outletSecureModeMessage;
    }
//START : Receipt header/footer settings
    public String getOutletReceiptSalesPersonPrefix() {
		return outletReceiptSalesPersonPrefix;
	}

	/**
	 * Cleared by fullReset, unlike the header and footer style values whose accessors follow.
	 */
	public void setOutletReceiptSalesPersonPrefix(
			String outletReceiptSalesPersonPrefix) {
		this.outletReceiptSalesPersonPrefix = outletReceiptSalesPersonPrefix;
	}

	public String getOutletReceiptHeaderBoldText() {
		return outletReceiptHeaderBoldText;
	}

	public void setOutletReceiptHeaderBoldText(String outletReceiptHeaderBoldText) {
		this.outletReceiptHeaderBoldText = outletReceiptHeaderBoldText;
	}

	public String getOutletReceiptHeaderDoubleHeight() {
		return outletReceiptHeaderDoubleHeight;
	}

	public void setOutletReceiptHeaderDoubleHeight(
			String outletReceiptHeaderDoubleHeight) {
		this.outletReceiptHeaderDoubleHeight = outletReceiptHeaderDoubleHeight;
	}

	public String getOutletReceiptHeaderDoubleWidth() {
		return outletReceiptHeaderDoubleWidth;
	}

	public void setOutletReceiptHeaderDoubleWidth(
			String outletReceiptHeaderDoubleWidth) {
		this.outletReceiptHeaderDoubleWidth = outletReceiptHeaderDoubleWidth;
	}

	public String getOutletReceiptFooterBoldText() {
		return outletReceiptFooterBoldText;
	}

	public void setOutletReceiptFooterBoldText(String outletReceiptFooterBoldText) {
		this.outletReceiptFooterBoldText = outletReceiptFooterBoldText;
	}

	public String getOutletReceiptFooterDoubleHeight() {
		return outletReceiptFooterDoubleHeight;
	}

	public void setOutletReceiptFooterDoubleHeight(
			String outletReceiptFooterDoubleHeight) {
		this.outletReceiptFooterDoubleHeight = outletReceiptFooterDoubleHeight;
	}

	public String getOutletReceiptFooterDoubleWidth() {
		return outletReceiptFooterDoubleWidth;
	}

	public void setOutletReceiptFooterDoubleWidth(
			String outletReceiptFooterDoubleWidth) {
		this.outletReceiptFooterDoubleWidth = outletReceiptFooterDoubleWidth;
	}

	public String getOutletReceiptHeader() {
        return outletReceiptHeader;
    }
    
    public void setOutletReceiptHeader( String outletReceiptHeader ) {
        this.outletReceiptHeader = outletReceiptHeader;
    }
    
    public String getOutletReceiptFooter() {
        return outletReceiptFooter;
    }
    
    public void setOutletReceiptFooter( String outletReceiptFooter ) {
        this.outletReceiptFooter = outletReceiptFooter;
    }
   
	public String getOutletReceiptHeaderLineOne() {
		return outletReceiptHeaderLineOne;
	}

	/**
	 * All seven header setters share the parameter name outletReceiptHeaderLine. Each writes only
	 * to its own numbered field, so the suffix in the method name is what picks the line.
	 */
	public void setOutletReceiptHeaderLineOne(String outletReceiptHeaderLine) {
		this.outletReceiptHeaderLineOne = outletReceiptHeaderLine;
	}

	public String getOutletReceiptHeaderLineTwo() {
		return outletReceiptHeaderLineTwo;
	}

	public void setOutletReceiptHeaderLineTwo(String outletReceiptHeaderLine) {
		this.outletReceiptHeaderLineTwo = outletReceiptHeaderLine;
	}

	public String getOutletReceiptHeaderLineThree() {
		return outletReceiptHeaderLineThree;
	}

	public void setOutletReceiptHeaderLineThree(String outletReceiptHeaderLine) {
		this.outletReceiptHeaderLineThree = outletReceiptHeaderLine;
	}

	public String getOutletReceiptHeaderLineFour() {
		return outletReceiptHeaderLineFour;
	}

	public void setOutletReceiptHeaderLineFour(String outletReceiptHeaderLine) {
		this.outletReceiptHeaderLineFour = outletReceiptHeaderLine;
	}

	public String getOutletReceiptHeaderLineFive() {
		return outletReceiptHeaderLineFive;
	}

	public void setOutletReceiptHeaderLineFive(String outletReceiptHeaderLine) {
		this.outletReceiptHeaderLineFive = outletReceiptHeaderLine;
	}

	public String getOutletReceiptHeaderLineSix() {
		return outletReceiptHeaderLineSix;
	}

	public void setOutletReceiptHeaderLineSix(String outletReceiptHeaderLine) {
		this.outletReceiptHeaderLineSix = outletReceiptHeaderLine;
	}

	public String getOutletReceiptHeaderLineSeven() {
		return outletReceiptHeaderLineSeven;
	}

	public void setOutletReceiptHeaderLineSeven(String outletReceiptHeaderLine) {
		this.outletReceiptHeaderLineSeven = outletReceiptHeaderLine;
	}

	public String getOutletReceiptFooterLineOne() {
		return outletReceiptFooterLineOne;
	}

	/**
	 * The footer setters follow the same pattern with the shared parameter name
	 * outletReceiptFooterLine, one field per numbered method.
	 */
	public void setOutletReceiptFooterLineOne(String outletReceiptFooterLine) {
		this.outletReceiptFooterLineOne = outletReceiptFooterLine;
	}

	public String getOutletReceiptFooterLineTwo() {
		return outletReceiptFooterLineTwo;
	}

	public void setOutletReceiptFooterLineTwo(String outletReceiptFooterLine) {
		this.outletReceiptFooterLineTwo = outletReceiptFooterLine;
	}

	public String getOutletReceiptFooterLineThree() {
		return outletReceiptFooterLineThree;
	}

	public void setOutletReceiptFooterLineThree(String outletReceiptFooterLine) {
		this.outletReceiptFooterLineThree = outletReceiptFooterLine;
	}

	public String getOutletReceiptFooterLineFour() {
		return outletReceiptFooterLineFour;
	}

	public void setOutletReceiptFooterLineFour(String outletReceiptFooterLine) {
		this.outletReceiptFooterLineFour = outletReceiptFooterLine;
	}

	public String getOutletReceiptFooterLineFive() {
		return outletReceiptFooterLineFive;
	}

	public void setOutletReceiptFooterLineFive(String outletReceiptFooterLine) {
		this.outletReceiptFooterLineFive = outletReceiptFooterLine;
	}

	public String getOutletReceiptFooterLineSix() {
		return outletReceiptFooterLineSix;
	}

	public void setOutletReceiptFooterLineSix(String outletReceiptFooterLine) {
		this.outletReceiptFooterLineSix = outletReceiptFooterLine;
	}

	public String getOutletReceiptFooterLineSeven() {
		return outletReceiptFooterLineSeven;
	}

	public void setOutletReceiptFooterLineSeven(String outletReceiptFooterLine) {
		this.outletReceiptFooterLineSeven = outletReceiptFooterLine;
	}

//END : Receipt header/footer settings
	public String getOutletDefaultFloat() {
        return outletDefaultFloat;
    }

    public void setOutletDefaultFloat(String outletDefaultFloat) {
        this.outletDefaultFloat = outletDefaultFloat;
    }
    
    public String getOutletFloatLimit() {
        return outletFloatLimit;
    }
    
    public void setOutletFloatLimit( String outletFloatLimit ) {
        this.outletFloatLimit = outletFloatLimit;
    }
    
    public String getOutletDrawerLimit() {
        return outletDrawerLimit;
    }
    
    public void setOutletDrawerLimit( String outletDrawerLimit ) {
        this.outletDrawerLimit = outletDrawerLimit;
    }
    
    public String getOutletFloatEntryMethod() {
        return outletFloatEntryMethod;
    }

    public void setOutletFloatEntryMethod(String outletFloatEntryMethod) {
        this.outletFloatEntryMethod = outletFloatEntryMethod;
    }

    public String getOutletFloatEntryMethodCode() {
        return outletFloatEntryMethodCode;
    }

    public void setOutletFloatEntryMethodCode(String outletFloatEntryMethodCode) {
        this.outletFloatEntryMethodCode = outletFloatEntryMethodCode;
    }

    /**
     * Returns the last value set even after fullReset, which does not clear this field.
     */
    public String getOutletFloatEntryMethodDesc() {
        return outletFloatEntryMethodDesc;
    }

    public void setOutletFloatEntryMethodDesc(String outletFloatEntryMethodDesc) {
        this.outletFloatEntryMethodDesc = outletFloatEntryMethodDesc;
    }
    
    public String getOutletSessionCreation() {
        return outletSessionCreation;
    }

    public void setOutletSessionCreation(String outletSessionCreation) {
        this.outletSessionCreation = outletSessionCreation;
    }

    public String getOutletSessionCreationCode() {
        return outletSessionCreationCode;
    }

    public void setOutletSessionCreationCode(String outletSessionCreationCode) {
        this.outletSessionCreationCode = outletSessionCreationCode;
    }

    public String getOutletSessionCreationDesc() {
        return outletSessionCreationDesc;
    }

    public void setOutletSessionCreationDesc(String outletSessionCreationDesc) {
        this.outletSessionCreationDesc = outletSessionCreationDesc;
    }
    
    public String getOutletCashCycle() {
        return outletCashCycle;
    }

    public void setOutletCashCycle(String outletCashCycle) {
        this.outletCashCycle = outletCashCycle;
    }

    public String getOutletCashCycleCode() {
        return outletCashCycleCode;
    }

    public void setOutletCashCycleCode(String outletCashCycleCode) {
        this.outletCashCycleCode = outletCashCycleCode;
    }

    public String getOutletCashCycleDesc() {
        return outletCashCycleDesc;
    }

    public void setOutletCashCycleDesc(String outletCashCycleDesc) {
        this.outletCashCycleDesc = outletCashCycleDesc;
    }
    
    public String getOutletBankingToDefault() {
        return outletBankingToDefault;
    }
    
    public void setOutletBankingToDefault( String outletBankingToDefault ) {
        this.outletBankingToDefault = outletBankingToDefault;
    }
    
    public String getOutletIncludeFloat() {
        return outletIncludeFloat;
    }
    
    public void setOutletIncludeFloat( String outletIncludeFloat ) {
        this.outletIncludeFloat = outletIncludeFloat;
    }
    
    /**
     * Not cleared by fullReset, like the include-float, with-open-tills and auto-reconcile flags
     * around it.
     */
    public String getOutletBlind() {
        return outletBlind;
    }
    
    public void setOutletBlind( String outletBlind ) {
        this.outletBlind = outletBlind;
    }
    
    public String getOutletWithOpenTills() {
        return outletWithOpenTills;
    }
    
    public void setOutletWithOpenTills( String outletWithOpenTills ) {
        this.outletWithOpenTills = outletWithOpenTills;
    }
    
    public String getOutletAutoReconcileAtEos() {
        return outletAutoReconcileAtEos;
    }
    
    public void setOutletAutoReconcileAtEos( String outletAutoReconcileAtEos ) {
        this.outletAutoReconcileAtEos = outletAutoReconcileAtEos;
    }
    
    public String getOutletSessionOpenDays() {
        return outletSessionOpenDays;
    }
    
    public void setOutletSessionOpenDays( String outletSessionOpenDays ) {
        this.outletSessionOpenDays = outletSessionOpenDays;
    }    

    public String getOutletTillTolerance() {
        return outletTillTolerance;
    }
    
    public void setOutletTillTolerance( String outletTillTolerance ) {
        this.outletTillTolerance = outletTillTolerance;
    }

    public String getOutletSafeTolerance() {
        return outletSafeTolerance;
    }
    
    public void setOutletSafeTolerance( String outletSafeTolerance ) {
        this.outletSafeTolerance = outletSafeTolerance;
    }
    
    /**
     * Not cleared by fullReset, so a value set for one unit remains until set again.
     */
    public String getCompanyTrading() {
        return companyTrading;
    }
    
    public void setCompanyTrading( String companyTrading ) {
        this.companyTrading = companyTrading;
    }
    
    public String getCompanyTradingDayCutOff() {
        return companyTradingDayCutOff;
    }
    
    public void setCompanyTradingDayCutOff( String companyTradingDayCutOff ) {
        this.companyTradingDayCutOff = companyTradingDayCutOff;
    }
   
    public String getCompanyChequePayee() {
        return companyChequePayee;
    }
    
    public void setCompanyChequePayee( String companyChequePayee ) {
        this.companyChequePayee = companyChequePayee;
    }

    public String getCompanyMinStaffAccPayIn() {
        return companyMinStaffAccPayIn;
    }
    
    public void setCompanyMinStaffAccPayIn( String companyMinStaffAccPayIn ) {
        this.companyMinStaffAccPayIn = companyMinStaffAccPayIn;
    }
    
    public String getCompanyPasswordExpiryDays() {
        return companyPasswordExpiryDays;
    }
    
    public void setCompanyPasswordExpiryDays( String companyPasswordExpiryDays ) {
        this.companyPasswordExpiryDays = companyPasswordExpiryDays;
    }
    
    public String getCompanyAutoSecure() {
        return companyAutoSecure;
    }
    
    public void setCompanyAutoSecure( String companyAutoSecure ) {
        this.companyAutoSecure = companyAutoSecure;
    }
  
    
    public String getCompanyInvoiceCustomer() {
        return companyInvoiceCustomer;
    }
    
    public void setCompanyInvoiceCustomer( String companyInvoiceCustomer ) {
        this.companyInvoiceCustomer = companyInvoiceCustomer;
    }
    
    public String getCompanyDateOpened() {
        return companyDateOpened;
    }
    
    public void setCompanyDateOpened( String companyDateOpened ) {
        this.companyDateOpened = companyDateOpened;
    }
    
    public String getCompanyDateClosed() {
        return companyDateClosed;
    }
    
    public void setCompanyDateClosed( String companyDateClosed) {
        this.companyDateClosed = companyDateClosed;
    }
    
    /**
     * The accessors use a capital L (getLCount, setLCount) for the field lCount.
     */
    public String getLCount() {
        return lCount;
    }
    
    public void setLCount( String lCount ) {
        this.lCount = lCount;
    }
    
    /**
     * Returns null before any set and "0" after fullReset.
     */
    public String getSelection() {
        return selection;
    }

    /**
     * Any string, including null, is accepted.
     */
    public void setSelection( String selection ){
        this.selection = selection;
    }

    
    public String getForceCaptureSalespersonSale() {
        return forceCaptureSalespersonSale;
    }
    
    public void setForceCaptureSalespersonSale( String forceCaptureSalespersonSale ) {
        this.forceCaptureSalespersonSale = forceCaptureSalespersonSale;
    }    
    
    public String getForceCaptureSalespersonRefund() {
        return forceCaptureSalespersonRefund;
    }
    
    public void setForceCaptureSalespersonRefund( String forceCaptureSalespersonRefund ) {
        this.forceCaptureSalespersonRefund = forceCaptureSalespersonRefund;
    } 
    
    public String getSalespersonSelectionModeList() {
        return salespersonSelectionModeList;
    }
    
    public void setSalespersonSelectionModeList( String salespersonSelectionModeList ) {
        this.salespersonSelectionModeList = salespersonSelectionModeList;
    } 

    //  look up method
    public void setDefaultCurrencyButton( String defaultCurrencyButton ) {
        // clearButtons runs before the new value is stored, so whatever it resets cannot wipe out
        // the button being recorded here.
        clearButtons();
        // don't validate on button press
        setValidate( false );
        // Any non-null value makes isDefaultCurrencyFindPressed return true, whatever its content.
        this.defaultCurrencyButton = defaultCurrencyButton;
    }

    public String getDefaultCurrencyButton() {
        return defaultCurrencyButton;
    }
    
    /**
     * The parameter is named priceBand and shadows the priceBand field, but only priceBandButton
     * is assigned, so pressing the button leaves the price band itself unchanged.
     */
    public void setPriceBandButton( String priceBand ) {
        // Same order as the currency button: clear the buttons, disable validation, then record
        // this button.
        clearButtons();
        // don't validate on button press
        setValidate( false );
        this.priceBandButton = priceBand;
    }

    public String getPriceBandButton() {
        return priceBandButton;
    }
 
    /**
     * True exactly when defaultCurrencyButton is non-null. This class never resets the field
     * itself, so a true answer lasts until the setter is called with null or inherited code
     * changes the field.
     */
    public boolean isDefaultCurrencyFindPressed() {
        return defaultCurrencyButton != null;
    }
    
    /**
     * Applies the same null test to priceBandButton.
     */
    public boolean isPriceBandFindPressed() {
        return priceBandButton != null;
    }
    
    /**
     * Returns true with no condition. A caller asking whether to validate on a previous-button
     * press always gets yes, whereas the find-button setters turn validation off.
     */
    public boolean validateOnPreviousButton() {
        return true;
    }
    
    /**
     * The superclass reset runs first and the checkbox hook second, so the hook sees the state the
     * superclass left. This method itself clears no String field.
     */
    public void reset( ActionMapping actionMapping, HttpServletRequest httpServletRequest ) {
        super.reset( actionMapping, httpServletRequest );
        resetCheckBoxes( httpServletRequest );      
    }

    /**
     * Returns the view to an empty state for a new unit. It clears the listed fields, sets
     * selection to "0", runs the checkbox hook and finishes with the superclass fullReset. Fields
     * not named in the calls below keep their values.
     */
    public void fullReset( ActionMapping actionMapping, HttpServletRequest httpServletRequest ) {
        // Fields are cleared through their public setters rather than by direct assignment, so a
        // subclass override of any of these setters also runs during a full reset.
        setPrimaryKey( null );
        setCode( null );
        setName( null );
        setDescription( null );
        // typeConstant is the only one of the three type values cleared; type and typeName
        // survive.
        setTypeConstant( null );
        setSoftware( null );
        setShortName( null );
        
        // priceBand is nulled, but priceBandButton, selectedPriceBand and priceBandsCol are not.
        setPriceBand( null );
        
        setWarehouse( null );
        setOutlet( null );
        setCompany( null );
        setDefaultCurrency( null );
        setCreated( null );
        setModified( null );
        setNextOrder( null );
        setAuditType( null );
        setVatRegNo( null );
        // The region code, name and type constant are cleared; the region ID, type ID and type
        // name are not.
        setGeogRegionCode( null );
        setGeogRegionName( null );
        setGeogRegionTypeConstant( null );
        setAddressLineOne( null );
        setAddressLineTwo( null );
        setAddressLineThree( null );
        setAddressLineFour( null );        
        setAddressLineFive( null );        
        setAddressPostCode( null );
        setAddressEmail( null );
        setAddressWeb( null );
        setAddressPhone( null );
        setAddressFax( null );
        setAddressTelex( null );
        setPriceBandName( null );
        setPriceBandCode( null );
        setDefaultCurrencyName( null );
        setDefaultCurrencyCode( null );
        setOutletStatus( null );
        setOutletStatusCode( null );
        setOutletChequePayee( null );
        setOutletTradingDay( null );
        setOutletTradingDayCutOffTime( null );
        setOutletScaleChecksum( null );
        setOutletSessionDays( null );
        setOutletTransactionDays( null );
        setOutletPasswordExpiryDays( null );
        setOutletAutoSecure( null );
        setOutletDateOpened( null );
        setOutletDateClosed( null );
        setOutletDefaultFloat( null );
        setOutletFloatLimit( null );
        setOutletDrawerLimit( null );
        // The value and code are cleared for float entry method, session creation and cash cycle,
        // while the matching Desc fields are left in place.
        setOutletFloatEntryMethod( null );
        setOutletFloatEntryMethodCode( null );
        setOutletSessionCreation( null );
        setOutletSessionCreationCode( null );
        setOutletCashCycle( null );
        setOutletCashCycleCode( null );
        setOutletBankingToDefault( null );
        setOutletSessionOpenDays( null );
        setOutletTillTolerance( null );
        setOutletSafeTolerance( null );
        setOutletMarquee( null );
        setOutletBanner( null );
        setOutletTransactionInProgressMessage( null );
        setOutletBetweenTransactionMessage( null );
        setOutletSecureModeMessage( null );
        setOutletReceiptSalesPersonPrefix( null );
        setOutletReceiptHeader( null );
        setOutletReceiptFooter( null );
        setOutletReceiptHeaderLineOne( null );
        setOutletReceiptHeaderLineTwo( null );
        setOutletReceiptHeaderLineThree( null );
        setOutletReceiptHeaderLineFour( null );
        setOutletReceiptHeaderLineFive( null );
        setOutletReceiptHeaderLineSix( null );
        setOutletReceiptHeaderLineSeven( null );
        setOutletReceiptFooterLineOne( null );
        setOutletReceiptFooterLineTwo( null );
        setOutletReceiptFooterLineThree( null );
        setOutletReceiptFooterLineFour( null );
        setOutletReceiptFooterLineFive( null );
        setOutletReceiptFooterLineSix( null );
        setOutletReceiptFooterLineSeven( null );
        setCompanyTradingDayCutOff( null );
        setCompanyChequePayee( null );
        setCompanyMinStaffAccPayIn( null );
        setCompanyPasswordExpiryDays( null );
        setCompanyAutoSecure( null );
        setCompanyInvoiceCustomer( null );
        setCompanyDateOpened( null );
        setCompanyDateClosed( null );
        setLCount( null );
        // Set to "0" rather than null, so after a full reset getSelection returns a string value.
        setSelection( "0" );
        
        // The hook runs before the superclass fullReset, so the superclass step always comes last
        // in this sequence.
        resetCheckBoxes( httpServletRequest );      
        super.fullReset( actionMapping, httpServletRequest );
    }

    /**
     * Empty protected hook called by both reset and fullReset. A subclass can override it to reset
     * its own checkbox fields; in this class it does nothing with the request.
     */
    protected void resetCheckBoxes( HttpServletRequest httpServletRequest ){
              
    }
   
    /**
     * Builds a single line by repeated concatenation: the class name followed by " name=value"
     * pairs for the generic and region fields plus lCount. Address, outlet, receipt and company
     * fields are left out. Null fields print as the word null, so with only primaryKey set to "7"
     * the text begins "OrganisationalUnitView primaryKey=7 code=null name=null".
     */
    public String toString(){
        String text = "OrganisationalUnitView";
        text += " primaryKey=" + primaryKey;
        text += " code=" + code;
        text += " name=" + name;
        text += " description=" + description;
        // type is printed, but typeConstant and typeName are not.
        text += " type=" + type;
        text += " software=" + software;
        text += " shortName=" + shortName;
        text += " priceBand=" + priceBand;
        text += " warehouse=" + warehouse;
        text += " outlet=" + outlet;
        text += " company=" + company;
        text += " defaultCurrency=" + defaultCurrency;
        text += " created=" + created;
        text += " modified=" + modified;
        text += " nextOrder=" + nextOrder;
        text += " auditType=" + auditType;
        text += " vatRegNo=" + vatRegNo;
        // The region ID and region type ID are not printed; the code, name, type name and type
        // constant are.
        text += " geogRegionCode=" + geogRegionCode;
        text += " geogRegionName=" + geogRegionName;
        text += " geogRegionTypeName=" + geogRegionTypeName;
        text += " geogRegionTypeConstant=" + geogRegionTypeConstant;
        text += " lCount=" + lCount;
        return text;
    }
}
