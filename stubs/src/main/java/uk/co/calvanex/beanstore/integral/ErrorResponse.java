/* Stand-in for the till application's uk.co.calvanex.beanstore.integral.ErrorResponse (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.integral;

public class ErrorResponse implements IErrorResponse {
    public ErrorResponse(String a0) { }
    public String getErrorMessage() { return null; }
}
