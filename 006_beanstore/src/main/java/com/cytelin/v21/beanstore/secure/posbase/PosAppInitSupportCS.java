/*
 * Checks at startup that card payment checksums, computed from the loaded software, match
 * hexadecimal values stored as subsystem parameters, and records a passing result in application
 * data. initialize must run first: it caches the engine, the checksum support, the parameter
 * lookup and the configured card payment subsystem, and it throws if no subsystem is set.
 * verifyCardPaymentCheckSums compares the base checksum, then the config checksum, then the loaded
 * checksum for the configured subsystem. It stops with false at the first missing value, mismatch
 * or exception, and on success it publishes a wrapper tagged with a fresh check id.
 * verifyCardPaymentCheckSumValidity later reads a wrapper back and passes only if its id equals
 * the one this instance last generated.
 */
package com.cytelin.v21.beanstore.secure.posbase;

import com.cytelin.v21.beanstore.cardpayment.secure.checksum.ICardPaymentChecksum;
import com.cytelin.v21.beanstore.printing.ChecksumDataWrapper;

import java.math.BigInteger;

import uk.co.calvanex.beanstore.posbase.IAppSubsysParmval;
import uk.co.calvanex.beanstore.posbase.IAppSubsysParmvalLookup;
import uk.co.calvanex.beanstore.posbase.IPosAppInitSupport;
import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.IAppData;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitialize;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * A class that will perform the checksum verification during application initialization.
 *
 */
