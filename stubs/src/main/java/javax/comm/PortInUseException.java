/*
 * Stand-in for the Java Communications API (javax.comm) class of the same name. Only the members
 * the hand-held terminal calls. This stand-in knows no serial ports: every port lookup fails.
 */
package javax.comm;

public class PortInUseException extends Exception {
    public String currentOwner;

    public PortInUseException(String owner) {
        super("port in use");
        this.currentOwner = owner;
    }
}
