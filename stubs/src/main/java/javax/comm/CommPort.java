/*
 * Stand-in for the Java Communications API (javax.comm) class of the same name. Only the members
 * the hand-held terminal calls. This stand-in knows no serial ports: every port lookup fails.
 */
package javax.comm;

public abstract class CommPort {
    public abstract void close();
    public abstract void enableReceiveTimeout(int rcvTimeout) throws UnsupportedCommOperationException;
    public abstract int getReceiveTimeout();
    public abstract java.io.InputStream getInputStream() throws java.io.IOException;
    public abstract java.io.OutputStream getOutputStream() throws java.io.IOException;
    public String getName() { return null; }
}
