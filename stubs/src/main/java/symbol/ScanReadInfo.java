/*
 * Stand-in for the Symbol (Motorola) mobile device Java API class of the same name. Only the members
 * the hand-held terminal calls; on a desktop there is no such device, so every feature reports
 * itself unsupported and every call does nothing.
 */
package symbol;

public class ScanReadInfo {
    /** Read status: data is available. */
    public static final int STATUS_DATA = 2;

    public Object data;
    public int type;
    private int status;
    private int id;

    public ScanReadInfo(int id, int status, int type, Object data) {
        this.id = id;
        this.status = status;
        this.type = type;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public int getID() {
        return id;
    }
}
