package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OrgUnitOutletData;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDAcquirer;
import com.cytelin.v21.iface.IDAcquirerBoKeyLookup;
import com.cytelin.v21.iface.IDBankAccount;
import com.cytelin.v21.iface.IDBankAccountLookup;
import com.cytelin.v21.iface.IDCarPark;
import com.cytelin.v21.iface.IDCarParkBoKeyLookup;
import com.cytelin.v21.iface.IDCarParkLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrguAcquirerLink;
import com.cytelin.v21.iface.IDOrguAcquirerLinkLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDPriceBand;

import java.math.BigDecimal;
import java.util.Properties;

import org.w3c.dom.Document;

import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Class <code>OutletAdapter</code> a data adapter for handling creates, updates
 * and deletes for ORG_UNIT rows of type OUTLET. The class implements a number of
 * methods common across all other subclasses of <code>WarehouseAdapter</code>
 * 
 *  
 */
public class OutletAdapter extends WarehouseAdapter {

    /**
     * The POS subsystem application defaults loaded by this class.
     */
    private Properties               outletProperties           = new Properties();

    /**
     * The DEVICE Lookup used by the Outlet Adapter.
     */
    protected IDDeviceLookup         deviceLookup;

    /**
     * The DEVICE_TYPE Lookup used by the Outlet Adapter.
     */
    protected IDDeviceTypeLookup     deviceTypeLookup;

    /**
     * The CAR_PARK Lookup used by the Outlet Adapter.
     */
    protected IDCarParkLookup        carParkLookup;

    /**
     * The CAR_PARK_BO_KEY Lookup used by the Outlet Adapter.
     */
    protected IDCarParkBoKeyLookup   carParkBoKeyLookup;

    /**
     * The <code>ICurrencyManager</code> reference used to create the SAFE
     * device currency values
     */
    protected ICurrencyManager       currencyManager;

    /**
     * The BANK_ACCOUNT Lookup used by the Outlet Adapter.
     */
    protected IDBankAccountLookup    bankAccountLookup;

    /**
     * The ACQUIRER_BO_KEY Lookup used by the Outlet Adapter.
     */
    protected IDAcquirerBoKeyLookup  acquirerBoKeyLookup        = null;

    /**
     * The ORGU_ACQUIRER_LINK Lookup used by the Outlet Adapter.
     */
    protected IDOrguAcquirerLinkLookup orguAcquirerLinkLookup   = null;

    /**
     * Gets the <code>Adapter</code> name.
     * 
     * @return the <code>Adapter</code> name
     */
    public String getName() {
        return "OUTLET";
    }

    /**
     * Initialize the <code>Adapter</code>. Load the required lookups and the
     * POS outlet defaults.
     * 
     * @param instance
     *            the component instance
     * @throws VException
     *             if the <code>Adapter</code> cannot be initialized
     */
    public void initializeAdapter(IInstanceComponent instance) throws VException {

        // When initialized is already set, the call returns without fetching the lookups or
        // reloading the POS defaults again.
        if (initialized) {
            return;
        }

        super.initializeAdapter(instance);

        currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);

        deviceLookup = (IDDeviceLookup) getLookup("DDeviceLookup");

        deviceTypeLookup = (IDDeviceTypeLookup) getLookup("DDeviceTypeLookup");

        carParkLookup = (IDCarParkLookup) getLookup("DCarParkLookup");

        carParkBoKeyLookup = (IDCarParkBoKeyLookup) getLookup("DCarParkBoKeyLookup");

        bankAccountLookup = (IDBankAccountLookup) getLookup("DBankAccountLookup");

        acquirerBoKeyLookup = (IDAcquirerBoKeyLookup) getLookup("DAcquirerBoKeyLookup");

        orguAcquirerLinkLookup = (IDOrguAcquirerLinkLookup) getLookup("DOrguAcquirerLinkLookup");

