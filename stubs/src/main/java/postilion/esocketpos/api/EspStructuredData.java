/* Stand-in for the eSocket.POS card processor API class postilion.esocketpos.api.EspStructuredData (outside code): called members only; it declines every authorisation. */
package postilion.esocketpos.api;

public class EspStructuredData {
    public void setNamedValue(String a0, String a1) {  }
    public String getNamedValue(String a0) { return null; }
}