public abstract class PosAppInitSupportCS extends BasicSupport
        implements IPosAppInitSupport, IInitialize
{
    /**
     * Radix used both to parse the stored checksum strings and to print checksums in log messages,
     * so stored values must be hex text: "1f" parses to 31.
     */
    private final static int HEXADECIMAL = 16;

    /**
     * Named from the runtime class, so a concrete subclass logs under its own name rather than
     * this abstract one.
     */
    private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

    /**
     * Supplies the base, config and loaded checksums. It is null until initialize runs, so
     * initialize must be called before any verification.
     */
    ICardPaymentChecksum cardPaymentChecksumSupport;

    /**
     * Source of the stored checksums keyed by parameter name; a null result from fetchEqual is
     * treated as a missing value and fails the check.
     */
    IAppSubsysParmvalLookup subSysParamValLookupSupport;

    /**
     * Its value is read at each use rather than copied, so the stored key chosen for the loaded
     * check follows the current value of beanstore.cardpayment.
     */
    IConfigManager.StringConfig cardPaymentSubSystem;

    IPosEngine posEngine;

    /**
     * Current time in milliseconds as decimal text, replaced on every verification so an older
     * wrapper no longer matches; transient, so Java serialization leaves it out.
     */
    private transient String checksumCheckId;

    /**
     * Initializes the support by caching various other supports.
     * @param posEngine The engine.
     */
    public void initialize(final IPosEngine posEngine) throws Exception
    {
        this.posEngine = posEngine;
        // Throws ClassCastException if the support registered under this name does not implement
        // ICardPaymentChecksum.
        this.cardPaymentChecksumSupport = (ICardPaymentChecksum) posEngine
                .getSupportObject("CardPaymentChecksum");        
        this.subSysParamValLookupSupport = (IAppSubsysParmvalLookup) posEngine.getSupportObject("AppSubsysParmvalLookup");
        // The config manager is found for the instance bound to the calling thread, so initialize
        // must run on a thread that has a current instance.
        IConfigManager configManager = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
        cardPaymentSubSystem = configManager.getDynamicString("beanstore.cardpayment", null);
        // Only an absent value is rejected here; any non-null string is accepted, and one that
        // matches no known subsystem is handled later in verification.
        if(cardPaymentSubSystem.value == null)
        {
        	throw new Exception("No card payment subsystem is configured");
        }
        
        
    }

    /**
     * Verifies the authenticity of the software. The process involves:
     *
     * 1. Recalculating that Base and Config checksums and comparing with stored values
     * 2. Calculating the checksum from the loaded code and comparing it with the stored value
     *    for the configured card payment subsystem
     *
     * @return true if the calculated checksums match those retrieved from the database, or
     * if the configured card payment subsystem has no loaded checksum to check.
     */
    public final boolean verifyCardPaymentCheckSums()
    {
        // create and store a check id
        checksumCheckId = "" + System.currentTimeMillis();

        // remove any old checksum data wrapper
        IAppData appData = posEngine.getAppData();
        // Cleared before any check, so a failing or throwing verification leaves no wrapper and
        // verifyCardPaymentCheckSumValidity then returns false.
        appData.setValue("CHECKSUM_DATA_WRAPPER", null);

        // log the computed checksums
        if (log.isLogTraceEnabled()) {
            // Recomputes all three checksums just for the trace log; this call sits outside the
            // try, so an exception here reaches the caller instead of becoming false.
            logChecksums();
        }

        // Exceptions inside this block, such as NumberFormatException from a stored value that is
        // not hex, end verification with false and no wrapper.
        try
        {
            // create a checksum data wrapper to store information about the check. This will be added to the AppData object for use later.
            ChecksumDataWrapper checksums = new ChecksumDataWrapper();
            // The wrapper carries this run's id so verifyCardPaymentCheckSumValidity can tie a
            // stored wrapper back to this instance.
            checksums.setChecksumCheckId(checksumCheckId);
            checksums.setChecksumCheckId(checksumCheckId);
                        
            // 1. Perform Base checks

            // Get base checksum stored in db
            IAppSubsysParmval baseStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_BASE");
            // A missing stored value fails the check instead of being skipped.
            if(baseStored == null) {
                log.logAlert("6000 # No base application checksum could be retrieved.");
                return false;                
            }
            
            // Compared as numbers, so case and leading zeros do not matter: "00FF" and "ff" both
            // give 255.
            BigInteger baseRetrieved = new BigInteger(baseStored.getValue(), HEXADECIMAL);

            // Get the calculated base checksum and compare with retrieved
            BigInteger baseCalculated = cardPaymentChecksumSupport.getBaseChecksum();
            // Both values go into the wrapper before the comparison, but the wrapper is published
            // only if every later check passes.
            checksums.setBaseCardPaymentChecksumCalculated(baseCalculated);
            checksums.setBaseCardPaymentChecksumRetrieved(baseRetrieved);
            
            // BigInteger.equals compares numeric value; a null calculated value is never equal,
            // and formatting it for the message throws, which the catch turns into false.
            if(!baseRetrieved.equals(baseCalculated)) {
                log.logAlert(
                        "6000 # The calculated Base checksum ("
                        + baseCalculated.toString(HEXADECIMAL)
                        + ") does not match that retrieved from the database ("
                        + baseRetrieved.toString(HEXADECIMAL) + ")");
                return false;
            }
                       
            // 2. Perform Config checks

            // Get config checksum stored in db
            IAppSubsysParmval configStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_CONFIG");            
            // The config check runs only after the base check has passed; a missing config value
            // fails the same way.
            if(configStored == null) {
                log.logAlert("6000 # No config application checksum could be retrieved.");
                return false;                
            }
            
            // Parsed with the same hex rule as the base value.
            BigInteger configRetrieved = new BigInteger(configStored.getValue(), HEXADECIMAL);

            // Get the calculated config checksum and compare with retrieved
            BigInteger configCalculated = cardPaymentChecksumSupport.getConfigChecksum();
            checksums.setConfigCardPaymentChecksumCalculated(configCalculated);
            checksums.setConfigCardPaymentChecksumRetrieved(configRetrieved);
            
            // A config mismatch stops verification before any loaded checksum is fetched from the
            // parameters.
            if(!configRetrieved.equals(configCalculated)) {
                log.logAlert(
                        "6000 # The calculated Config checksum ("
                        + configCalculated.toString(HEXADECIMAL)
                        + ") does not match that retrieved from the database ("
                        + configRetrieved.toString(HEXADECIMAL) + ")");
                return false;
            }
            
            // 3. Perform Loaded checks

            // Get the loaded checksum from the supports and compare with the value stored for the subsystem
            BigInteger loadedChecksum = cardPaymentChecksumSupport.getLoadedChecksum();
            // Recorded before the subsystem is known; it may be null, and then each recognised
            // branch throws on equals and the catch returns false.
            checksums.setLoadedCardPaymentChecksumCalculated(loadedChecksum);
            
            // Each recognised subsystem string selects its own stored key, and each branch follows
            // the same shape. Matching is exact and case-sensitive, so "Standalone" falls through
            // to the final else.
            if(cardPaymentSubSystem.value.equals("standalone"))
            {
                IAppSubsysParmval standaloneStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_RUNTIME_STANDALONE");
                if(standaloneStored == null) {
                	log.logAlert("6000 # No \"Standalone\" loaded application checksum could be retrieved.");
                	return false;
                }
                BigInteger standaloneRetrieved = new BigInteger(standaloneStored.getValue(), HEXADECIMAL);
                checksums.setLoadedCardPaymentChecksumRetrieved(standaloneRetrieved);
                
                // Success is the only path that publishes the wrapper, which is what
                // verifyCardPaymentCheckSumValidity looks for.
                if(loadedChecksum.equals(standaloneRetrieved)) {
                    appData.setValue("CHECKSUM_DATA_WRAPPER", checksums);        
                    return true;
                } 
                log.logAlert("6000 # The calculated Standalone checksum (" + loadedChecksum.toString(HEXADECIMAL) + ") does not match that retrieved from the database ("
                        + standaloneRetrieved.toString(HEXADECIMAL) + ")");
                return false;                          
            }
            else if(cardPaymentSubSystem.value.equals("integral"))
            {
            	
            	// Same shape as the standalone branch, with the integral key.
            	IAppSubsysParmval integralStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_RUNTIME_INTEGRAL");
                if(integralStored == null) {
                	log.logAlert("6000 # No \"Integral\" loaded application checksum could be retrieved.");
                	return false;                	
                }
                BigInteger integralRetrieved = new BigInteger(integralStored.getValue(), HEXADECIMAL);
                checksums.setLoadedCardPaymentChecksumRetrieved(integralRetrieved);
                
                if(loadedChecksum.equals(integralRetrieved)) {
                    appData.setValue("CHECKSUM_DATA_WRAPPER", checksums);        
                    return true;
                } 
                log.logAlert("6000 # The calculated Integral checksum (" + loadedChecksum.toString(HEXADECIMAL) + ") does not match that retrieved from the database ("
                        + integralRetrieved.toString(HEXADECIMAL) + ")");
                return false;                                  	
            }
            else if(cardPaymentSubSystem.value.equals("esocket"))
            {
            	
            	// Same shape, with the ESOCKETS key for the "esocket" value.
            	IAppSubsysParmval eSocketStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_RUNTIME_ESOCKETS");
                if(eSocketStored == null) {
                	log.logAlert("6000 # No \"ESocket\" loaded application checksum could be retrieved.");
                	return false;                	
                }
                BigInteger eSocketRetrieved = new BigInteger(eSocketStored.getValue(), HEXADECIMAL);
                checksums.setLoadedCardPaymentChecksumRetrieved(eSocketRetrieved);
                
                if(loadedChecksum.equals(eSocketRetrieved)) {
                    appData.setValue("CHECKSUM_DATA_WRAPPER", checksums);        
                    return true;
                } 
                log.logAlert("6000 # The calculated eSocket checksum (" + loadedChecksum.toString(HEXADECIMAL) + ") does not match that retrieved from the database ("
                        + eSocketRetrieved.toString(HEXADECIMAL) + ")");
                return false;                                  	
            }
            else if(cardPaymentSubSystem.value.equals("noniccolaframework"))
            {
            	
            	// The value "noniccolaframework" is checked against the PCMS key.
            	IAppSubsysParmval pcmsStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_RUNTIME_PCMS");
                if(pcmsStored == null) {
                	log.logAlert("6000 # No \"noniccolaframework\" loaded application checksum could be retrieved.");
                	return false;                	
                }
                BigInteger pcmsRetrieved = new BigInteger(pcmsStored.getValue(), HEXADECIMAL);
                checksums.setLoadedCardPaymentChecksumRetrieved(pcmsRetrieved);
                
                if(loadedChecksum.equals(pcmsRetrieved)) {
                    appData.setValue("CHECKSUM_DATA_WRAPPER", checksums);        
                    return true;
                } 
                log.logAlert("6000 # The calculated noniccolaframework checksum (" + loadedChecksum.toString(HEXADECIMAL) + ") does not match that retrieved from the database ("
                        + pcmsRetrieved.toString(HEXADECIMAL) + ")");
                return false;                                  	
            }
            else if(cardPaymentSubSystem.value.equals("sentinel"))
            {
            	// Same shape, with the sentinel key.
            	IAppSubsysParmval sentinelStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_RUNTIME_SENTINEL");
                if(sentinelStored == null) {
                	log.logAlert("6000 # No \"Sentinel\" loaded application checksum could be retrieved.");
                	return false;                	
                }
                BigInteger sentinelRetrieved = new BigInteger(sentinelStored.getValue(), HEXADECIMAL);
                checksums.setLoadedCardPaymentChecksumRetrieved(sentinelRetrieved);
                
                if(loadedChecksum.equals(sentinelRetrieved)) {
                    appData.setValue("CHECKSUM_DATA_WRAPPER", checksums);        
                    return true;
                } 
                log.logAlert("6000 # The calculated Sentinel checksum (" + loadedChecksum.toString(HEXADECIMAL) + ") does not match that retrieved from the database ("
                        + sentinelRetrieved.toString(HEXADECIMAL) + ")");
                return false;                                  	
            }            
            else if(cardPaymentSubSystem.value.equals("none"))
            {
            	// The value "none" still needs a stored runtime checksum and a matching loaded
            	// checksum to pass.
            	IAppSubsysParmval noneStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_RUNTIME_NONE");
                if(noneStored == null) {
                	log.logAlert("6000 # No \"None\" loaded application checksum could be retrieved.");
                	return false;                	
                }
                BigInteger noneRetrieved = new BigInteger(noneStored.getValue(), HEXADECIMAL);
                checksums.setLoadedCardPaymentChecksumRetrieved(noneRetrieved);
                
                if(loadedChecksum.equals(noneRetrieved)) {
                    appData.setValue("CHECKSUM_DATA_WRAPPER", checksums);        
                    return true;
                } 
                log.logAlert("6000 # The calculated None checksum (" + loadedChecksum.toString(HEXADECIMAL) + ") does not match that retrieved from the database ("
                        + noneRetrieved.toString(HEXADECIMAL) + ")");
                return false;                                  	
            }
            else if(cardPaymentSubSystem.value.equals("miraserv"))
            {
            	// Same shape, with the miraserv key.
            	IAppSubsysParmval miraservStored = subSysParamValLookupSupport.fetchEqual("APP_CHECKSUM_CARDPAYMENT_RUNTIME_MIRASERV");
                if(miraservStored == null) {
                	log.logAlert("6000 # No \"MiraServ\" loaded application checksum could be retrieved.");
                	return false;                	
                }
                BigInteger miraservRetrieved = new BigInteger(miraservStored.getValue(), HEXADECIMAL);
                checksums.setLoadedCardPaymentChecksumRetrieved(miraservRetrieved);
                
                if(loadedChecksum.equals(miraservRetrieved)) {
                    appData.setValue("CHECKSUM_DATA_WRAPPER", checksums);        
                    return true;
                } 
                log.logAlert("6000 # The calculated MiraServ checksum (" + loadedChecksum.toString(HEXADECIMAL) + ") does not match that retrieved from the database ("
                        + miraservRetrieved.toString(HEXADECIMAL) + ")");
                return false;                                  	
            }                  		
            else
            {            	
            	// For an unrecognised subsystem, the loaded result is cleared and verification
            	// passes with only the base and config checks done.
            	checksums.setLoadedCardPaymentChecksumCalculated(null);
            	appData.setValue("CHECKSUM_DATA_WRAPPER", checksums);        
                return true;
            }
            
        }
        catch (Exception e)
        {
            // The exception is logged with the alert; the wrapper stays cleared, so the validity
            // check also fails.
            log.logAlert("6000 # Error calculating application checksums.", e);
            return false;
        }
    }

    /**
     * Checks that a successful checksum verification has been stored and that it belongs
     * to the last call to verifyCardPaymentCheckSums() on this support.
     *
     * @return true if the stored checksum data carries this support's check id.
     */
    public final boolean verifyCardPaymentCheckSumValidity()
    {
    	 // retrieve the checksum data wrapper from the app data
        final IAppData appData = Configuration.getConfigInfo().getAppData();
        // Read from the application data returned by Configuration, not through posEngine; a value
        // of another type under this key throws ClassCastException.
        ChecksumDataWrapper csdw = (ChecksumDataWrapper) appData.getValue("CHECKSUM_DATA_WRAPPER");

        // if the wrapper is null then no successful check has been stored
        if (csdw == null) 
        {
            // Null means no verification has published a wrapper: either none ran, or the last one
            // failed or threw.
            return false;
        }

        // the checksum data wrapper must have the same
        // check id as was set in the call to verifyCardPaymentCheckSums(). If not then security has been breached!
        return csdw.getChecksumCheckId().equals(checksumCheckId);
    }

    // --------------------------------------------------------------------------
    // helper methods
    // --------------------------------------------------------------------------

    /**
     * Logs the checksums computed by the card payment checksum support.
     */
    private void logChecksums()
    {
        log.logTrace("CARD PAYMENT COMPUTED CHECKSUMS:");
        log.logTrace("Base Checksum: " +        
        		cardPaymentChecksumSupport.getBaseChecksum().toString(HEXADECIMAL));
        log.logTrace("Config Checksum: " + cardPaymentChecksumSupport.getConfigChecksum().toString(HEXADECIMAL));
        
        // The loaded checksum may be null, so it is formatted only after a null check; base and
        // config are formatted directly.
        BigInteger loaded = cardPaymentChecksumSupport.getLoadedChecksum();
        String loadedStr;
        if (loaded != null) {
        	loadedStr = loaded.toString(HEXADECIMAL);
        } else {
        	// Placeholder used only in the trace line when the support reports no loaded checksum.
        	loadedStr = "NULL - Not PCI/PA-DSS Compliant Card System?";
        }
        // Logs the subsystem value with the loaded checksum so a trace shows which runtime key the
        // check will compare against.
        log.logTrace("Loaded checksum (" + cardPaymentSubSystem.value + "): " + loadedStr);
    }
}
