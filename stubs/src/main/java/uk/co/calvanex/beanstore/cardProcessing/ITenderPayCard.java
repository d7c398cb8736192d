/* Stand-in for the till application's uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.cardProcessing;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.beanstore.posbase.IReason;

public interface ITenderPayCard {
    int getCVM();
    ICurrency getValue();
    String getAuthorisationCode();
    String getTerminalID();
    int getEftSequenceNumber();
    short getCaptureMode();
    String getExpiryDate();
    String getMerchantID();
    String getHashedPAN();
    void setCardDetails(IPayCardDetails a0);
    void setValue(ICurrency a0);
    void setCashbackValue(ICurrency a0);
    boolean getVoided();
    String getExternalEncryptedPAN();
    Object getLegalTenderNumericCode();
    String getReference();
    ICurrency getValueMinusCashback();
    void setReceiptReference(String a0);
    void setAccountName(Object a0);
    void setReason(IReason a0);
    String getReceiptReference();
    String getStartDate();
    int getAuthMethod();
    String getMaskedCardNumber();
    void setHashedPAN(Object a0);
    void setInternalEncryptedPAN(Object a0);
    void setStartDate(Object a0);
    void setCardNumber(boolean a0);
    void setMedia(Object a0);
    void setAuthorisationCode(Object a0);
    void setSortCode(Object a0);
    void setCardNumber(Object a0);
    void setExternalEncryptedPAN(Object a0);
    void setLegalTenderNumericCode(Object a0);
    void setReference(Object a0);
    void setCardProductName(Object a0);
    void setMerchantID(Object a0);
    void setExpiryDate(String a0);
    void setCVM(int a0);
}
