/* Stand-in for the eSocket.POS card processor API class postilion.esocketpos.api.EspTransaction (outside code): called members only; it declines every authorisation. */
package postilion.esocketpos.api;

public class EspTransaction implements ITransaction {
    /** The kinds of transaction eSocket.POS takes. */
    public static final class Type {
        public static final String PURCHASE = "PURCHASE";
        public static final String REFUND = "REFUND";
    }
    /**
     * Every setter here ignores its argument, and every getter other than the action and response
     * codes gives null or false, so no value set is ever read back, whereas the eSocket.POS
     * transaction holds the fields it is given and those of the answer.
     */
    public void setRetrievalRefNr(String a0) {  }
    public void setTransactionId(String a0) {  }
    public void setMessageType(String a0) {  }
    public void setPosCondition(String a0) {  }
    public String getPosCondition() { return null; }
    public void setExtendedTransactionType(String a0) {  }
    /**
     * A caller that fetches the structured data in order to set named values on it gets null here,
     * so it has nothing to call setNamedValue on.
     */
    public EspStructuredData getStructuredData() { return null; }
    public void setStructuredData(EspStructuredData a0) {  }
    /**
     * Gives null even after setType(Type.PURCHASE) or setType(Type.REFUND), so code that branches
     * on the type matches neither kind.
     */
    public String getType() { return null; }
    public void setCashbackAmount(String a0) {  }
    public void setEmvAmountOther(String a0) {  }
    /** Every transaction comes back declined (action code 1). */
    public String getActionCode() { return "1"; }
    public void setReversal(boolean a0) {  }
    public String getMerchantId() { return null; }
    public Object getEmvApplicationLabel() { return null; }
    public String getPanEntryMode() { return null; }
    /** 05: do not honour. */
    public String getResponseCode() { return "05"; }
    public String getAuthorizationNumber() { return null; }
    public String getExpiryDate() { return null; }
    public String getStartDate() { return null; }
    public String getMessageReasonCode() { return null; }
    public Object getReferralTelephone() { return null; }
    public String getAuthorizationProfile() { return null; }
    public boolean isSignatureRequired() { return false; }
    public Object getEmvApplicationIdentifier() { return null; }
    public Object getEmvCryptogram() { return null; }
    public Object getEmvCryptogramInformationData() { return null; }
    public String getEmvAuthorizationResponseCode() { return null; }
    public Object getEmvTransactionCurrencyCode() { return null; }
    public Object getEmvTerminalCountryCode() { return null; }
    public Object getEmvApplicationInterchangeProfile() { return null; }
    public Object getEmvApplicationUsageControl() { return null; }
    public Object getEmvCvmResults() { return null; }
    public Object getEmvTerminalVerificationResult() { return null; }
    public Object getEmvTransactionStatusInformation() { return null; }
    public Object getEmvTerminalType() { return null; }
    public Object getEmvTerminalCapabilities() { return null; }
    public String getEmvTransactionType() { return null; }
    public String getEmvTransactionDate() { return null; }
    public String getEmvApplicationTransactionCounter() { return null; }
    public String getEmvUnpredictableNumber() { return null; }
    public String getEmvIssuerApplicationData() { return null; }
    public String getEmvApplicationVersionNumber() { return null; }
    public String getCardSequenceNumber() { return null; }
    public Object getCurrencyCode() { return null; }
    public String getServiceRestrictionCode() { return null; }
    public Object getRetrievalRefNr() { return null; }
    public String getExtendedTransactionType() { return null; }
    public Object getMessageType() { return null; }
    public Object getTransactionId() { return null; }
    public Object getTransactionAmount() { return null; }
    public Object getCashbackAmount() { return null; }
    public Object getCardProductName() { return null; }
    public Object getFallbackType() { return null; }
    public Object getAuthorizingAgent() { return null; }
    public Object getEmvAmount() { return null; }
    public Object getEmvAmountOther() { return null; }
    public Object getEmvCvmList() { return null; }
    public Object getEmvInterfaceDeviceSerialNumber() { return null; }
    public Object getEmvIssuerActionCodeDefault() { return null; }
    public Object getEmvIssuerActionCodeDenial() { return null; }
    public Object getEmvIssuerActionCodeOnline() { return null; }
    public Object getEmvIssuerCodeTableIndex() { return null; }
    public Object getEmvIssuerScriptResults() { return null; }
    public Object getEmvTerminalApplicationVersionNumber() { return null; }
    public Object getEmvTransactionCategoryCode() { return null; }
    public Object getEmvTransactionSequenceCounter() { return null; }
    public void setResponseCode(String a0) {  }
    public void setMessageReasonCode(String a0) {  }
    public void setExpiryDate(String a0) {  }
    public void setEmvAmount(String a0) {  }
    public void setTransactionAmount(String a0) {  }
    public void setAuthorizationNumber(String a0) {  }
    public void setCardSequenceNumber(String a0) {  }
    public void setCurrencyCode(Object a0) {  }
    public void setStartDate(String a0) {  }
    public void setEmvTransactionType(String a0) {  }
    public void setEmvApplicationTransactionCounter(String a0) {  }
    public void setEmvApplicationVersionNumber(String a0) {  }
    public void setEmvUnpredictableNumber(String a0) {  }
    public void setEmvTransactionDate(String a0) {  }
    public void setEmvCryptogram(String a0) {  }
    public void setEmvApplicationIdentifier(String a0) {  }
    public void setEmvApplicationInterchangeProfile(String a0) {  }
    public void setEmvApplicationLabel(String a0) {  }
    public void setEmvApplicationUsageControl(String a0) {  }
    public void setEmvAuthorizationResponseCode(String a0) {  }
    public void setEmvCryptogramInformationData(String a0) {  }
    public void setEmvCvmResults(String a0) {  }
    public void setEmvIssuerApplicationData(String a0) {  }
    public void setEmvTerminalCapabilities(String a0) {  }
    public void setEmvTerminalCountryCode(String a0) {  }
    public void setEmvTerminalType(String a0) {  }
    public void setEmvTerminalVerificationResult(String a0) {  }
    public void setEmvTransactionCurrencyCode(String a0) {  }
    public void setType(String a0) {  }
}
