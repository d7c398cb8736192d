/* Stand-in for the till application's uk.co.calvanex.beanstore.esocket.IEsocketTrainingCardHandler (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.esocket;
import postilion.esocketpos.api.EspTransaction;
import postilion.esocketpos.api.IEspEventProcessor;
import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.paycard.IPayCardTransaction;

public interface IEsocketTrainingCardHandler {
    Object getHandlerCardNumber();
    IPayCardDetails getCardDetails();
    EspTransaction getResponse(EspTransaction a0);
    void setCancelled(boolean a0);
    int getActionCode();
    boolean getAuthorizationProfile();
    boolean transactionFlow(IEspEventProcessor a0, String a1, IPayCardTransaction a2);
}
