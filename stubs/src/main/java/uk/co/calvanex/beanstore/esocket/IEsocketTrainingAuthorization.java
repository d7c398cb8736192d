/* Stand-in for the till application's uk.co.calvanex.beanstore.esocket.IEsocketTrainingAuthorization (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.esocket;
import uk.co.calvanex.system.iface.IMSRInput;

public interface IEsocketTrainingAuthorization {
    void notify(IMSRInput a0);
}
