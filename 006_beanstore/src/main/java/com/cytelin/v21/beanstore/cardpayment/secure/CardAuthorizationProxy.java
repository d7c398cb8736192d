/*
 * Implements card authorization as a pseudo-device that forwards almost every call to one of two
 * service objects looked up in initialize: a live implementation and a training implementation.
 * The current delegate is kept in target, which initialize points at the live one. Each
 * transaction start (standard, external and both keyed forms) reselects it from the application
 * data's trainingMode flag, and all later forwarded calls go to that choice until the next start.
 * setTrainingMode is the exception and always goes to the live implementation. The two fireEvent
 * methods push onto the inherited fifo queue and then wake the input queue listener.
 */
package com.cytelin.v21.beanstore.cardpayment.secure;

import com.cytelin.v21.beanstore.cardpayment.device.IDeviceControl;

import java.util.Vector;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.beanstore.paycard.EFTStats;
import uk.co.calvanex.beanstore.paycard.ICardAuthorization;
import uk.co.calvanex.beanstore.posbase.IPosAppData;
import uk.co.calvanex.system.device.BasicPseudoDevice;
import uk.co.calvanex.system.engine.Input;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.util.InputQueue;

/**
 * This class acts as a proxy for the ICardAuthorization services.
 * Transactions are routed to the training implementation when the
 * application is in training mode.
 */
public class CardAuthorizationProxy extends BasicPseudoDevice implements ICardAuthorization, IInitializeEx {

    /**
     * Live implementation, looked up as service "CardAuthorizationImpl"; it is also the initial
     * target and the sole receiver of setTrainingMode.
     */
    ICardAuthorization authSupport;

    /**
     * Training implementation, looked up as service "CardAuthorizationTrainingImpl"; it becomes
     * target only when a transaction start sees trainingMode set.
     */
    ICardAuthorization authTraining;

    /**
     * Delegate for every forwarding method. It stays null until initialize succeeds, so forwarding
     * calls made before then, or after a failed service lookup, have no object to call.
     */
    ICardAuthorization target;

    /**
     * Application data read at each transaction start for the trainingMode flag.
     */
    IPosAppData appData;

    /**
     * Pushes an Input named after this device and the given event onto the fifo queue.
     *
     * <p>
     * It also tells any background tasks that this data has arrived.
     */
    public void fireEvent(String event) {
        // The trace message reads target's class name, so tracing here relies on target having
        // been set.
        if (log.isLogTraceEnabled()) {
            log.logTrace(this.target.getClass().getName() + "Fire event: " + this.getName() + "." + event);
        }
        // The input name joins the device name and event with a dot, so a device named "Card"
        // firing "Done" queues an input named "Card.Done".
        this.fifo.push(new Input((this.getName() + "." + event), "", true, this.inputVisible));
        // The listener is told only after the push, so when it wakes the new input is already on
        // the queue.
        InputQueue.tellListener();
    }

    /**
     * Pushes the given data onto the fifo queue.
     */
    public void fireEvent(Object data) {
        if (log.isLogTraceEnabled()) {
            // With tracing on, data.toString() is called here, so the data must be non-null in
            // that case.
            log.logTrace("Fire data event :" + data.toString());
        }
        this.fifo.push(data);
        InputQueue.tellListener();
    }

    public void initialize(IInstanceComponent instanceComponent) {
        IServiceManager sman = ServiceManagerFactory.findServiceManager(instanceComponent);

        IDataManager dman = DataManagerFactory.findDataManager(instanceComponent);

        try {
            this.authSupport = (ICardAuthorization) sman.getServiceObject("CardAuthorizationImpl");

            this.authTraining = (ICardAuthorization) sman.getServiceObject("CardAuthorizationTrainingImpl");

            // The live implementation is the default until a transaction start checks the training
            // flag.
            this.target = this.authSupport;

        } catch (VException e) {
            // A failed lookup is logged and not rethrown; appData is still fetched below, but the
            // auth fields keep whatever values they held before.
            log.logError("Exception caught in initialize", e);
        }

        this.appData = (IPosAppData) dman.getRootData().getAppData();

        log.logInfo("Initialize card payment proxy");
    }

    /**
     * This and the forwarding methods below pass their arguments unchanged to target, so results
     * come from whichever implementation the last transaction start selected, or the live one if
     * no start has run.
     */
    public boolean ICCCardInserted() {
        return this.target.ICCCardInserted();
    }

    public int cancelPINEntry() {
        return this.target.cancelPINEntry();
    }

    public boolean cancelTransaction() {
        return this.target.cancelTransaction();
    }

    /**
     * Acts on the current target's log, so after a training start the live implementation's log is
     * neither read nor deleted.
     */
    public void deleteTransactionLog() {
        this.target.deleteTransactionLog();
    }

    public void displayStatusMessage(int iSlotNumber, int type) {
        this.target.displayStatusMessage(iSlotNumber, type);
    }

    public void enableCardReaderStatusEvent(boolean state) {
        this.target.enableCardReaderStatusEvent(state);
    }

