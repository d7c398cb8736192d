/* Stand-in for the till application's uk.co.calvanex.beanstore.paycard.IAuthorizationData (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.paycard;

public interface IAuthorizationData {
}
