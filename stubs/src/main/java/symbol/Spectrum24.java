/*
 * Stand-in for the Symbol (Motorola) mobile device Java API class of the same name. Only the members
 * the hand-held terminal calls; on a desktop there is no such device, so every feature reports
 * itself unsupported and every call does nothing.
 */
package symbol;

public class Spectrum24 {
    /** No Spectrum24 wireless radio on a desktop. */
    public static boolean isSupported() {
        return false;
    }

    public static boolean getAssociationStatus() {
        return false;
    }

    public static int getSignalStrength() {
        return 0;
    }

    public static String getAPMacAddressString() {
        return "";
    }

    public static String getESSID() {
        return "";
    }

    public static int getLinkSpeed() {
        return 0;
    }

    public static int getSignalQuality() {
        return 0;
    }
}
