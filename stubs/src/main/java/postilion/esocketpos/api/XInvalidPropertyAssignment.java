/* Stand-in for the eSocket.POS card processor API class postilion.esocketpos.api.XInvalidPropertyAssignment (outside code): called members only; it declines every authorisation. */
package postilion.esocketpos.api;

public class XInvalidPropertyAssignment extends Exception {
}
