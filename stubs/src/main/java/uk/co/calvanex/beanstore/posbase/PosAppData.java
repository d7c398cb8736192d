/* Stand-in for the till application's application data (outside code, not in this project): named values, flags read as booleans. */
package uk.co.calvanex.beanstore.posbase;

public class PosAppData implements IPosAppData {
    private final java.util.Hashtable values = new java.util.Hashtable();

    public Object getValue(String name) { return values.get(name); }

    public void setValue(String name, Object value) {
        if (value == null) values.remove(name); else values.put(name, value);
    }

    /** A flag is set when its value is Boolean.TRUE or the text "true". */
    public boolean getBooleanValue(String name) {
        Object v = values.get(name);
        return Boolean.TRUE.equals(v) || "true".equals(v);
    }
}