    public int endCardPayments(Vector vResponseText) {
        return this.target.endCardPayments(vResponseText);
    }

    public boolean getCardAuthSystemEverInitialized() {
        return this.target.getCardAuthSystemEverInitialized();
    }

    public boolean getCardAuthSystemInitializeFailure() {
        return this.target.getCardAuthSystemInitializeFailure();
    }

    /**
     * Status queries describe only the current target; after a training start they report the
     * training implementation's state, not the live system's.
     */
    public boolean getCardAuthSystemInitialized() {
        return this.target.getCardAuthSystemInitialized();
    }

    public int getCardDeviceType() {
        return this.target.getCardDeviceType();
    }

    public boolean getCardReaderStatus() {
        return this.target.getCardReaderStatus();
    }

    public boolean getCvmFallback() {
        return this.target.getCvmFallback();
    }

    public boolean getDisableChipCards() {
        return this.target.getDisableChipCards();
    }

    public EFTStats getEFTStats(boolean terminalReset) {
        return this.target.getEFTStats(terminalReset);
    }

    public boolean getIgnoreAcquirerValues() {
        return this.target.getIgnoreAcquirerValues();
    }

    public int getInitializationTimeout() {
        return this.target.getInitializationTimeout();
    }

    public int getInsertCount() {
        return this.target.getInsertCount();
    }

    public int getInsertRetryCount() {
        return this.target.getInsertRetryCount();
    }

    public int getMsrCount() {
        return this.target.getMsrCount();
    }

    public boolean getMsrFallback() {
        return this.target.getMsrFallback();
    }

    public int getOfflineAuthorizations() {
        return this.target.getOfflineAuthorizations();
    }

    public int getOnlineAuthorizations() {
        return this.target.getOnlineAuthorizations();
    }

    public int getPinEntryStatus() {
        return this.target.getPinEntryStatus();
    }

    public String getUniqueTransactionReference() {
        return this.target.getUniqueTransactionReference();
    }

    public boolean getUseLocalSequenceNumber() {
        return this.target.getUseLocalSequenceNumber();
    }

    public boolean isAuthCancelled() {
        return this.target.isAuthCancelled();
    }

    public boolean isStandAloneCardProcessing() {
        return this.target.isStandAloneCardProcessing();
    }

    public Vector readTransactionLog() {
        return this.target.readTransactionLog();
    }

    public int reinitialize() {
        return this.target.reinitialize();
    }

    public void removeMessage() {
        this.target.removeMessage();
    }

    public void reset() {
        this.target.reset();
    }

    /**
     * Setters reach only the current target. A value set before a start that switches
     * implementations stays with the previous one, since this proxy does not copy it across.
     */
    public void setAmount(ICurrency amount) {
        this.target.setAmount(amount);
    }

    public void setApplicationState(int applState) {
        this.target.setApplicationState(applState);
    }

    public void setAuthority(boolean status) {
        this.target.setAuthority(status);
    }

    public void setCashBackAmount(ICurrency cashBackAmount) {
        this.target.setCashBackAmount(cashBackAmount);
    }

    public void setExpiryDate(String expiryDate) {
        this.target.setExpiryDate(expiryDate);
    }

    public void setHouseNumber(String houseNumber) {
        this.target.setHouseNumber(houseNumber);
    }

    public void setInsertCount(int x) {
        this.target.setInsertCount(x);
    }

    public void setIssueNumber(String issueNumber) {
        this.target.setIssueNumber(issueNumber);
    }

    public void setManualAuthorization(String manualAuthCode) {
        this.target.setManualAuthorization(manualAuthCode);
    }

    public void setManualAuthorization(ITenderPayCard tender) {
        this.target.setManualAuthorization(tender);
    }

    public void setPINFailureAction(int x) {
        this.target.setPINFailureAction(x);
    }

    public void setPostCode(String postCode) {
        this.target.setPostCode(postCode);
    }

    public void setSignatureStatus(boolean signatureStatus) {
        this.target.setSignatureStatus(signatureStatus);
    }

    public void setStartDate(String startDate) {
        this.target.setStartDate(startDate);
    }

    /**
     * Goes to authSupport whatever target currently is, so training mode is never toggled on the
     * training implementation itself.
     */
    public boolean setTrainingMode(boolean mode) {
        return this.authSupport.setTrainingMode(mode);
    }

    public void setValidcard(boolean status) {
        this.target.setValidcard(status);
    }

    public int startTransaction(IPayCardDetails cardDetails, boolean reAppearance, boolean prescribedTransaction) {
        // The standard and external starts call clearAhead before selecting the target; the keyed
        // starts do not.
        this.clearAhead();

        try {
            // If reading the flag throws PosException, the stack trace is printed and target keeps
            // its previous value, so the transaction runs on whichever implementation was last
            // chosen.
            if (this.appData.getBooleanValue("trainingMode")) {
                this.target = this.authTraining;
            } else {
                this.target = this.authSupport;
            }
        } catch (PosException e) {
            e.printStackTrace();
        }
        // Example: with trainingMode true, authTraining handles this start and also later
        // authorize, confirmAuth and status calls, until a start runs with the flag false.
        return this.target.startTransaction(cardDetails, reAppearance, prescribedTransaction);
    }

