/* Stand-in for the till application's uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.cardProcessing;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.beanstore.posbase.IMedia;
import uk.co.calvanex.system.iface.IOnlineAuthorizationReply;

public interface IPayCardDetails extends uk.co.calvanex.beanstore.cardTenderSupport.ICardDetails {
    String getCAV();
    String getECI();
    String getXID();
    String getATSD();
    void setCaptureMode(short a0);
    Object getAccountName();
    void setCardNumber(String a0);
    String getServiceCode();
    Object getZipCode();
    IOnlineAuthorizationReply getOLAResponse();
    void setCardHolderName(String a0);
    void setExpiryDate(String a0);
    void setServiceCode(String a0);
    void setIssuerMedia(IMedia a0);
    IMedia getIssuerMedia();
    Object getSortCode();
    void setAccountName(Object a0);
    void setHashedPAN(Object a0);
    void setStartDate(Object a0);
    void setZipCode(Object a0);
    void setCardRange(ICardRange a0);
    void setIssueNumber(int a0);
    void setOLAResponse(IOnlineAuthorizationReply a0);
}
