/*
 * Stand-in for the Symbol (Motorola) mobile device Java API class of the same name. Only the members
 * the hand-held terminal calls; on a desktop there is no such device, so every feature reports
 * itself unsupported and every call does nothing.
 */
package symbol;

public class Symbol {
    public static void initPackage() {
    }

    /** No built-in scanner on a desktop. */
    public static ScannerDevice[] getScannerDeviceList() {
        return new ScannerDevice[0];
    }
}
