/* Stand-in for the till application's uk.co.calvanex.beanstore.paycard.ICardAuthorization (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.paycard;

import java.util.Vector;
import com.cytelin.v21.beanstore.cardpayment.device.IDeviceControl;
import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.system.engine.Input;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ICurrency;

/**
 * The card authorisation service the till calls for a card payment (service "CardAuthorization").
 */
public interface ICardAuthorization {

    boolean ICCCardInserted();
    int cancelPINEntry();
    boolean cancelTransaction();
    void deleteTransactionLog();
    void displayStatusMessage(int iSlotNumber, int type);
    void enableCardReaderStatusEvent(boolean state);
    int endCardPayments(Vector vResponseText);
    boolean getCardAuthSystemEverInitialized();
    boolean getCardAuthSystemInitializeFailure();
    boolean getCardAuthSystemInitialized();
    int getCardDeviceType();
    boolean getCardReaderStatus();
    boolean getCvmFallback();
    boolean getDisableChipCards();
    EFTStats getEFTStats(boolean terminalReset);
    boolean getIgnoreAcquirerValues();
    int getInitializationTimeout();
    int getInsertCount();
    int getInsertRetryCount();
    int getMsrCount();
    boolean getMsrFallback();
    int getOfflineAuthorizations();
    int getOnlineAuthorizations();
    int getPinEntryStatus();
    String getUniqueTransactionReference();
    boolean getUseLocalSequenceNumber();
    boolean isAuthCancelled();
    boolean isStandAloneCardProcessing();
    Vector readTransactionLog();
    int reinitialize();
    void removeMessage();
    void reset();
    void setAmount(ICurrency amount);
    void setApplicationState(int applState);
    void setAuthority(boolean status);
    void setCashBackAmount(ICurrency cashBackAmount);
    void setExpiryDate(String expiryDate);
    void setHouseNumber(String houseNumber);
    void setInsertCount(int x);
    void setIssueNumber(String issueNumber);
    void setManualAuthorization(String manualAuthCode);
    void setManualAuthorization(ITenderPayCard tender);
    void setPINFailureAction(int x);
    void setPostCode(String postCode);
    void setSignatureStatus(boolean signatureStatus);
    void setStartDate(String startDate);
    boolean setTrainingMode(boolean mode);
    void setValidcard(boolean status);
    int startTransaction(IPayCardDetails cardDetails, boolean reAppearance, boolean prescribedTransaction);
    int startExternalTransaction(Object tenderKey, IPayCardDetails cardDetails, boolean reAppearance, boolean prescribedTransaction);
    void suspendReferredTrainingCard();
    boolean suspendTransaction();
    int validateAmount(ITenderPayCard payCard, ICurrency tenderAmount) throws PosException;
    void run();
    int getApplicationState();
    boolean getPromptCardInsert();
    boolean isProcessing();
    boolean isVoidableInLine();
    void setKeyedCardPostamble(boolean connectionTested);
    void setKeyedCardPreamble(boolean connectionTested);
    void setInteractionCompleted();
    void setPromptCardInsert(boolean promptCardInsert);
    void cancelCardRead();
    boolean checkCardReader();
    int startKeyedTransaction(IPayCardDetails cardDetails, boolean reAppearance, boolean prescribedTransaction);
    int startKeyedTransaction(IPayCardDetails cardDetails, boolean reAppearance, boolean prescribedTransaction, boolean displayProgress);
    void promptCardEntry(int entryMode);
    int confirmAuth();
    int authorize();
    int checkCardReaderStatus();
    IDeviceControl getDeviceController(String controllerClass);
    void setInteractionCompleted(boolean transactionCancelled);
    int login(String userid, String password);
    int logout(String parameters);
    int eftUpdate();
    int reverseAuth();
    String getEMVAuditReceipt();
}
