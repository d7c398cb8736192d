/*
 * The till's part for the card-payment plug-in (the till application is outside this project): a
 * short example host. It makes the till's start-up services and the plug-in's services for a till
 * instance, runs the start-up card-payment checksum check, and asks CardAuthorizationProxy
 * (service CardAuthorization) to authorise a card payment. Start:
 *   java -Dbeanstore.cardpayment=ESOCKET uk.co.calvanex.beanstore.posbase.CardPaymentTill
 */
package uk.co.calvanex.beanstore.posbase;

import uk.co.calvanex.beanstore.cardProcessing.PayCardDetails;
import uk.co.calvanex.beanstore.paycard.ICardAuthorization;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.engine2.RootData;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.viewer.browser.Loader;

public class CardPaymentTill {
    /** Whether the start-up checksum check passed. */
    public boolean checksumsVerified;
    /** The plug-in's proxy, service CardAuthorization. */
    public ICardAuthorization cardAuthorization;

    /** Starts a till instance with the plug-in loaded, as the till does. */
    public void start() throws Exception {
        IInstanceComponent instance = Instance.createNewInstance();
        InstanceThread.registerInstance(instance);
        PosAppData appData = new PosAppData();
        appData.setValue("store", new IStore() {
            private java.util.Hashtable values = new java.util.Hashtable();
            { values.put("companyCode", "1"); values.put("storeCode", "1"); }
            public String getCompanyCode() { return (String) values.get("companyCode"); }
            public String getStoreCode() { return (String) values.get("storeCode"); }
            public void setId(java.math.BigDecimal id) { values.put("id", id); }
            public Object getValue(String name) { return values.get(name); }
            public java.util.Hashtable getValues() { return values; }
            public void setValues(java.util.Hashtable values) { this.values = values; }
        });
        ((RootData) DataManagerFactory.findDataManager(instance).getRootData()).setAppData(appData);
        IServiceManager services = ServiceManagerFactory.findServiceManager(instance);
        services.initializeServices(new Loader("uk/co/calvanex/beanstore/posbase/posInit.phtm"));
        checksumsVerified = ((PosAppInitSupport) services.getServiceObject("PosAppInitSupport")).verifyCardPaymentCheckSums();
        services.initializeServices(new Loader("uk/co/calvanex/beanstore/posbase/cardPaymentConfig.phtm"));
        cardAuthorization = (ICardAuthorization) services.getServiceObject("CardAuthorization");
    }

    /** Why the last payment was refused (null: it was not). */
    public String refusal;

    /**
     * Asks the plug-in to authorise a payment with the card: 1 when the authorisation started, 0
     * when the plug-in refused it (an authoriser that did not start refuses with a FatalError).
     */
    public int pay(String cardNumber, String expiryDate) {
        PayCardDetails card = new PayCardDetails();
        card.setCardNumber(cardNumber);
        card.setExpiryDate(expiryDate);
        refusal = null;
        try {
            int result = cardAuthorization.startTransaction(card, false, false);
            if (result != 1) refusal = "authorisation not started";
            return result;
        } catch (FatalError e) {
            refusal = e.getMessage();
            return 0;
        }
    }

    public static void main(String[] args) throws Exception {
        CardPaymentTill till = new CardPaymentTill();
        till.start();
        System.out.println("Card payment checksums verified: " + till.checksumsVerified);
        System.out.println("Authoriser started: " + till.cardAuthorization.getCardAuthSystemInitialized());
        int result = till.pay(args.length > 0 ? args[0] : "4111111111111111", "1230");
        System.out.println(result == 1 ? "Authorisation started" : "Payment declined: " + till.refusal);
        System.exit(0);
    }
}
