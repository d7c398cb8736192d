/* Stand-in for the till application's uk.co.calvanex.beanstore.integral.IResponse (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.integral;

public interface IResponse {
}
