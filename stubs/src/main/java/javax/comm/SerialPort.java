/*
 * Stand-in for the Java Communications API (javax.comm) class of the same name. Only the members
 * the hand-held terminal calls. This stand-in knows no serial ports: every port lookup fails.
 */
package javax.comm;

public abstract class SerialPort extends CommPort {
    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = 1;
    public static final int PARITY_NONE = 0;
    public static final int FLOWCONTROL_NONE = 0;
    public static final int FLOWCONTROL_RTSCTS_IN = 1;
    public static final int FLOWCONTROL_RTSCTS_OUT = 2;
    public static final int FLOWCONTROL_XONXOFF_IN = 4;
    public static final int FLOWCONTROL_XONXOFF_OUT = 8;
    public abstract void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException;
    public abstract void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException;
    public abstract int getBaudRate();
    public abstract int getDataBits();
    public abstract int getStopBits();
    public abstract int getParity();
    public abstract int getFlowControlMode();
}
