/* Stand-in for the till application's uk.co.calvanex.beanstore.cardProcessing.PayCardDetails (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.cardProcessing;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.system.iface.IMSRInput;
import uk.co.calvanex.beanstore.posbase.IMedia;
import uk.co.calvanex.system.iface.IOnlineAuthorizationReply;

public class PayCardDetails implements IPayCardDetails {
    /** The values set, by property name; a getter of a value never set gives null, 0 or false. */
    protected final java.util.HashMap values = new java.util.HashMap();
    public PayCardDetails(String a0) { }
    public PayCardDetails() { }
    public short getCaptureMode() { Object v = values.get("CaptureMode"); return v == null ? (short) 0 : (Short) v; }
    public String getTrack2Data() { return (String) values.get("Track2Data"); }
    public String getCardNumber() { return (String) values.get("CardNumber"); }
    public Object getCvv2() { return values.get("Cvv2"); }
    public String getExpiryDate() { return (String) values.get("ExpiryDate"); }
    public String getStartDate() { return (String) values.get("StartDate"); }
    public int getIssueNumber() { Object v = values.get("IssueNumber"); return v == null ? 0 : (Integer) v; }
    public ICardRange getCardRange() { return (ICardRange) values.get("CardRange"); }
    public IMSRInput getMsrData() { return (IMSRInput) values.get("MsrData"); }
    public String getCAV() { return (String) values.get("CAV"); }
    public String getECI() { return (String) values.get("ECI"); }
    public String getXID() { return (String) values.get("XID"); }
    public String getATSD() { return (String) values.get("ATSD"); }
    public void setCaptureMode(short a0) { values.put("CaptureMode", a0); }
    public Object getAccountName() { return values.get("AccountName"); }
    public void setCardNumber(String a0) { values.put("CardNumber", a0); }
    public String getServiceCode() { return (String) values.get("ServiceCode"); }
    public Object getZipCode() { return values.get("ZipCode"); }
    public IOnlineAuthorizationReply getOLAResponse() { return (IOnlineAuthorizationReply) values.get("OLAResponse"); }
    public void setCardHolderName(String a0) { values.put("CardHolderName", a0); }
    public void setExpiryDate(String a0) { values.put("ExpiryDate", a0); }
    public void setServiceCode(String a0) { values.put("ServiceCode", a0); }
    public void setIssuerMedia(IMedia a0) { values.put("IssuerMedia", a0); }
    public IMedia getIssuerMedia() { return (IMedia) values.get("IssuerMedia"); }
    public Object getSortCode() { return values.get("SortCode"); }
    public void setAccountName(Object a0) { values.put("AccountName", a0); }
    public void setHashedPAN(Object a0) { values.put("HashedPAN", a0); }
    public void setStartDate(Object a0) { values.put("StartDate", a0); }
    public void setZipCode(Object a0) { values.put("ZipCode", a0); }
    public void setCardRange(ICardRange a0) { values.put("CardRange", a0); }
    public void setIssueNumber(int a0) { values.put("IssueNumber", a0); }
    public void setOLAResponse(IOnlineAuthorizationReply a0) { values.put("OLAResponse", a0); }
}
