/* Stand-in for the till application's uk.co.calvanex.beanstore.cache.ICacheChangedNotifier (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.cache;
import uk.co.calvanex.system.iface.ICacheChangedListener;

public interface ICacheChangedNotifier {
    void addCacheChangedListener(ICacheChangedListener a0);
}
