/* Stand-in for the till application's uk.co.calvanex.beanstore.paycard.IStatusData (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.paycard;

public interface IStatusData {
}
