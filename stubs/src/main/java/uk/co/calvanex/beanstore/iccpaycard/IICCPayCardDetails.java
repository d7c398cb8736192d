/* Stand-in for the till application's uk.co.calvanex.beanstore.iccpaycard.IICCPayCardDetails (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.iccpaycard;

public interface IICCPayCardDetails extends uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails {
}
