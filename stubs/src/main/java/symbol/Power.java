/*
 * Stand-in for the Symbol (Motorola) mobile device Java API class of the same name. Only the members
 * the hand-held terminal calls; on a desktop there is no such device, so every feature reports
 * itself unsupported and every call does nothing.
 */
package symbol;

public class Power {
    /** Battery level meaning "no battery reading". */
    public static final int NO_READING = 4;

    public static boolean isSupported() {
        return false;
    }

    public static int getBatteryLevel() {
        return NO_READING;
    }

    public static int getBatteryPercent() {
        return 0;
    }
}
