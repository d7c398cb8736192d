/* Stand-in for the till application's uk.co.calvanex.beanstore.esocket.ESocketEvent (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.esocket;

public class ESocketEvent {
    public static final String PIN_ENTRY = "PIN_ENTRY";
}
