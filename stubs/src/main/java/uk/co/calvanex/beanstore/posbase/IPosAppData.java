/* Stand-in for the till application's uk.co.calvanex.beanstore.posbase.IPosAppData (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.posbase;

/**
 * The till's application data: the framework's named values, with flags read as booleans.
 */
public interface IPosAppData extends uk.co.calvanex.system.iface.IAppData {
    boolean getBooleanValue(String name);
}
