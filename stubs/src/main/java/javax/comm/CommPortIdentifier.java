/*
 * Stand-in for the Java Communications API (javax.comm) class of the same name. Only the members
 * the hand-held terminal calls. This stand-in knows no serial ports: every port lookup fails.
 */
package javax.comm;

public class CommPortIdentifier {
    private final String name;

    private CommPortIdentifier(String name) {
        this.name = name;
    }

    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
        throw new NoSuchPortException("no serial port " + portName);
    }

    public String getName() {
        return name;
    }

    public CommPort open(String appName, int timeout) throws PortInUseException {
        throw new PortInUseException(name);
    }
}
