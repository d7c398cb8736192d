/* Stand-in for the till application's uk.co.calvanex.beanstore.paycard.PayCardTransaction (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.paycard;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;

public class PayCardTransaction implements IPayCardTransaction {
    /** The values set, by property name; a getter of a value never set gives null, 0 or false. */
    protected final java.util.HashMap values = new java.util.HashMap();
    public PayCardTransaction(String a0, int a1) { }
    public PayCardTransaction(String a0, String a1, Object a2, Object a3, Object a4, short a5) { }
    public PayCardTransaction() { }
    public int getAuthorized() { Object v = values.get("Authorized"); return v == null ? 0 : (Integer) v; }
    public Object getTrack2Data() { return values.get("Track2Data"); }
    public String getPAN() { return (String) values.get("PAN"); }
    public void setTransactionType(int a0) { values.put("TransactionType", a0); }
    public void setTransactionNumber(int a0) { values.put("TransactionNumber", a0); }
    public int getEntryType() { Object v = values.get("EntryType"); return v == null ? 0 : (Integer) v; }
    public String getTerminalID() { return (String) values.get("TerminalID"); }
    public int getTransactionType() { Object v = values.get("TransactionType"); return v == null ? 0 : (Integer) v; }
    public void setCardType(int a0) { values.put("CardType", a0); }
    public void setADR(String a0) { values.put("ADR", a0); }
    public void setEntryType(int a0) { values.put("EntryType", a0); }
    public void setTerminalID(String a0) { values.put("TerminalID", a0); }
    public void setCurrencyCode(int a0) { values.put("CurrencyCode", a0); }
    public void setCurrencyExp(int a0) { values.put("CurrencyExp", a0); }
    public void setAmount(int a0) { values.put("Amount", a0); }
    public int getAmount() { Object v = values.get("Amount"); return v == null ? 0 : (Integer) v; }
    public void setCashBackAmount(int a0) { values.put("CashBackAmount", a0); }
    public int getCashBackAmount() { Object v = values.get("CashBackAmount"); return v == null ? 0 : (Integer) v; }
    public void setSignatureStatus(int a0) { values.put("SignatureStatus", a0); }
    public int getSignatureStatus() { Object v = values.get("SignatureStatus"); return v == null ? 0 : (Integer) v; }
    public void setCVMStatus(int a0) { values.put("CVMStatus", a0); }
    public void setAuthorizationCode(String a0) { values.put("AuthorizationCode", a0); }
    public void setAuthorizationMessage(String a0) { values.put("AuthorizationMessage", a0); }
    public void setAuthorized(int a0) { values.put("Authorized", a0); }
    public String getAuthorizationCode() { return (String) values.get("AuthorizationCode"); }
    public void setPostCode(String a0) { values.put("PostCode", a0); }
    public void setHouseNumber(String a0) { values.put("HouseNumber", a0); }
    public void setExpiryDate(String a0) { values.put("ExpiryDate", a0); }
    public void setIssueNumber(String a0) { values.put("IssueNumber", a0); }
    public void setStartDate(String a0) { values.put("StartDate", a0); }
    public void setValidCard(boolean a0) { values.put("ValidCard", a0); }
    public void setTransactionAllowed(boolean a0) { values.put("TransactionAllowed", a0); }
    public void setKeyedCardPreamble(boolean a0) { values.put("KeyedCardPreamble", a0); }
    public void setKeyedCardPostamble(boolean a0) { values.put("KeyedCardPostamble", a0); }
    public void setPINFailureAction(int a0) { values.put("PINFailureAction", a0); }
    public int getTransactionNumber() { Object v = values.get("TransactionNumber"); return v == null ? 0 : (Integer) v; }
    public int getResult() { Object v = values.get("Result"); return v == null ? 0 : (Integer) v; }
    public boolean getAuthorizationMethod() { Object v = values.get("AuthorizationMethod"); return v == null ? false : (Boolean) v; }
    public void setResult(int a0) { values.put("Result", a0); }
    public boolean isKeyedCardPreamble() { Object v = values.get("KeyedCardPreamble"); return v == null ? false : (Boolean) v; }
    public boolean isKeyedCardPostamble() { Object v = values.get("KeyedCardPostamble"); return v == null ? false : (Boolean) v; }
    public String getHashedPAN() { return (String) values.get("HashedPAN"); }
    public void setExtendedProperty(String a0, int a1) {  }
    public void setIin(String a0) { values.put("Iin", a0); }
    public void setCardRange(ICardRange a0) { values.put("CardRange", a0); }
    public String getInternalEncryptedPAN() { return (String) values.get("InternalEncryptedPAN"); }
    public void setAuthorizationMethod(boolean a0) { values.put("AuthorizationMethod", a0); }
    public int getEFTSequenceNumber() { Object v = values.get("EFTSequenceNumber"); return v == null ? 0 : (Integer) v; }
    public String getExpiryDate() { return (String) values.get("ExpiryDate"); }
    public String getExternalEncryptedPAN() { return (String) values.get("ExternalEncryptedPAN"); }
    public String getIssueNumber() { return (String) values.get("IssueNumber"); }
    public String getStartDate() { return (String) values.get("StartDate"); }
    public String getPostCode() { return (String) values.get("PostCode"); }
    public String getHouseNumber() { return (String) values.get("HouseNumber"); }
    public void setInternalEncryptedPAN(String a0) { values.put("InternalEncryptedPAN", a0); }
    public void setExternalEncryptedPAN(String a0) { values.put("ExternalEncryptedPAN", a0); }
    public void setHashedPAN(String a0) { values.put("HashedPAN", a0); }
    public void setPAN(String a0) { values.put("PAN", a0); }
    public ICardRange getCardRange() { return (ICardRange) values.get("CardRange"); }
    public Object getAID() { return values.get("AID"); }
    public String getApplicationLabel() { return (String) values.get("ApplicationLabel"); }
    public String getApplicationPANSequence() { return (String) values.get("ApplicationPANSequence"); }
    public void setCVM(int a0) { values.put("CVM", a0); }
    public int getCVM() { Object v = values.get("CVM"); return v == null ? 0 : (Integer) v; }
    public void setIccData(String a0) { values.put("IccData", a0); }
    public void setVoidReason(int a0) { values.put("VoidReason", a0); }
    public int getVoidReason() { Object v = values.get("VoidReason"); return v == null ? 0 : (Integer) v; }
    public void setExtendedProperty(String a0, Exception a1) {  }
    public Object getCardProductName() { return values.get("CardProductName"); }
    public int getCashBackMaximum() { Object v = values.get("CashBackMaximum"); return v == null ? 0 : (Integer) v; }
    public void setCashBackMaximum(int a0) { values.put("CashBackMaximum", a0); }
    public void setCardProductName(String a0) { values.put("CardProductName", a0); }
    public void setApplicationPANSequence(String a0) { values.put("ApplicationPANSequence", a0); }
    public void setAID(String a0) { values.put("AID", a0); }
    public void setCryptogramValue(String a0) { values.put("CryptogramValue", a0); }
    public void setCryptogramType(String a0) { values.put("CryptogramType", a0); }
    public void setMerchantID(String a0) { values.put("MerchantID", a0); }
    public void setReceiptReference(String a0) { values.put("ReceiptReference", a0); }
    public void setEFTSequenceNumber(int a0) { values.put("EFTSequenceNumber", a0); }
    public boolean isTransactionAllowed() { Object v = values.get("TransactionAllowed"); return v == null ? false : (Boolean) v; }
    public boolean isValidCard() { Object v = values.get("ValidCard"); return v == null ? false : (Boolean) v; }
    public void setReference(String a0) { values.put("Reference", a0); }
    public int getCurrencyExp() { Object v = values.get("CurrencyExp"); return v == null ? 0 : (Integer) v; }
    public void setExtendedProperty(String a0, String a1) {  }
    public String getReference() { return (String) values.get("Reference"); }
    public String getTransactionDateTime() { return (String) values.get("TransactionDateTime"); }
    public void setMerchantReceiptText(String a0) { values.put("MerchantReceiptText", a0); }
    public void setCustomerReceiptText(String a0) { values.put("CustomerReceiptText", a0); }
    public void setReference(Object a0) { values.put("Reference", a0); }
    public void setCAVV(Object a0) { values.put("CAVV", a0); }
    public void setECI(Object a0) { values.put("ECI", a0); }
    public void setXid(Object a0) { values.put("Xid", a0); }
    public void setATSD(Object a0) { values.put("ATSD", a0); }
    public void setApplicationEffectiveDate(Object a0) { values.put("ApplicationEffectiveDate", a0); }
    public void setApplicationExpiryDate(Object a0) { values.put("ApplicationExpiryDate", a0); }
    public void setApplicationLabel(Object a0) { values.put("ApplicationLabel", a0); }
    public void setAcqTerminalID(Object a0) { values.put("AcqTerminalID", a0); }
    public void setCryptogramInformationData(Object a0) { values.put("CryptogramInformationData", a0); }
    public void setAcqSequenceNumber(int a0) { values.put("AcqSequenceNumber", a0); }
}
