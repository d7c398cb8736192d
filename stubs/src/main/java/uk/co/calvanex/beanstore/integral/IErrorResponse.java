/* Stand-in for the till application's uk.co.calvanex.beanstore.integral.IErrorResponse (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.integral;

public interface IErrorResponse extends IResponse {
    String getErrorMessage();
}
