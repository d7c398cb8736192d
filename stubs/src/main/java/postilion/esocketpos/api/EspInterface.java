/* Stand-in for the eSocket.POS card processor API class postilion.esocketpos.api.EspInterface (outside code): called members only; it declines every authorisation. */
package postilion.esocketpos.api;
import java.util.Properties;

public class EspInterface {
    public void startConfigAgent(Properties a0) {  }
    public void initTerminal(String a0, Properties a1) {  }
    public void closeConfigAgent() {  }
    public void close(String a0) {  }
    public EspTransaction newTransaction() { return null; }
    public void onEvent(String a0, String a1, String a2) {  }
    public String callback(String a0, String a1, String a2) { return null; }
    /** No eSocket.POS server here: the request comes back as its own answer, which declines. */
    public ITransaction send(String a0, ITransaction a1) { return a1; }
    public EspInquiry newInquiry() { return null; }
    public void registerEvent(String a0, IEspEventProcessor a1, String a2) {  }
    public void registerCallback(String a0, IEspEventProcessor a1, String a2) {  }
}
