/* Stand-in for the till application's uk.co.calvanex.beanstore.cardProcessing.PayCardException (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.cardProcessing;

public class PayCardException extends uk.co.calvanex.system.error.PosException {
}
