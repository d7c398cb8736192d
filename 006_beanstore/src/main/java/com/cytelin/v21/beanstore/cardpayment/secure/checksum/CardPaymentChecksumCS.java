/*
 * Computes three checksums over the card payment subsystem by building lists of resource names and
 * passing each list to the inherited getChecksum. The base list is a fixed set of class resources.
 * The config list adds whichever per-provider config jars exist beside the card payment jar, the
 * encryption service's runtime class, the OLA processor classes and the project list. The loaded
 * list is picked by the configured provider name and holds that provider's config jar entries,
 * minus excluded patterns, plus the runtime classes of four named applets or support objects.
 * initialize must run first, because it sets the provider name, engine, encryption service and jar
 * directory that every other method reads.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.checksum;

import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;
import com.cytelin.v21.beanstore.cardpayment.secure.encryption.IEncryptionService;
import com.cytelin.v21.beanstore.secure.checksum.Checksum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitialize;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Implements the card payment checksum contract on top of the shared Checksum base and receives
 * its engine through IInitialize; each public checksum method builds a fresh resource list per
 * call, so no list state is kept between calls.
 */
public class CardPaymentChecksumCS extends Checksum implements ICardPaymentChecksum, IInitialize
{

    ///variable for debugging
    private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());
    /**
     * Provider name read from the beanstore.cardpayment setting; an unset key gives the empty
     * string, which matches no branch in getLoadedChecksum, so that method then returns null.
     */
    private String cardPayment;
    /**
     * Fetched as the EncryptionService support object; only its runtime class is used, to add that
     * class to the config checksum list.
     */
    private IEncryptionService encryptionService;
    /**
     * Directory that holds the jar BaseCardAuthorization was loaded from; every config jar path is
     * built under it.
     */
    private String paymentJarPath;
    /**
     * Kept so getLoadedAppletResource can look up support objects by name after initialization.
     */
    private IPosEngine posEngine;

    /**
     * Must run before any checksum method, because they all read the fields set here. The
     * configuration is read through the manager bound to the current instance thread.
     */
    public void initialize(IPosEngine posEngine) throws Exception
    {
        // The empty default means cardPayment is never null after this line, so the equals checks
        // in getLoadedChecksum need no null guard once initialize has run.
        this.cardPayment = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance()).getString("beanstore.cardpayment", "");

        this.posEngine = posEngine;
        // The cast throws ClassCastException if the engine returns an object of another type, and
        // that failure propagates out of initialize.
        this.encryptionService = (IEncryptionService) posEngine.getSupportObject("EncryptionService");

        //Get card payment jar location
        URL cardPaymentJarURL = BaseCardAuthorization.class.getProtectionDomain().getCodeSource().getLocation();

        // Stays null when no location is known, so the check below treats a missing URL and a
        // missing file the same way.
        File paymentJarFile = null;

        // getLocation can return null when the code source carries no location, so the conversion
        // is skipped in that case.
        if (cardPaymentJarURL != null)
        {
            // File(URI) accepts only file: URIs; any other scheme throws IllegalArgumentException
            // and a malformed URL throws URISyntaxException, so both leave initialize before the
            // existence check.
            paymentJarFile = new File(cardPaymentJarURL.toURI());
        }
        // A missing location and a path that no longer exists on disk both abort initialization,
        // and paymentJarPath is then left unset.
        if (paymentJarFile == null || !paymentJarFile.exists())
        {
            throw new Exception("Unable to find the card payment jar file to perform card payment subsystem checksumming.");
        }
        else
        {
            // getParent gives the containing directory, so sibling config jars resolve next to the
            // card payment jar; for example, a location of /opt/pos/lib/cardpayment.jar yields
            // /opt/pos/lib. If the code source is a classes directory, this is the parent of that
            // directory.
            this.paymentJarPath = paymentJarFile.getParent();
        }

    }

    //---------------------------------------------------------------------------------------------------------
    //-----------------------------------Grand Base Checksum-----------------------------------------------------
    //---------------------------------------------------------------------------------------------------------
    public BigInteger getBaseChecksum()
    {
        // The base list is fixed, so this value depends only on the listed class resources and not
        // on configuration or on which config jars are present.
        Vector<String> resources = getBaseResourcesToChecksum();
        // This class only chooses the names; the checksum arithmetic comes from the inherited
        // getChecksum.
        return getChecksum(resources);
    }

    /**
     * Builds a new list on each call. Names use classpath form with a leading slash, and each
     * compiled nested or anonymous class has its own $ entry; if a listed class gains or loses
     * nested classes, these entries must change, or those classes fall out of the checksum.
     */
    private Vector<String> getBaseResourcesToChecksum()
    {
        Vector<String> resources = new Vector<String>();
        // Card payment subsystem classes to checksum
        resources.addElement("/com/cytelin/v21/beanstore/secure/posbase/PosAppInitSupportCS.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$MSRController.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$PED.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$PEDController.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/CardNumberProcessor$CardRangeComparator.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/CardAuthorizationProxy.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BTextField.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$1.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$CallbackData.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$Data.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$MSR.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$SecureTextInput$1.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$SecureTextInput$2.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$SecureTextInput$KeepFocusListener.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$SecureTextInput.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$StatusData.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization$authorizationData.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/BaseCardAuthorization.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/CardNumberProcessor.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/EditableFieldFocusListener.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/HighlightedFieldFocusListener.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/HighlightedJTextField.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/ICardNumberProcessor.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskEngine.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedEditorKit$BeginLineAction.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedEditorKit$BeginWordAction.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedEditorKit$EndLineAction.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedEditorKit$EndWordAction.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedEditorKit$SelectLineAction.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedEditorKit$SelectWordAction.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedEditorKit.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedTextField$1.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedTextField$2.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedTextField$MaskedCaret.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedTextField.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/MaskedUtilities.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/SecureMaskedTextField.class");
        // The checksum class and its interface are listed too, so the base checksum also covers
        // the code that computes it.
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/checksum/CardPaymentChecksumCS.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/checksum/ICardPaymentChecksum.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/encryption/EncryptionService.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/encryption/IEncryptionService.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/esocket/ESocketCardAuthorization$1.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/esocket/ESocketCardAuthorization$2.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/esocket/ESocketCardAuthorization$3.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/esocket/ESocketCardAuthorization$ESocketEventProcessor.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/esocket/ESocketCardAuthorization.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/esocket/ESocketTrainingCardAuthorization.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/integral/AuthResponse.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/integral/AuthorisationRequest$Debug.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/integral/AuthorisationRequest$ResponseTokenizer.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/integral/AuthorisationRequest.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/integral/IntegralCardAuthorisation$IccData.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/integral/IntegralCardAuthorisation.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/integral/IntegralTrainingCardAuthorization.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/noniccolaframework/EFTConfirm.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/noniccolaframework/MutableMSRInput.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/noniccolaframework/OLARequest.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/noniccolaframework/PCMSCardAuthorization.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/noniccolaframework/PCMSTrainingCardAuthorization.class");        
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService$Progress.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService$ProgressMsg.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService$SendTxn.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService$TransactionRecord.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService$TransactionResponse.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService$1.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelTrainingPaymentService.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService$RecvTxn.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/sentinel/SentinelPaymentService$InterfaceTimer.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/none/NullCardAuthorisation.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/standalonecardpayment/StandaloneCardAuthorization.class");
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/miraserv/MiraServPaymentService.class");
        // A new provider's classes are covered by the base checksum only once they are appended to
        // this list.
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/miraserv/MiraServTrainingPaymentService.class");
        
        return resources;
    }

    //---------------------------------------------------------------------------------------------------------
    //-----------------------------------Grand Config Checksum---------------------------------------------------
    //---------------------------------------------------------------------------------------------------------
    public BigInteger getConfigChecksum()
    {
        // Unlike the base value, this result depends on which config jars exist on disk and on the
        // runtime class of the encryption service.
        Vector<String> resources = getConfigResourcesToChecksum();
        return getChecksum(resources);
    }

    /**
     * Mixes two kinds of entries: absolute file paths of config jars and classpath-style class
     * names, and both go to the same getChecksum. A missing jar is silently skipped here, whereas
     * the loaded checksum logs an error and returns zero for its single jar.
     */
    private Vector<String> getConfigResourcesToChecksum()
    {
        Vector<String> resources = new Vector<String>();
        String location;	// Config jar path name

        // Checksum the V21cardpayment_integral_config jar
        location = getJarLocation("V21cardpayment_integral_config.jar");

        // If the jar exists then include it in the list of resources to calculate the checksum value.
        if ( location != null && new File(location).exists() )
        {
            // Only the jar's path is added here, not its entries; the loaded checksum, by
            // contrast, lists each entry separately.
            resources.addElement(location);
        }

        // Checksum the V21cardpayment_standalone_config jar
        location = getJarLocation("V21cardpayment_standalone_config.jar");

        // If the jar exists then include it in the list of resources to calculate the checksum value.
        if ( location != null && new File(location).exists() )
        {
            resources.addElement(location);
        }

        // Checksum the V21cardpayment_esocket_config jar
        location = getJarLocation("V21cardpayment_esocket_config.jar");

        // If the jar exists then include it in the list of resources to calculate the checksum value.
        if ( location != null && new File(location).exists() )
        {
            resources.addElement(location);
        }

        // Checksum the V21cardpayment_noniccolaframework_config jar
        location = getJarLocation("V21cardpayment_noniccolaframework_config.jar");

        // If the jar exists then include it in the list of resources to calculate the checksum value.
        if ( location != null && new File(location).exists() )
        {
            resources.addElement(location);
        }

        // Checksum the V21cardpayment_sentinel_config jar
        location = getJarLocation("V21cardpayment_sentinel_config.jar");

        // If the jar exists then include it in the list of resources to calculate the checksum value.
        if ( location != null && new File(location).exists() )
        {
            resources.addElement(location);
        }

        // Checksum the V21cardpayment_none_config jar
        location = getJarLocation("V21cardpayment_none_config.jar");

        // If the jar exists then include it in the list of resources to calculate the checksum value.
        if ( location != null && new File(location).exists() )
        {
            resources.addElement(location);
        }
        
        // Checksum the V21cardpayment_miraserv_config jar
        location = getJarLocation("V21cardpayment_miraserv_config.jar");

        // If the jar exists then include it in the list of resources to calculate the checksum value.
        if ( location != null && new File(location).exists() )
        {
            resources.addElement(location);
        }
        
        // Uses the runtime class, so whichever implementation the engine supplied is the one
        // checksummed; for example, com.example.Enc becomes /com/example/Enc.class. This line
        // needs initialize to have set encryptionService.
        resources.add("/" + this.encryptionService.getClass().getName().replace('.','/')+".class");


        // OLA processor classes
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/noniccolaframework/OLAProcessor.class");
        // Listed separately because each compiled nested class is a resource of its own.
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/noniccolaframework/OLAProcessor$Reply.class");
        

        // ==== list of cardpayment production jar/class files that match the criteria for checksumming goes below ===
        resources.addElement("/com/cytelin/v21/beanstore/cardpayment/secure/checksum/CardPaymentProjectChecksumList.class");
        // The shown project list returns an empty vector, so by default only the list class itself
        // is added; the null check means a null return adds nothing instead of throwing.
        Vector<String> v = CardPaymentProjectChecksumList.getProjectResourcesToChecksum();
        if(v!=null)
            resources.addAll(v);
        // ==== list of cardpayment production jar/class files that match the criteria for checksumming goes above ===>

        return resources;
    }

    //---------------------------------------------------------------------------------------------------------
    //-----------------------------------Loaded Checksum---------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------
    public BigInteger getLoadedChecksum()
    {
        // Matching is exact and case-sensitive. Any other value, including the empty default,
        // falls through to return null, so callers must handle null.
        if (this.cardPayment.equals("esocket"))
        {
            return getLoadedCheckSumESocket();
        }
        else if (this.cardPayment.equals("integral"))
        {
            return getLoadedCheckSumIntegral();
        }
        else if (this.cardPayment.equals("standalone"))
        {
            return getLoadedCheckSumStandalone();
        }
        else if (this.cardPayment.equals("noniccolaframework"))
        {
            return getLoadedCheckSumNonIccOLAframework();
        }
        else if (this.cardPayment.equals("sentinel"))
        {
            return getLoadedCheckSumSentinel();
        }
        else if (this.cardPayment.equals("none"))
        {
            return getLoadedCheckSumNone();
        }
        else if (this.cardPayment.equals("miraserv"))
        {
            return getLoadedCheckSumMiraServ();
        }
        // Null signals an unrecognised provider, which differs from the zero each provider method
        // returns when its config jar is missing.
        return null;
    }

    // ---------------------------------------------- E-SOCKET ---------------------------------------------------

    private BigInteger getLoadedCheckSumESocket()
    {
        // Excludes are suffix matches on entry names: the plain names match in any directory, and
        // *.format drops every entry ending in .format. getResourcesFromJar also appends
        // MANIFEST.MF to this vector.
        Vector<String> excludes = new Vector<String>();

        excludes.addElement("cardPaymentConfig.phtm");
        excludes.addElement("*.format");
        excludes.addElement("PayCardReferral.state");


        String jar = "V21cardpayment_esocket_config.jar";
        String jarLocation = getJarLocation(jar);

        // Returning zero rather than null lets a caller tell a missing config jar apart from an
        // unknown provider name.
        if (! (new File(jarLocation)).exists() )
        {
            log.logError("V21cardpayment_esocket_config cannot be found at " + jarLocation);
            return new BigInteger("0");
        }

        // Entries come back slash-prefixed in the order they are stored in the jar, with
        // directories and excluded names removed; the four applet classes are then appended after
        // them.
        Vector<String> resources = getResourcesFromJar(jarLocation, excludes);

        //CardNumberProcessor
        getLoadedAppletResource(resources, "CardNumberProcessor");

        //CardAuthorizationImpl
        getLoadedAppletResource(resources, "CardAuthorizationImpl");

        //CardAuthorizationTrainingImpl
        getLoadedAppletResource(resources, "CardAuthorizationTrainingImpl");

        //CardAuthorization
        getLoadedAppletResource(resources, "CardAuthorization");

        // get checksum of updated resources
        return getChecksum(resources);
    }

    // ---------------------------------------------- INTEGRAL ---------------------------------------------------
    private BigInteger getLoadedCheckSumIntegral()
    {
        // Same steps as the eSocket variant but without the PayCardReferral.state exclude, so that
        // file stays in the checksum if this jar contains it.
        Vector<String> excludes = new Vector<String>();
        excludes.addElement("cardPaymentConfig.phtm");
        excludes.addElement("*.format");

        String jar = "V21cardpayment_integral_config.jar";
        String jarLocation = getJarLocation(jar);

        if (! (new File(jarLocation)).exists() )
        {
            log.logError("V21cardpayment_integral_config cannot be found at " + jarLocation);
            return new BigInteger("0");
        }

        Vector<String> resources = getResourcesFromJar(jarLocation, excludes);

        //CardNumberProcessor
        getLoadedAppletResource(resources, "CardNumberProcessor");

        //CardAuthorizationImpl
        getLoadedAppletResource(resources, "CardAuthorizationImpl");

        //CardAuthorizationTrainingImpl
        getLoadedAppletResource(resources, "CardAuthorizationTrainingImpl");

        //CardAuthorization
        getLoadedAppletResource(resources, "CardAuthorization");

        // get checksum of updated resources
        return getChecksum(resources);
    }


    // ---------------------------------------------- Non ICC OLA FRAMEWORK--------------------------------------
    private BigInteger getLoadedCheckSumNonIccOLAframework()
    {
        // Uses the widest exclude set: every .state and .subState entry and pinpad.phtm are
        // dropped in addition to the two common patterns, so edits to those files leave this
        // checksum unchanged.
        Vector<String> excludes = new Vector<String>();
        excludes.addElement("cardPaymentConfig.phtm");
        excludes.addElement("*.format");
        excludes.addElement("*.state");
        excludes.addElement("*.subState");
        excludes.addElement("pinpad.phtm");
        

        String jar = "V21cardpayment_noniccolaframework_config.jar";
        String jarLocation = getJarLocation(jar);

        if (! (new File(jarLocation)).exists() )
        {
            log.logError("V21cardpayment_noniccolaframework_config cannot be found at " + jarLocation);
            return new BigInteger("0");
        }

        Vector<String> resources = getResourcesFromJar(jarLocation, excludes);

        //CardNumberProcessor
        getLoadedAppletResource(resources, "CardNumberProcessor");

        //CardAuthorizationImpl
        getLoadedAppletResource(resources, "CardAuthorizationImpl");

        //CardAuthorizationTrainingImpl
        getLoadedAppletResource(resources, "CardAuthorizationTrainingImpl");

        //CardAuthorization
        getLoadedAppletResource(resources, "CardAuthorization");


        // get checksum of updated resources
        return getChecksum(resources);
    }


    // ---------------------------------------------- STANDALONE -------------------------------------------------
    private BigInteger getLoadedCheckSumStandalone()
    {
        // Uses the same two excludes as the integral variant, applied to the standalone config
        // jar.
        Vector<String> excludes = new Vector<String>();
        excludes.addElement("cardPaymentConfig.phtm");
        excludes.addElement("*.format");

        String jar = "V21cardpayment_standalone_config.jar";
        String jarLocation = getJarLocation(jar);

        if (! (new File(jarLocation)).exists() )
        {
            log.logError("V21cardpayment_standalone_config cannot be found at " + jarLocation);
            return new BigInteger("0");
        }

        Vector<String> resources = getResourcesFromJar(jarLocation, excludes);

        //CardNumberProcessor
        getLoadedAppletResource(resources, "CardNumberProcessor");

        //CardAuthorizationImpl
        getLoadedAppletResource(resources, "CardAuthorizationImpl");

        //CardAuthorizationTrainingImpl
        getLoadedAppletResource(resources, "CardAuthorizationTrainingImpl");

        //CardAuthorization
        getLoadedAppletResource(resources, "CardAuthorization");

        // get checksum of updated resources
        return getChecksum(resources);
    }

    // ---------------------------------------------- SENTINEL ---------------------------------------------------
    private BigInteger getLoadedCheckSumSentinel()
    {
        // Same exclude set as the eSocket variant, applied to the sentinel config jar.
        Vector<String> excludes = new Vector<String>();

        excludes.addElement("cardPaymentConfig.phtm");
        excludes.addElement("*.format");
        excludes.addElement("PayCardReferral.state");

        String jar = "V21cardpayment_sentinel_config.jar";
        String jarLocation = getJarLocation(jar);

        if (! (new File(jarLocation)).exists() )
        {
            log.logError("V21cardpayment_sentinel_config.jar cannot be found at " + jarLocation);
            return new BigInteger("0");
        }

        Vector<String> resources = getResourcesFromJar(jarLocation, excludes);

        //CardNumberProcessor
        getLoadedAppletResource(resources, "CardNumberProcessor");

        //CardAuthorizationImpl
        getLoadedAppletResource(resources, "CardAuthorizationImpl");

        //CardAuthorizationTrainingImpl
        getLoadedAppletResource(resources, "CardAuthorizationTrainingImpl");

        //CardAuthorization
        getLoadedAppletResource(resources, "CardAuthorization");

        // get checksum of updated resources
        return getChecksum(resources);
    }


    // ---------------------------------------------- NONE -------------------------------------------------------
    private BigInteger getLoadedCheckSumNone()
    {
        // Starts with an empty exclude list, so every non-directory entry except the manifest,
        // which getResourcesFromJar adds, is checksummed.
        Vector<String> excludes = new Vector<String>();

        String jar = "V21cardpayment_none_config.jar";
        String jarLocation = getJarLocation(jar);

        if (! (new File(jarLocation)).exists() )
        {
            log.logError("V21cardpayment_none_config.jar cannot be found at " + jarLocation);
            return new BigInteger("0");
        }

        Vector<String> resources = getResourcesFromJar(jarLocation, excludes);

        //CardNumberProcessor
        getLoadedAppletResource(resources, "CardNumberProcessor");

        //CardAuthorizationImpl
        getLoadedAppletResource(resources, "CardAuthorizationImpl");

        //CardAuthorizationTrainingImpl
        getLoadedAppletResource(resources, "CardAuthorizationTrainingImpl");

        //CardAuthorization
        getLoadedAppletResource(resources, "CardAuthorization");

        // get checksum of updated resources
        return getChecksum(resources);
    }
    
    /**
     * Checksums the MiraServ config jar entries using the same excludes as eSocket and Sentinel,
     * adds the runtime classes of the four named applets, and returns zero when the jar is absent.
     */
    private BigInteger getLoadedCheckSumMiraServ()
    {
        Vector<String> excludes = new Vector<String>();

        excludes.addElement("cardPaymentConfig.phtm");
        excludes.addElement("*.format");
        excludes.addElement("PayCardReferral.state");

        String jar = "V21cardpayment_miraserv_config.jar";
        String jarLocation = getJarLocation(jar);

        if (! (new File(jarLocation)).exists() )
        {
            log.logError("V21cardpayment_miraserv_config.jar cannot be found at " + jarLocation);
            return new BigInteger("0");
        }

        Vector<String> resources = getResourcesFromJar(jarLocation, excludes);

        //CardNumberProcessor
        getLoadedAppletResource(resources, "CardNumberProcessor");

        //CardAuthorizationImpl
        getLoadedAppletResource(resources, "CardAuthorizationImpl");

        //CardAuthorizationTrainingImpl
        getLoadedAppletResource(resources, "CardAuthorizationTrainingImpl");

        //CardAuthorization
        getLoadedAppletResource(resources, "CardAuthorization");
        
        // get checksum of updated resources
        return getChecksum(resources);
    }


    // Build the path of the specified jar in the card payment jar's directory
    private String getJarLocation(String jarName)
    {
        // Logs at info level on every call, so a single config checksum writes seven of these
        // lines, one per candidate jar.
        log.logInfo("getJarLocation called for jar: " + jarName + " returning: " + paymentJarPath + File.separator + jarName);

        // Returns only a path string and leaves existence checks to the callers; for example,
        // /opt/pos/lib and x.jar give /opt/pos/lib/x.jar using the platform separator.
        return paymentJarPath + File.separator + jarName;
    }

    // extracts the zip entries and apply the excludes, if applicable
    private Vector<String> getResourcesFromJar(String jar, Vector<String> excludes)
    {
        // Changes the caller's exclude vector by appending MANIFEST.MF. Each caller builds a new
        // vector per call, so these additions never build up.
        Vector<String> resources = new Vector<String>();
        excludes.addElement("MANIFEST.MF");

        ZipInputStream zin = null;
        try
        {
            String entryName;		// resource name for use in checksum
            ZipEntry entry;
            // Reads the jar as a plain zip stream, so entries are visited in stored order and the
            // manifest gets no special treatment beyond the exclude.
            zin = new ZipInputStream(new FileInputStream(jar));
            while ((entry = zin.getNextEntry()) != null)
            {
                entryName = entry.getName();
                // Names ending in / are directory entries and are skipped. The exclude test runs
                // on the raw name before the slash is added, which does not change the result of a
                // suffix match.
                if (! entryName.endsWith("/") && ! isExcluded(entryName, excludes) )
                {
                    if (! entryName.startsWith("/"))
                    {
                        // The prefix puts entry names in the same form as the class names added
                        // elsewhere; for example, config/a.state becomes /config/a.state.
                        entryName = "/" + entryName;
                    }
                    resources.addElement(entryName);
                }
                // Closing the entry moves the stream on so the next getNextEntry reads the
                // following entry.
                zin.closeEntry();
            }
            zin.close();

        }
        catch (IOException e)
        {
            // On a read failure the stack trace goes to standard error and the entries gathered so
            // far are returned, which may be a partial or empty list instead of an exception.
            e.printStackTrace();
        }
        finally
        {
            // Null here means the FileInputStream could not be opened before the zip stream was
            // assigned, so there is nothing to close.
            if (zin != null)
            {
                try
                {
                    zin.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // return the final list of resources
        return resources;
    }

    //process the file and exclude list to determine whether to exclude this file
    private boolean isExcluded(String filename, Vector<String> excludes)
    {
        // Returns on the first matching pattern, and an empty list never matches. For example,
        // *.format reduces to .format, so prompts/a.format matches; the plain pattern MANIFEST.MF
        // matches META-INF/MANIFEST.MF by suffix.
        for (String exclude : excludes)
        {
            // Only a leading *. counts as a wildcard; an asterisk anywhere else is compared
            // literally.
            if (exclude.startsWith("*."))
            {
                if (filename.endsWith(exclude.substring(1)))
                {
                    return true;
                }
            }
            else
            {
                // A plain pattern is a suffix test, not a whole-name test, so
                // PayCardReferral.state also matches old/PayCardReferral.state and
                // XPayCardReferral.state.
                if (filename.endsWith(exclude))
                {
                    return true;
                }
            }
        }

        return false;
    }

    // from the list of resources, add the passed in applets class file
    private void getLoadedAppletResource(Vector<String> resources, String appletName)
    {
        // Check if this is a support object
        Object obj = null;
        // Tries the engine's support objects first. A PosException is treated like a missing
        // object: it is logged only when trace is on, and lookup moves on to the applet context.
        try
        {
            obj = this.posEngine.getSupportObject(appletName);
        }
        catch (PosException pe)
        {
            if (this.log.isLogTraceEnabled())
            {
                this.log.logTrace("Error getting applet from the posEngine.", pe);
            }
        }

        // Only when the support lookup gives nothing is the applet context consulted, so a support
        // object registered under the same name takes precedence over an applet.
        if (obj == null)
        {
            if (this.log.isLogTraceEnabled())
            {
                this.log.logTrace("Applet " + appletName + "is not a support object");
            }
            // Otherwise, get a reference to the applet for checksumming
            obj = getAppletContext().getApplet(appletName);
            // If neither source yields an object, nothing is added and that name silently drops
            // out of the checksum instead of causing a failure. Otherwise the object's runtime
            // class is added, so a subclass is checksummed rather than its declared type.
            if (obj == null)
            {
                if (this.log.isLogTraceEnabled())
                {
                    this.log.logTrace("Could not load applet " + appletName);
                }
                return;
            }
        }

        // get a handle to the class name to checksum
        resources.add("/" + obj.getClass().getName().replace('.','/') + ".class");
    }

}