    /**
     * Selects the target the same way as startTransaction and passes tenderKey through unchanged.
     */
    public int startExternalTransaction(Object tenderKey, IPayCardDetails cardDetails, boolean reAppearance, boolean prescribedTransaction) {
        this.clearAhead();

        try {
            if (this.appData.getBooleanValue("trainingMode")) {
                this.target = this.authTraining;
            } else {
                this.target = this.authSupport;
            }
        } catch (PosException e) {
            e.printStackTrace();
        }
        return this.target.startExternalTransaction(tenderKey, cardDetails, reAppearance, prescribedTransaction);
    }

    /**
     * Forwarded to target like the other calls, so it reaches the training implementation only if
     * the last start selected it.
     */
    public void suspendReferredTrainingCard() {
        this.target.suspendReferredTrainingCard();

    }

    public boolean suspendTransaction() {
        return this.target.suspendTransaction();
    }

    public int validateAmount(ITenderPayCard payCard, ICurrency tenderAmount) throws PosException {
        return this.target.validateAmount(payCard, tenderAmount);
    }

    /**
     * Does nothing; the proxy has no background work of its own.
     */
    public void run() {

    }

    public int getApplicationState() {
        return this.target.getApplicationState();
    }

    public boolean getPromptCardInsert() {
        return this.target.getPromptCardInsert();
    }

    public boolean isProcessing() {
        return this.target.isProcessing();
    }

    public boolean isVoidableInLine() {
        return this.target.isVoidableInLine();
    }

    public void setKeyedCardPostamble(boolean connectionTested) {
        this.target.setKeyedCardPostamble(connectionTested);
    }

    public void setKeyedCardPreamble(boolean connectionTested) {
        this.target.setKeyedCardPreamble(connectionTested);
    }

    public void setInteractionCompleted() {
        this.target.setInteractionCompleted();

    }

    public void setPromptCardInsert(boolean promptCardInsert) {
        this.target.setPromptCardInsert(promptCardInsert);
    }

    public void cancelCardRead() {
        this.target.cancelCardRead();

    }

    public boolean checkCardReader() {
        return this.target.checkCardReader();
    }

    public int startKeyedTransaction(IPayCardDetails cardDetails, boolean reAppearance, boolean prescribedTransaction) {
        // Keyed transactions reselect the target from the training flag, like the other
        // transaction starts.
        this.selectTarget();
        return this.target.startKeyedTransaction(cardDetails, reAppearance, prescribedTransaction);
    }

    public int startKeyedTransaction(IPayCardDetails cardDetails, boolean reAppearance,
            boolean prescribedTransaction, boolean displayProgress) {

        // Same as the three-argument form: the target is reselected.
        this.selectTarget();
        // displayProgress is passed through unchanged after the same target reselection.
        return this.target.startKeyedTransaction(cardDetails, reAppearance, prescribedTransaction, displayProgress);
    }

    /**
     * Shared by both keyed starts and uses the same rule as the other starts: the training
     * implementation if the flag is true, otherwise the live one. On PosException target is left
     * as it was.
     */
    private void selectTarget() {
        try {
            if (this.appData.getBooleanValue("trainingMode")) {
                this.target = this.authTraining;
            } else {
                this.target = this.authSupport;
            }
        } catch (PosException e) {
            e.printStackTrace();
        }
    }

    public void promptCardEntry(int entryMode) {
        this.target.promptCardEntry(entryMode);

    }

    /**
     * Confirmation and authorization go to the implementation chosen by the most recent start, so
     * the pair stays on the same implementation as the transaction it belongs to.
     */
    public int confirmAuth() {
        return this.target.confirmAuth();
    }

    public int authorize() {
        return this.target.authorize();
    }

    public int checkCardReaderStatus() {
        return this.target.checkCardReaderStatus();
    }

    /**
     * The controller comes from the current target, so which controller is returned can change
     * after a start switches implementations.
     */
    public IDeviceControl getDeviceController(String controllerClass) {
        return this.target.getDeviceController(controllerClass);
    }

    public void setInteractionCompleted(boolean transactionCancelled) {
        this.target.setInteractionCompleted(transactionCancelled);
    }

    /**
     * The credentials are forwarded unchanged, and the result is whatever the current target
     * returns.
     */
    public int login(String userid, String password) {
        return this.target.login(userid, password);

    }

    public int logout(String parameters) {
        return this.target.logout(parameters);

    }

    public int eftUpdate() {
        return this.target.eftUpdate();
    }

    /**
     * A reversal goes to the current target, which is the implementation chosen at the last start
     * unless another start has run since.
     */
    public int reverseAuth() {
        return this.target.reverseAuth();
   }

    /**
     * The audit receipt comes from the current target, so after a training start it is the
     * training implementation's receipt.
     */
    public String getEMVAuditReceipt() {
        return this.target.getEMVAuditReceipt();
    }

}
