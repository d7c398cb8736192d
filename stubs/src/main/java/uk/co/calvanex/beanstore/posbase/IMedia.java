/* Stand-in for the till application's uk.co.calvanex.beanstore.posbase.IMedia (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.posbase;
import uk.co.calvanex.system.iface.ICurrency;

public interface IMedia {
    IMediaInfo getMediaInfo();
    ICurrency getAuthThreshold();
    ICurrencyInfo getCurrencyInfo();
}