        loadOutletDefaults();
    }

    /**
     * Creates the outlet data wrapper for the passed document.
     * 
     * @param doc
     *            the <code>Document</code> instance
     * @return a <code>ICDBData</code> instance
     */
    public ICDBData createData(Document doc) {

        OrgUnitOutletData data = new OrgUnitOutletData();
        data.setData(doc);
        return data;
    }

    /**
     * Handles ORG_UNIT/OUTLET specific aspects of handling a create message.
     * 
     * @param theData
     *            the <code>ICDBData</code> instance containing the data
     * @param now
     *            the current time as a formatted string
     * @param today
     *            the current time as a formatted string (date only)
     * @return BigDecimal the currID for the outlet
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected BigDecimal createNewRow(ICDBData theData, String now, String today) throws UpdateFailedException {

        OrgUnitOutletData data = (OrgUnitOutletData) theData;

        // Get COMPANY ORG_UNIT ID
        BigDecimal companyId = orgUnitCache.getOrguId(data.getCompany());
        // Checked before newId, so an unknown company fails without drawing a new OUTLET id.
        if (companyId == null) {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch COMPANY ORG_UNIT - " + data.getCompany() + " Company does not exist)");
        }

        // Get new OUTLET ID
        BigDecimal currId = newId("OUTLET");

        // Add a new OUTLET
        IDOutlet outlet = super.outletLookup.fetchEmpty();
        // The status goes from long to int via its decimal text. A status outside the int range
        // makes parseInt throw NumberFormatException: 3000000000 fails while 2000000000 passes.
        String str = Long.toString(data.getStatus());
        int stat = Integer.parseInt(str);
        outlet.setId(currId);
        outlet.setStatus(fetchValidationCode(190, stat, companyId));
        outlet.setPasswordValidity(data.getPasswordLife());
        outlet.setCanSelfScan(data.isSelfScan());
        outlet.setDefaultDrawerLimit(CurrencyInfo.newCurrency(null, data.getDrawerLimit()));
        double drawerChequeLimit = data.getDrawerChequeLimit();     
        // The getter call must come right before isElementPresent, which reports on the element
        // just read. When the element is absent the cheque limit is not set here. This class uses
        // the same read-then-check pairing throughout, so keep each pair adjacent when moving
        // lines.
        if(data.isElementPresent()){
            outlet.setDefaultDrawerChequeLimit(CurrencyInfo.newCurrency(null, drawerChequeLimit));
        }
		BigDecimal valcId = null;
        try {
			valcId= fetchValidationCode(490, data.getFloatEntryType(), companyId);		
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " Failed to read validationCode for FloatEntryType", ve));			
		}
		if (valcId==null) throw new UpdateFailedException(getAdapterName()+" Missing Validation Code for FloatEntryType");		
		outlet.setFloatEntry(valcId);
        try {
			valcId= fetchValidationCode(500, data.getSessionCreateMethod(), companyId);		
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " Failed to read validationCode for Session Creation", ve));			
		}
		if (valcId==null) throw new UpdateFailedException(getAdapterName()+" Missing Validation Code for Session Creation");		
		outlet.setSessionCreate(valcId);        
        try {
			valcId= fetchValidationCode(510, data.getCashCycleFrequency(), companyId);		
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " Failed to read validationCode for Cash Cycle", ve));			
		}
		if (valcId==null) throw new UpdateFailedException(getAdapterName()+" Missing Validation Code for Cash Cycle");		
		outlet.setCashCycle(valcId);
		boolean salesPersonReq = data.getSalesPersonRequired();
		// On create, an absent sales person element defaults to true. On update the stored value
		// is kept.
		if(data.isElementPresent()){
		    outlet.setSalesPersonReq(salesPersonReq);
		} else {
		    outlet.setSalesPersonReq(true);
		}
		
		boolean canOwnOrders = data.getCanOwnOrders();
		// On create, an absent can-own-orders element defaults to true. On update the stored value
		// is kept.
		if(data.isElementPresent()){
		    outlet.setCanOwnOrder(canOwnOrders);
		} else {
		    outlet.setCanOwnOrder(true);
		}
		
		// Called only so that isElementPresent reflects the bank details. If the details are
		// present but match no BANK_ACCOUNT row, fetchBankAccount throws and the outlet is not
		// inserted.
		data.getBankDetails();
		if(data.isElementPresent()){
            IDBankAccount bankAccount = fetchBankAccount(data.getBankCode(), data.getAccountNumber());
            outlet.setBankAccountId(bankAccount.getId());
        }
		
		// Config options decide where about twenty outlet fields come from. When the element is
		// present, each field below is copied from the message with no per-field presence check,
		// except stock authorisation value, sales person prefix and float limit. When it is
		// absent, each field comes from the POS defaults loaded by loadOutletDefaults, and a
		// missing default key makes getOutletDefault throw, which fails the whole create.
		data.getConfigOptions();
		if(data.isElementPresent()){
		    //Config Options provided in message are used if present,
		    //otherwise the outlet defaults apply.
		    
		    outlet.setDefaultFloat(CurrencyInfo.newCurrency(null, data.getDefaultFloat()));
			outlet.setReconciliationTolerance(CurrencyInfo.newCurrency(null, data.getReconTolerance()));
			outlet.setOperatorAccountable(data.getOperatorAccountability());
			outlet.setReconcileFloat(data.getReconcileFloat());
			outlet.setReconcileSafeWhileTillsOpen(data.getSafeReconcile());
			outlet.setMultipleLogon(data.getMultipleLogon());
			outlet.setBlindReconciliation(data.getBlindReconciliation());
			outlet.setSessionDaysOpen(data.getSessionDaysOpen());
			outlet.setBanner(data.getBanner());
			outlet.setReceiptFooter(data.getReceiptFooter());
			outlet.setReceiptHeader(data.getReceiptHeader());
			outlet.setMarquee(data.getMarquee());
			outlet.setBoldHeader(data.getHeaderBold());
			outlet.setDoubleHeightHeader(data.getHeaderHeight());
			outlet.setDoubleWidthHeader(data.getHeaderWidth());
			outlet.setBoldFooter(data.getFooterBold());
			outlet.setDoubleHeightFooter(data.getFooterHeight());
			outlet.setDoubleWidthFooter(data.getFooterWidth());
			
			data.getStockAuthValue();
			if(data.isElementPresent()){
			    outlet.setStockAuthorisationValue(CurrencyInfo.newCurrency(null, data.getStockAuthValue()));
			}
			outlet.setBankingToDefault(data.getDefaultToExpected());
			outlet.setForeignCurrency(data.getForeignCurrency());
			outlet.setTransactionInProgressMessage(data.getProgressMsg());
			outlet.setBetweenTransactionMessage(data.getBtwnTxnMsg());
			outlet.setSecureModeMessage(data.getSecureMsg());			
			outlet.setAutoReconcile(data.getAutoReconcile());
	        // On create this is set only within config options and has no POS default. The update
	        // path sets it on every message.
	        outlet.setSafeTol(data.getReconTolerence());	
			
	        String salesPersonprefix = data.getSalesPersonPrefix();
	        if(data.isElementPresent()){
	            outlet.setSalesPersonPrefix(salesPersonprefix);
	        }
	        data.getFloatLimit();
	        if(data.isElementPresent()){
	            outlet.setDefaultFloatLimit(CurrencyInfo.newCurrency(null, data.getFloatLimit()));
	        }
		} else {
		    String floatS = getOutletDefault("DEFAULT_FLOAT");
			// NEGATIVE_INFINITY means "no default". The field stays unset unless the value parses.
			// For example, " 25.00 " is trimmed and stored as 25.0, while "abc" logs a warning and
			// leaves the default float unset. A configured "-Infinity" is also treated as unset.
			double defFloat = Double.NEGATIVE_INFINITY;
			try {
			    if(floatS != null){
			        floatS = floatS.trim();
			        defFloat = Double.valueOf(floatS);
			    }
			} catch (NumberFormatException nfe) {
			    log.logWarn("Default value for DEFAULT_FLOAT is invalid " + floatS + " default to null");
			}
			if(defFloat != Double.NEGATIVE_INFINITY){			    
			    outlet.setDefaultFloat(CurrencyInfo.newCurrency(null, defFloat));
			}
			
			String reconS = getOutletDefault("RECON_TOLERANCE");
			double recon = Double.NEGATIVE_INFINITY;
			try {
			    if(reconS != null){
			    	reconS = reconS.trim();
			        recon = Double.valueOf(reconS);
			    }
			} catch (NumberFormatException nfe){
			    log.logWarn("Default value for RECON_TOLERANCE is invalid " + reconS + " default to null");
			}
			if(recon != Double.NEGATIVE_INFINITY){			    
			    outlet.setReconciliationTolerance(CurrencyInfo.newCurrency(null, recon));
			}
			
			// Default to false unless the config default is "true"
			outlet.setOperatorAccountable(false);
			// Only the exact string "true" turns the flag on. "TRUE" or "true " leave it false,
			// because the value is neither trimmed nor compared case-insensitively. The same rule
			// holds for every boolean default below.
			if((getOutletDefault("OPERATOR_ACCOUNTABILITY")).equals("true"))
				outlet.setOperatorAccountable(true);			
			outlet.setReconcileFloat(false);
			if((getOutletDefault("RECONCILE_FLOAT")).equals("true"))
				outlet.setReconcileFloat(true);
			outlet.setReconcileSafeWhileTillsOpen(false);
			if((getOutletDefault("SAFE_RECONCILE")).equals("true"))
				outlet.setReconcileSafeWhileTillsOpen(true);
			outlet.setMultipleLogon(false);
			if((getOutletDefault("MULTIPLE_LOGON")).equals("true"))
				outlet.setMultipleLogon(true);
			outlet.setBlindReconciliation(false);
			if((getOutletDefault("BLIND_RECONCILIATION")).equals("true"))
				outlet.setBlindReconciliation(true);
			// Unlike the currency defaults above, this value is neither trimmed nor wrapped in a
			// try. A non-integer SESSION_DAYS_OPEN throws NumberFormatException out of
			// createNewRow.
			outlet.setSessionDaysOpen(Integer.parseInt(getOutletDefault("SESSION_DAYS_OPEN")));   			
			outlet.setBanner(getOutletDefault("BANNER"));
			outlet.setReceiptFooter(getOutletDefault("RECEIPT_FOOTER"));
			outlet.setReceiptHeader(getOutletDefault("RECEIPT_HEADER"));
			outlet.setMarquee(getOutletDefault("MARQUEE"));

			String authS = getOutletDefault("STOCK_AUTH_VALUE");
			double auth = Double.NEGATIVE_INFINITY;
			try {
			    if(authS != null)
			    {
			    	authS = authS.trim();
			        auth = Double.valueOf(authS);
			    }
			} catch (NumberFormatException nfe) {
			    log.logWarn("Default value for STOCK_AUTH_VALUE is invalid " + authS + " default to null");
			}
			if(auth != Double.NEGATIVE_INFINITY){
			    outlet.setStockAuthorisationValue(CurrencyInfo.newCurrency(null, auth));
			}
			
			outlet.setBankingToDefault(false);
			if((getOutletDefault("DEFAULT_TO_EXPECTED")).equals("true"))
				outlet.setBankingToDefault(true);

			outlet.setForeignCurrency(false);
			if((getOutletDefault("FOREIGN_CURRENCY")).equals("true"))
				outlet.setForeignCurrency(true);
			
			outlet.setBoldHeader(false);
			if((getOutletDefault("HEADER_BOLD")).equals("true"))
				outlet.setBoldHeader(true);

			outlet.setDoubleHeightHeader(false);
			if((getOutletDefault("HEADER_HEIGHT")).equals("true"))
				outlet.setDoubleHeightHeader(true);

			outlet.setDoubleWidthHeader(false);
			if((getOutletDefault("HEADER_WIDTH")).equals("true"))
				outlet.setDoubleWidthHeader(true);
			
			outlet.setBoldFooter(false);
			if((getOutletDefault("FOOTER_BOLD")).equals("true"))
				outlet.setBoldFooter(true);

			outlet.setDoubleHeightFooter(false);
			if((getOutletDefault("FOOTER_HEIGHT")).equals("true"))
				outlet.setDoubleHeightFooter(true);

			outlet.setDoubleWidthFooter(false);
			if((getOutletDefault("FOOTER_WIDTH")).equals("true"))
				outlet.setDoubleWidthFooter(true);			

			outlet.setTransactionInProgressMessage(getOutletDefault("PROGRESS_MSG"));
			outlet.setBetweenTransactionMessage(getOutletDefault("BTWN_TXN_MSG"));
			outlet.setSecureModeMessage(getOutletDefault("SECURE_MSG"));						
		}

		outlet.setChequePayee(data.getChequePayee());
		// Fixed values for every new outlet. None of them comes from the message or the POS
		// defaults.
		outlet.setSendPurchaseOrdersToHo(false);
		outlet.setLastDayOfWeek(6);
		outlet.setDaysSaved(365);
		outlet.setSessionsSaved(365);
		outlet.setCloseDate(null);
		outlet.setAutoGoodsIn(false);
		outlet.setCostCentre(true);
		outlet.setDataVersion(null);
        int binaryChecksum = data.getBinaryChecksum();
        if(data.isElementPresent()){
            outlet.setScaleChecksum(binaryChecksum);
        }
        outlet.setIsOpen(true);
        
        String openDate = data.getOpenDate();
        // On create, an absent or empty open date leaves the field unset. The update path instead
        // clears it to null when the string is empty.
        if(data.isElementPresent() && openDate.length() > 0){
	        ValidateXMLDates vDate = new ValidateXMLDates();
	        boolean validDate = vDate.checkDate(openDate, true);
	        if(!validDate){
	            throw new UpdateFailedException(getAdapterName() + " (cannot insert OUTLET - " + data.getCode() + " Open Date invalid)");
	        } else {
	            // openDate is read as yyyyMMdd once checkDate accepts it. LocalTimestamp takes the
	            // full year and the month 1-12; the time is midnight.
	            int year = Integer.parseInt(openDate.substring(0,4));
	            int month = Integer.parseInt(openDate.substring(4, 6));
	            int day = Integer.parseInt(openDate.substring(6,8));	            
	            LocalTimestamp ts = new LocalTimestamp(year, month, day, 0, 0, 0);
	            outlet.setOpenDate(ts);
	        }
        }
        
        String tradeCutoff = data.getTradeCutoff();
        if(data.isElementPresent() && tradeCutoff.length() > 0){
	        // tradeCutoff is read as HHmm, so "0930" gives 09:30:00. Characters after the fourth
	        // are ignored.
	        int hour = Integer.parseInt(tradeCutoff.substring(0, 2));
	        int min = Integer.parseInt(tradeCutoff.substring(2, 4));
	
	        LocalTime time = new LocalTime(hour, min, 0);
	        outlet.setTradeCutoff(time);
        }
        
        // The trading date starts as the server's current date, taken from the system clock when
        // the row is built.
        java.sql.Date sqld = new java.sql.Date(new java.util.Date().getTime());
        outlet.setTradingDate(new LocalDate(sqld));
        outlet.setLogoffPeriod(data.getLogoffPeriod());
        outlet.setPasswordRetry(data.getPasswordRetry());
        
        double expectedMargin = data.getExpectedMargin();
        if(data.isElementPresent()){
            outlet.setExpectedMargin(expectedMargin);
        }
        
        double marginTol = data.getMarginTolerance();
        if(data.isElementPresent()){
            outlet.setMarginTolerance(marginTol);
        }
        
		try {
            super.outletLookup.insert(outlet);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert OUTLET - " + data.getCode() + " Outlet insert failed)", ve));
        }

		// Every insert in this class is followed by saveData with 3, every update with 2 and every
		// delete with 1. This call is reached only if the insert succeeded.
		saveData(outlet, 3);

        return currId;
    }

    /**
     * Creates a default SAFE <code>DEVICE</code> for this
     * <code>OUTLET</code>.
     * 
     * @param theData
     *            the <code>ICDBData</code> instance containing the data
     * @param orguId
     *            the current ID for the outlet
     * @param companyId
     *            the company ID for validation codes
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected void createSafe(ICDBData theData, BigDecimal orguId, BigDecimal companyId) throws UpdateFailedException {

        OrgUnitOutletData data = (OrgUnitOutletData) theData;

        // Create currency objects
        double zeroValue = 0.00;
        ICurrency currencyZero = currencyManager.newCurrency(null, zeroValue);

        // Get DEVICE_TYPE ID
        IDDeviceType deviceTypeObject = fetchDeviceType(companyId);

        // Get new DEVICE object
        IDDevice device = deviceLookup.fetchEmpty();
        // The SAFE device starts unusable, closed and outside training, with a zero float and
        // drawer limit. The same zero currency object is set on both fields.
        BigDecimal deviceId = newId("DEVICE");
        device.setId(deviceId);
        device.setName("SAFE");
        device.setHardwareId(null);
        device.setUsable(false);
        device.setTraining(false);
        device.setOpen(false);
        device.setUpdateSeq(0);
        device.setDeviceFloat(currencyZero);
        device.setDrawerLimit(currencyZero);
        device.setOrgUnit(orguId);
        device.setDeviceType(deviceTypeObject.getId());
        device.setShortDesc("SAFE");
        device.setTradeIfCwFail(false);

        // Insert device
        try {
            deviceLookup.insert(device);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert DEVICE - " + data.getCode() + " Device insert failed)", ve));
        }

        saveData(device, 3);
    }

    /**
     * Creates a default <code>CAR_PARK</code> object belonging to this
     * <code>OUTLET</code>. Leave if no car park details have been defined
     * 
     * @param theData
     *            the <code>ICDBData</code> instance containing the data
     * @param orguId
     *            the current ID for the outlet
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected void createCarPark(ICDBData theData, BigDecimal orguId) throws UpdateFailedException {

        OrgUnitOutletData data = (OrgUnitOutletData) theData;

        // If no car park was specified don't add it
        data.getCarPark();
        // With no car park element, nothing is inserted and the outlet gets no CAR_PARK row.
        if(data.isElementPresent()){
        
	        // Add a car park to the outlet
	        IDCarPark carPark = carParkLookup.fetchEmpty();

	        // Get new CAR_PARK ID
	        BigDecimal currId = newId("CAR_PARK");
	
	        carPark.setId(currId);
	        carPark.setOrguId(orguId);
	        carPark.setFee(CurrencyInfo.newCurrency(null, data.getFee()));
	        carPark.setTxnThreshold(CurrencyInfo.newCurrency(null, data.getTransactionThreshold()));
	        carPark.setFreeMonday(data.isFreeMonday());
	        carPark.setFreeTuesday(data.isFreeTuesday());
	        carPark.setFreeWednesday(data.isFreeWednesday());
	        carPark.setFreeThursday(data.isFreeThursday());
	        carPark.setFreeFriday(data.isFreeFriday());
	        carPark.setFreeSaturday(data.isFreeSaturday());
	        carPark.setFreeSunday(data.isFreeSunday());
	
	        try {
	            carParkLookup.insert(carPark);
	        } catch (VException ve) {
	            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert OUTLET - " + data.getCode() + " Outlet insert failed)", ve));
	        }
	
	        saveData(carPark, 3);
        }
    }
	
	/**
	 * Creates an <code> IDOrguAcquirerLink</code> object for each acquirer of a specified merchant.
	 * @param theData
	 *            the <code>ICDBData</code> instance containing the data
	 * @param orguId the merchant Organisation Unit Id
	 * @param orguCode the merchant Organisation Unit Code
	 * @throws UpdateFailedException
	 */
	
	protected void createAcquirerLinks(ICDBData theData, BigDecimal orguId, String orguCode) throws UpdateFailedException {		
	    
	    OrgUnitOutletData data = (OrgUnitOutletData) theData;
	    OrgUnitOutletData.AcquirerData[] acquirerData = data.getAcquirers();
		// An empty acquirer array creates no links. If any acquirer fails, the loop stops, and
		// links for earlier entries have already been inserted by then.
		for (int x = 0; x < acquirerData.length; x++) {
			// create an acquirer for this org unit
			createAcquirerOrguLinks(acquirerData[x], orguId, orguCode);			
		}		
	}	

	/**
	 * Looks up specified acquirer and creates a <code>IDOrguAcquirerLink</code> object. 
	 * @param data the acquirer data
	 * @param orguId the merchant Organisation Unit Id
	 * @param orguCode the merchant code
	 * @throws UpdateFailedException
	 */	
	private void createAcquirerOrguLinks(OrgUnitOutletData.AcquirerData data, BigDecimal orguId, String orguCode ) throws UpdateFailedException {
		IDAcquirer [] acquirers = null;
		try {
			// When several acquirers share the name, the first one returned is linked. No match
			// fails the create.
			acquirers = acquirerBoKeyLookup.fetchByName(data.getName());
			if (acquirers.length == 0) {
				throw new UpdateFailedException(getAdapterName() + " (cannot create Outlet: " + orguCode + " - ACQUIRER: " + data.getName() + " - does not exists!!)");
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot create Outlet: " + orguCode + " - Acquirer lookup failed)", ve));
		}
		//insert OrguAcquirerLink
		insertOrguAcquirerLink(data, acquirers[0].getId(), orguId, "insert", orguCode, data.getName()); //create
	}
	
	/**
	 * Inserts the<code> IDOrguAcquirerLink</code> object on the database. 
	 * @param data the acquirer data needed on <code>IDOrguAcquirerLink</code> object
	 * @param acquirerId the acquirer Id
	 * @param orguId the org unit Id
	 * @param legend the legend used for exception messages
	 * @param orguCode the merchant code 
	 * @param acquirerName the acquirer name
	 * @throws UpdateFailedException
	 */
	private void insertOrguAcquirerLink(OrgUnitOutletData.AcquirerData data, BigDecimal acquirerId, 
				BigDecimal orguId, String legend, String orguCode, String acquirerName) throws UpdateFailedException {
	    
		// legend only changes the error text ("insert" or "update"). The manual authorisation
		// phone is set only when its element is present.
		IDOrguAcquirerLink orguAcquirerLink = orguAcquirerLinkLookup.fetchEmpty();        
        orguAcquirerLink.setAcquirerId(acquirerId);
        orguAcquirerLink.setOrguId(orguId);
        orguAcquirerLink.setMerchantNo(data.getMerchantNo());
            
        String manualAuthTel = data.getManualAuthTel();
        if(data.isElementPresent()){
            orguAcquirerLink.setManualAuthPhone(manualAuthTel);
        }
        
        try {
            orguAcquirerLinkLookup.insert(orguAcquirerLink);		
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot "+ legend + " OUTLET: " + orguCode + " - create of ORGU_ACQUIRER_LINK: " + acquirerName + " failed)", ve));
        }
        saveData(orguAcquirerLink, 3);
	}
    /**
     * Handles ORG_UNIT/OUTLET specific aspects of handling an update message.
     * 
     * @param theData
     *            the <code>ICDBData</code> instance containing the data
     * @param now
     *            the current time as a formatted string
     * @param outlId
     *            the core database outlet id
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected void updateCurrRow(ICDBData theData, String now, BigDecimal outlId) throws UpdateFailedException {

        OrgUnitOutletData data = (OrgUnitOutletData) theData;
        
        IDOutlet outlet = null;
        try {			
            outlet = super.outletLookup.fetchEqual(outlId);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch OUTLET for ID - " + outlId + " Outlet lookup failed)", ve));
        }
        
        // Get COMPANY ORG_UNIT ID
        BigDecimal companyId = orgUnitCache.getOrguId(data.getCompany());
        if (companyId == null) {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch COMPANY ORG_UNIT for ID - " + data.getCompany() + " Company does not exist)");
        }
        
        // Take the clone before any setter below runs. The final comparison writes the row and
        // calls saveData only if a field differs from this copy.
        IDOutlet origOutlet = (IDOutlet) outlet.clone();
        
        String str = Long.toString(data.getStatus());
        int stat = Integer.parseInt(str);
        // Status, password life, self scan and drawer limit are overwritten on every update, with
        // no presence check.
        outlet.setStatus(fetchValidationCode(190, stat, companyId));
        outlet.setPasswordValidity(data.getPasswordLife());
        outlet.setCanSelfScan(data.isSelfScan());
        outlet.setDefaultDrawerLimit(CurrencyInfo.newCurrency(null, data.getDrawerLimit()));
        double drawerChequeLimit = data.getDrawerChequeLimit();     
        if(data.isElementPresent()){
            outlet.setDefaultDrawerChequeLimit(CurrencyInfo.newCurrency(null, drawerChequeLimit));
        }
        data.getConfigOptions();
        // On update, each config option is written only when its own element is present. Absent
        // elements keep the stored value and do not fall back to the POS defaults used on create.
        // Cheque payee is handled in here, so on update it changes only within config options,
        // whereas create always sets it.
        if(data.isElementPresent()){
        	data.getDefaultFloat();            
        	if(data.isElementPresent()){                
        		outlet.setDefaultFloat(CurrencyInfo.newCurrency(null, data.getDefaultFloat()));
        	}
        	data.getReconTolerance();
        	if(data.isElementPresent()){                
        		outlet.setReconciliationTolerance(CurrencyInfo.newCurrency(null, data.getReconTolerance()));
        	}            
        	data.getOperatorAccountability();
        	if(data.isElementPresent()){
        		outlet.setOperatorAccountable(data.getOperatorAccountability());
        	}
        	data.getReconcileFloat();
        	if(data.isElementPresent()){                
        		outlet.setReconcileFloat(data.getReconcileFloat());
        	}
        	data.getSafeReconcile();
        	if(data.isElementPresent()){                
        		outlet.setReconcileSafeWhileTillsOpen(data.getSafeReconcile());
        	}
        	data.getMultipleLogon();
        	if(data.isElementPresent()){                
        		outlet.setMultipleLogon(data.getMultipleLogon());                
        	}
        	data.getBlindReconciliation();
        	if(data.isElementPresent()){                
        		outlet.setBlindReconciliation(data.getBlindReconciliation());                
        	}                        
        	long sessionDaysOpen = data.getSessionDaysOpen();
        	if(data.isElementPresent()){                
        		outlet.setSessionDaysOpen(data.getSessionDaysOpen());
        	}
        	data.getChequePayee();
        	if(data.isElementPresent()){                
        		outlet.setChequePayee(data.getChequePayee());                
        	}
        	data.getBanner();
        	if(data.isElementPresent()){                
        		outlet.setBanner(data.getBanner());                
        	}        
        	data.getReceiptFooter();
        	if(data.isElementPresent()){                
        		outlet.setReceiptFooter(data.getReceiptFooter());
        	}
        	data.getReceiptHeader();
        	if(data.isElementPresent()){                
        		outlet.setReceiptHeader(data.getReceiptHeader());
        	}
        	data.getMarquee();
        	if(data.isElementPresent()){                
        		outlet.setMarquee(data.getMarquee());
        	}
        	data.getHeaderBold();
        	if(data.isElementPresent()){                
        		outlet.setBoldHeader(data.getHeaderBold());
        	}
        	data.getHeaderHeight();
        	if(data.isElementPresent()){                
        		outlet.setDoubleHeightHeader(data.getHeaderHeight());
        	}
        	data.getHeaderWidth();
        	if(data.isElementPresent()){                
        		outlet.setDoubleWidthHeader(data.getHeaderWidth());
        	}
        	data.getFooterBold();
        	if(data.isElementPresent()){                
        		outlet.setBoldFooter(data.getFooterBold());
        	}
        	data.getFooterHeight();
        	if(data.isElementPresent()){                
        		outlet.setDoubleHeightFooter(data.getFooterHeight());
        	}
        	data.getFooterWidth();
        	if(data.isElementPresent()){                
        		outlet.setDoubleWidthFooter(data.getFooterWidth());
        	}                        
        	data.getStockAuthValue();
        	if(data.isElementPresent()){
        		outlet.setStockAuthorisationValue(CurrencyInfo.newCurrency(null, data.getStockAuthValue()));
        	}
        	data.getDefaultToExpected();
        	if(data.isElementPresent()){                
        		outlet.setBankingToDefault(data.getDefaultToExpected());                
        	}
        	data.getForeignCurrency();
        	if(data.isElementPresent()){                
        		outlet.setForeignCurrency(data.getForeignCurrency());                
        	}
        	String progressMsg = data.getProgressMsg();
        	if(data.isElementPresent()){                
        		outlet.setTransactionInProgressMessage(progressMsg);
        	}
        	String btwnTxnMsg = data.getBtwnTxnMsg();
        	if(data.isElementPresent()){                
        		outlet.setBetweenTransactionMessage(btwnTxnMsg);
        	}
        	String secureMsg = data.getSecureMsg();
        	if(data.isElementPresent()){                
        		outlet.setSecureModeMessage(secureMsg);
        	}
        	String salesPersonprefix = data.getSalesPersonPrefix();
        	if(data.isElementPresent()){                
        		outlet.setSalesPersonPrefix(salesPersonprefix);
        	}
        	data.getFloatLimit();
        	if(data.isElementPresent()){                
        		outlet.setDefaultFloatLimit(CurrencyInfo.newCurrency(null, data.getFloatLimit()));
        	}                                
        }
        String openDate = data.getOpenDate();
        if(data.isElementPresent()){
        	if(openDate.length() > 0){
        		ValidateXMLDates vDate = new ValidateXMLDates();
        		boolean validDate = vDate.checkDate(openDate, true);
        		if(!validDate){
        			throw new UpdateFailedException(getAdapterName() + " (cannot insert OUTLET - " + data.getCode() + " Open Date invalid)");
        		} else {
        			int year = Integer.parseInt(openDate.substring(0,4));
        			int month = Integer.parseInt(openDate.substring(4, 6));
        			int day = Integer.parseInt(openDate.substring(6,8));	            
        			LocalTimestamp ts = new LocalTimestamp(year, month, day, 0, 0, 0);
        			outlet.setOpenDate(ts);
        		}
        	} else {
        		outlet.setOpenDate(null);
        	}  
        }

        String tradeCutoff = data.getTradeCutoff();
        if(data.isElementPresent()){
            if(tradeCutoff.length() > 0){
	            int hour = Integer.parseInt(tradeCutoff.substring(0, 2));
	            int min = Integer.parseInt(tradeCutoff.substring(2, 4));
	    
	            LocalTime time = new LocalTime(hour, min, 0);
	            outlet.setTradeCutoff(time);
            } else {
                outlet.setTradeCutoff(null);
            }
        }
        
        int binaryChecksum = data.getBinaryChecksum();
        if(data.isElementPresent()){
            outlet.setScaleChecksum(binaryChecksum);
        }
        
        boolean salesPersonReq = data.getSalesPersonRequired();
        if(data.isElementPresent()){
            outlet.setSalesPersonReq(salesPersonReq);		    
        }
        
        boolean canOwnOrders = data.getCanOwnOrders();
        if(data.isElementPresent()){
            outlet.setCanOwnOrder(canOwnOrders);
        }
        
        data.getBankDetails();
        if(data.isElementPresent()){
        	// A bank CRUD value of "P" or "C" links the matching account. Any other value, such as
        	// "D", clears the outlet's bank account. Bank details that are present but match no
        	// account throw.
        	if (data.getBankCrud().equals("P") || data.getBankCrud().equals("C")) {
        		IDBankAccount bankAccount = fetchBankAccount(data.getBankCode(), data.getAccountNumber());
        		outlet.setBankAccountId(bankAccount.getId());
        	} else {
        		outlet.setBankAccountId(null);
        	}
        }
        
        // As on create, the float entry, session creation and cash cycle codes are required. A
        // missing validation code fails the message before the outlet row is written.
        BigDecimal valcId = null;
        try {
            valcId= fetchValidationCode(490, data.getFloatEntryType(), companyId);		
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " Failed to read validationCode for FloatEntryType", ve));			
        }
        if (valcId==null) throw new UpdateFailedException(getAdapterName()+" Missing Validation Code for FloatEntryType");		
        outlet.setFloatEntry(valcId);
        try {
            valcId= fetchValidationCode(500, data.getSessionCreateMethod(), companyId);		
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " Failed to read validationCode for Session Creation", ve));			
        }
        if (valcId==null) throw new UpdateFailedException(getAdapterName()+" Missing Validation Code for Session Creation");		
        outlet.setSessionCreate(valcId);        
        try {
            valcId= fetchValidationCode(510, data.getCashCycleFrequency(), companyId);		
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " Failed to read validationCode for Cash Cycle", ve));			
        }
        if (valcId==null) throw new UpdateFailedException(getAdapterName()+" Missing Validation Code for Cash Cycle");		
        outlet.setCashCycle(valcId);
        
        // Auto reconciling tills
        outlet.setAutoReconcile(data.getAutoReconcile());
        // Safe reconciliation tolerance
        outlet.setSafeTol(data.getReconTolerence());
                
        // Logoff period and password retry limits
        outlet.setLogoffPeriod(data.getLogoffPeriod());
        outlet.setPasswordRetry(data.getPasswordRetry());
        // Expected margin and margin tolerance
        double expectedMargin = data.getExpectedMargin();
        if(data.isElementPresent()){
        		outlet.setExpectedMargin(expectedMargin);
        }        
        double marginTol = data.getMarginTolerance();
        if(data.isElementPresent()){
        		outlet.setMarginTolerance(marginTol);
        }       
        
        // Only save the updated outlet record if something has changed
        if (!origOutlet.equals(outlet)) {
            try {
                super.outletLookup.update(outlet);
            } catch (VException ve) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update OUTLET: " + data.getCode() + " Outlet update failed)", ve));
            }
    
            saveData(outlet, 2);
        }
        
        IDCarPark [] carPark = null;
        try {
        	// Looked up by the superclass's orguId, not by outlId. A null result fails the update,
        	// an empty array skips the car park step, and when there are several rows only the
        	// first is updated.
        	carPark = carParkBoKeyLookup.fetchByOrguId(super.orguId);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update OUTLET: " + data.getCode() + " Outlet update failed)", ve));
        }
        if (carPark == null) {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch CAR_PARK by Org Unit: " + companyId + " no records found)");
        }	            
        if(carPark.length > 0){
	        IDCarPark origCarPark = (IDCarPark) carPark[0].clone();
	        
	        // Fee, threshold and free days are taken from the message with no presence check,
	        // unlike the optional outlet fields above.
	        carPark[0].setFee(CurrencyInfo.newCurrency(null, data.getFee()));
	        carPark[0].setTxnThreshold(CurrencyInfo.newCurrency(null, data.getTransactionThreshold())); 
	        carPark[0].setFreeMonday(data.isFreeMonday()); 
	        carPark[0].setFreeTuesday(data.isFreeTuesday()); 
	        carPark[0].setFreeWednesday(data.isFreeWednesday()); 
	        carPark[0].setFreeThursday(data.isFreeThursday());
	        carPark[0].setFreeFriday(data.isFreeFriday()); 
	        carPark[0].setFreeSaturday(data.isFreeSaturday()); 
	        carPark[0].setFreeSunday(data.isFreeSunday());        
	        
	        if(!origCarPark.equals(carPark[0])) {	
	        	try {
	        		carParkLookup.update(carPark[0]);
	        	} 
	        	catch (VException ve) {
	        		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert OUTLET - " + data.getCode() + " Outlet insert failed)", ve));
	        	}
	        	saveData(carPark[0], 2);    		                		            
	        }
        }
                	                
        //OrguAcquirerLink
        OrgUnitOutletData.AcquirerData[] acquirerData = data.getAcquirers();
        // Every acquirer in the message is processed against super.orguId. If one fails, the loop
        // stops after the earlier acquirers have been handled.
        for (int x = 0; x < acquirerData.length; x++) 
            updateAcquirerOrguLinks(acquirerData[x], super.orguId, data.getCode());	           
    }
    
	private void updateAcquirerOrguLinks(OrgUnitOutletData.AcquirerData data, BigDecimal orguId, String orguCode) throws UpdateFailedException {
		
		//check if acquirer exists
		IDAcquirer [] acquirers = null;
		try {			
			acquirers = acquirerBoKeyLookup.fetchByName(data.getName());
			if (acquirers.length == 0) {
				throw new UpdateFailedException(getAdapterName() + " (cannot update OUTLET: " + orguCode + " - ACQUIRER: " + data.getName() + " - does not exists!!)");
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update OUTLET: " + orguCode + " - Acquirer lookup failed)", ve));
		}
		IDOrguAcquirerLink orguAcquirerLink = null;
		try {			
			// Only the first acquirer that matches the name is used to find the link.
			orguAcquirerLink = orguAcquirerLinkLookup.fetchEqual(orguId, acquirers[0].getId());
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " + data.getName() + " - lookup of ORGU_ACQUIRER_LINK failed)", ve));
		}
		// Rules by CRUD code. With no existing link, "C" or "P" inserts and any other code fails.
		// With an existing link, "C" fails, "D" deletes, and any other code updates the merchant
		// number and, if its element is present, the manual authorisation phone.
		if (orguAcquirerLink == null) {
			if (data.getCrud().equals("C") || data.getCrud().equals("P")) { //create or partial
				//insert OrguAcquirerLink
				insertOrguAcquirerLink(data, acquirers[0].getId(), orguId, "update", orguCode, data.getName());
			} else {
				throw new UpdateFailedException(getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " + 
						data.getName() + " - link does not exist)");
			}
		} else if (data.getCrud().equals("C")) { //cannot create an existing link		
			throw new UpdateFailedException(getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " + 
					data.getName() + " - link already exist)");
		} else if (data.getCrud().equals("D")){ //delete
			try {		                	
				orguAcquirerLinkLookup.delete(orguAcquirerLink);
			} catch (VException ve){
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " + data.getName() + " - delete of ORGU_ACQUIRER_LINK failed )", ve));
			}
			saveData(orguAcquirerLink, 1);
		} else { //update
			IDOrguAcquirerLink origOrguAcquirerLink =  (IDOrguAcquirerLink)orguAcquirerLink.clone();
		    orguAcquirerLink.setMerchantNo(data.getMerchantNo());
		    
		    String manualAuthTel = data.getManualAuthTel();
		    if(data.isElementPresent()){
		        orguAcquirerLink.setManualAuthPhone(manualAuthTel);
		    }
		    
		    if(!origOrguAcquirerLink.equals(orguAcquirerLink)){
			    try {
			        orguAcquirerLinkLookup.update(orguAcquirerLink);
			    } catch (VException ve) {
					throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " + data.getName() + " - update of ORGU_ACQUIRER_LINK failed)", ve));
			    }
			    saveData(orguAcquirerLink, 2);
		    }
	    }
    }	 

    /**
     * Handles ORG_UNIT/OUTLET specific aspects of handling a delete message.
     * 
     * @param theData
     *            the <code>ICDBData</code> instance containing data
     * @param orgUnit
     *            the org unit row to be deleted
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected void deleteCurrRow(ICDBData theData, IDOrgUnit orgUnit) throws UpdateFailedException {
        
        OrgUnitOutletData data = (OrgUnitOutletData) theData;
        
        // Deal with the car parks first
        IDCarPark [] carParks = null;
        try {			
        	carParks = carParkBoKeyLookup.fetchByOrguId(orgUnit.getId());
        	for(int x = 0; x < carParks.length; x++) {
        		carParkLookup.delete(carParks[x]);
        		saveData(carParks[x], 1);
        	}
        } 
        catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete DEVICE for ORGU_ID - " + orgUnit.getId() + 
					" Device delete failed)", ve));
		}  
        
        // Acquirer links, and the devices below, are fetched by the org unit id and removed before
        // the ORG_UNIT row. Each deleted row is passed to saveData with 1 straight after its
        // delete.
        IDOrguAcquirerLink [] orguAcquirerLinks = null;
        try {		
        	QQuery query = new QQuery();
        	QCondition condition1 = new QCondition(new QField("IDOrguAcquirerLink", "orguId"), 0, orgUnit.getId());
        	query.setCondition(condition1);
        	orguAcquirerLinks = orguAcquirerLinkLookup.fetchQuery(query);
        	for(int x = 0; x < orguAcquirerLinks.length;x++){
	            orguAcquirerLinkLookup.delete(orguAcquirerLinks[x]);
	            saveData(orguAcquirerLinks[x], 1);
	        }
        }
        catch (VException ve){
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete OUTLET: " + data.getCode() + " - ORGU_ACQUIRER_LINK lookup failed)", ve));
        }
        
        try {
	        QQuery deviceQuery = new QQuery();
	    	QCondition condition1 = new QCondition(new QField("IDDevice", "orgUnit"), 0, orgUnit.getId());
	    	deviceQuery.setCondition(condition1);
	    	IDDevice [] devices = deviceLookup.fetchQuery(deviceQuery);
	    	for(int x = 0; x < devices.length; x++){
	    	    deviceLookup.delete(devices[x]);
	    	    saveData(devices[x], 1);
	    	}
	    } catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete DEVICE for ORGU_ID - " + orgUnit.getId() + " Device delete failed)", ve));
        }
        
        // Save the OUTLET ID prior to deleting the ORG_UNIT row
        BigDecimal currentId = orgUnit.getOutlet();

        // First delete the parent ORG_UNIT row
        try {
            super.orgUnitLookup.delete(orgUnit);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete OUTLET ORG_UNIT - " + orgUnit.getOutlet() + " Org Unit delete failed)", ve));
        }

        saveData(orgUnit, 1);

        // Second delete the OUTLET row
        IDOutlet outlet = null;
        try {
            // Fetched by the outlet id saved above, because the ORG_UNIT row has already been
            // deleted by this point.
            outlet = super.outletLookup.fetchEqual(currentId);
            super.outletLookup.delete(outlet);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete OUTLET for ID - " + currentId + " Outlet delete failed)", ve));
        }
        
        saveData(outlet, 1);  
    }

    /**
     * Returns the schema based WH_TYPE constant for an outlet.
     * 
     * @returns int the schema based constant
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected int getSchemaConstant() throws UpdateFailedException {
        return 2;
    }

    /**
     * Gets the ID of the parent WAREHOUSE row. This implementation returns
     * <code>null.</code>
     * 
     * @param currId
     *            the database ID of the current row
     * @returns BigDecimal the ID of the parent WAREHOUSE row
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected BigDecimal getWarehouseId(BigDecimal currId) throws UpdateFailedException {
        // An outlet has no parent warehouse.
        return null;
    }

    /**
     * Gets the ID of the parent OUTLET row. This implementation returns
     * <code>currId.</code>
     * 
     * @param currId
     *            the database ID of the current row
     * @returns BigDecimal the ID of the parent OUTLET row
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected BigDecimal getOutletId(BigDecimal currId) throws UpdateFailedException {
        // An outlet row is its own parent outlet.
        return currId;
    }

    /**
     * Sets up the appropriate UNIT_ID given the code for a sub type of the
     * ORG_UNIT row. This implementation returns <code>outlId.</code>
     * 
     * @param warhId
     *            the db ID of the warehouse row
     * @param outlId
     *            the db ID of the outlet row
     */
    protected BigDecimal setUpUnitId(BigDecimal warhId, BigDecimal outlId) {
        // warhId is ignored, because an outlet row's unit id is its outlet id.
        return outlId;
    }

    /**
     * Gets the ID of the PRICE_BAND object to be assigned to this 
     * ORG_UNIT row.
     * 
     * @param theData
     *            the data
     * @returns BigDecimal the ID of the PRICE_BAND object
     * @throws UpdateFailedException
     *             if any exception occurs during processing
     */
    protected BigDecimal getPriceBandId(ICDBData theData) throws UpdateFailedException {

        OrgUnitOutletData data = (OrgUnitOutletData) theData;
        
        String priceBand = data.getPriceBand();
        // An absent or empty price band gives null. An unknown code fails the message, and when
        // there are several matches the first id is used.
        if(data.isElementPresent() && priceBand.length() > 0){
            IDPriceBand[] priceBands = null;
            try {
                priceBands = super.priceBandBoKeyLookup.fetchByCode(priceBand);
                if (priceBands.length == 0) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRICE_BAND for Code - " + priceBand + " Invalid Price Band)");
                }
            } catch (VException ve) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PRICE_BAND for Code - " + priceBand + " Price Band lookup failed)", ve));
            }
            
            return priceBands[0].getId();
        }
        return null;              
    }

	private void loadOutletDefaults() {	  

		try{
		    // Cleared first so the properties hold only the rows returned by this read.
		    outletProperties.clear();
		    IDatabaseConfigLookup db =  (IDatabaseConfigLookup) getLookup("DatabaseConfigLookup");
		    IDatabaseConfig[] config = db.fetchByParameterTypeCode("POS");
		    for(int x = 0; x < config.length ; x++){
		        outletProperties.setProperty(config[x].getParameter(), config[x].getParameterValue());
		    }
		    config = null;
		    db = null;
		}catch(VException ve)
		{
		    // If the POS parameters cannot be read, the error is only logged and outletProperties
		    // stays empty. Every later getOutletDefault call then throws, so any create without
		    // config options fails.
		    log.logError("Unable to read OUTLET defaults", ve);
		}		
	}
	
	/**
	 * Gets the DEVICE_TYPE row for the POS
	 * 
	 * @param company the company ID for validation codes
	 * @returns IDDeviceType the DEVICE_TYPE object
	 * @throws UpdateFailedException
	 *             if any exception occurs during processing
	 */
	protected IDDeviceType fetchDeviceType(BigDecimal company) throws UpdateFailedException {

		// Get DEVICE_TYPE ID
		final int VALIDATION_CODE = 1303;
		BigDecimal validationCodeId = fetchValidationCode(
			130, VALIDATION_CODE,
			company);
		IDDeviceType deviceTypeObject = null;
		try {
			QQuery deviceTypeQuery = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDDeviceType", "deviceClass"), 0, validationCodeId);
			deviceTypeQuery.setCondition(condition1);

			IDDeviceType[] deviceTypes = 
				deviceTypeLookup.fetchQuery(deviceTypeQuery);
			// Only the first matching DEVICE_TYPE is used. No match fails the SAFE creation.
			if (deviceTypes.length == 0) {
				throw new UpdateFailedException(getAdapterName() + " (cannot fetch DEVICE_TYPE for VALIDATION_CODE - " + VALIDATION_CODE + " no records found)");
			}
			deviceTypeObject = deviceTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch DEVICE_TYPE for VALIDATION_CODE - " + VALIDATION_CODE + " Device Type lookup failed)", ve));
		}
		
		return deviceTypeObject;
	}

	/**
	 * Get the requested value from the properties configuration
	 * 
	 * @param name of the configuration
	 * 
	 * @return String value or exception if missing
	 * 
	 * @throws UpdateFailedException
	 */
     protected String getOutletDefault(String name) throws UpdateFailedException {

		// The value is returned untrimmed. A missing key throws instead of returning null, so
		// callers never receive null.
		String value = (String) outletProperties.get(name);
		if(value == null){
            throw new UpdateFailedException("Missing APP_SUBSYSTEM CONFIG_DEFAULT for " + name);
		}
		
		return value;					
	}

     /**
      * Get the requested outlet geography code for the passed xml outlet message
      * 
      * @param theData the data
      * @throws UpdateFailedException
      */
	protected String getGeogCode(ICDBData theData) throws UpdateFailedException {

	     OrgUnitOutletData data = (OrgUnitOutletData) theData;

		 return data.getGeogCode();					
	}
	
	/**
	 * Fetches a BankAccount object based on the passed bank codes
	 * @param bankCode
	 * @param accountNumber
	 * @return the first matching bank account
	 * @throws UpdateFailedException
	 */
    protected IDBankAccount fetchBankAccount(String bankCode, String accountNumber) throws UpdateFailedException{
	    
	    try {
	        QQuery bankAccountQuery = new QQuery();
	        QCondition condition1 = new QCondition(new QField("IDBankAccount", "code"), 0, bankCode);
	        QCondition condition2 = new QCondition(new QField("IDBankAccount", "accountNumber"), 0, accountNumber);
	        
	        // Both the bank code and the account number must match. The first matching row is
	        // returned, and no match throws.
	        bankAccountQuery.setCondition(new QCondition(condition1, 8, condition2));
	        IDBankAccount [] bankAccount = 
	            bankAccountLookup.fetchQuery(bankAccountQuery);
	        if (bankAccount.length == 0) {
	            throw new UpdateFailedException(getAdapterName() + " (cannot fetch Bank Account for Bank Code: " + bankCode + 
	                    " Account Number: " + accountNumber + ")");
	        }
	        return bankAccount[0];
	    } catch (VException ve) {
	        throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch Bank Account for Bank Code: " + bankCode + 
	                " Account Number: " + accountNumber + ")", ve));
	    }
	}
	
	/**
	 * Fetches the BO id for a supplied currency code
	 * 
	 * @param code the currency code
	 * @return the id of the first matching currency
	 * @throws UpdateFailedException
	 */
	protected BigDecimal getDefaultLegalTenderId(String code) throws UpdateFailedException
	{
		IDCurrency [] currencys = null;
		try {
			currencys = super.currencyBoKeyLookup.fetchByCode(code);
			// The first matching currency is used. No match fails the message.
			if (currencys.length == 0) {
				throw new UpdateFailedException(getAdapterName() + " (cannot insert CURRENCY for CODE - "+ code + " no records found)");
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert CURRENCY for CODE - " + code + " lookup failed)", ve));
		} 
		return currencys[0].getId();	    
	}
}
