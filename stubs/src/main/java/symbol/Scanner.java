/*
 * Stand-in for the Symbol (Motorola) mobile device Java API class of the same name. Only the members
 * the hand-held terminal calls; on a desktop there is no such device, so every feature reports
 * itself unsupported and every call does nothing.
 */
package symbol;

public class Scanner {
    public Scanner(ScannerDevice device) {
    }

    public void enable() {
    }

    public void disable() {
    }

    public void cancelAll() {
    }

    public Decoder[] getSupportedDecoders() {
        return new Decoder[0];
    }

    /** A desktop has no scan engine, so a read never completes. */
    public void read(Decoder[] decoders, ScannerParams params, ScannerListener listener) {
    }
}
