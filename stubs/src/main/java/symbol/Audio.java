/*
 * Stand-in for the Symbol (Motorola) mobile device Java API class of the same name. Only the members
 * the hand-held terminal calls; on a desktop there is no such device, so every feature reports
 * itself unsupported and every call does nothing.
 */
package symbol;

public class Audio {
    public static boolean isSupported() {
        return false;
    }

    public static void playBeeper(String sound, int frequency, int duration) {
    }
}
