/* Stand-in for the till application's uk.co.calvanex.beanstore.cardTenderSupport.ICardDetails (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.cardTenderSupport;
import uk.co.calvanex.system.iface.IMSRInput;

public interface ICardDetails {
    short getCaptureMode();
    String getTrack2Data();
    String getCardNumber();
    Object getCvv2();
    String getExpiryDate();
    String getStartDate();
    int getIssueNumber();
    ICardRange getCardRange();
    IMSRInput getMsrData();
}
