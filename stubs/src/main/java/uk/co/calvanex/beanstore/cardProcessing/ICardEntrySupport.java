/* Stand-in for the till application's uk.co.calvanex.beanstore.cardProcessing.ICardEntrySupport (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.cardProcessing;

public interface ICardEntrySupport {
    boolean processCardDetails(IPayCardDetails a0, boolean a1);
}
