/* Stand-in for the eSocket.POS card processor API class postilion.esocketpos.api.EspInquiry (outside code): called members only; it declines every authorisation. */
package postilion.esocketpos.api;

public class EspInquiry implements ITransaction {
    public String getExtendedTransactionType() { return null; }
}
