/*
 * Stand-in for the Symbol (Motorola) mobile device Java API class of the same name. Only the members
 * the hand-held terminal calls; on a desktop there is no such device, so every feature reports
 * itself unsupported and every call does nothing.
 */
package symbol;

public class Printer {
    /** No Symbol printer driver on a desktop: the caller falls back to its default names. */
    public static String[] getPrintersList() {
        throw new UnsupportedOperationException("no Symbol printer driver");
    }
}
