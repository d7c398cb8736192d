/* Stand-in for the till application's AppSubsysParmvalLookup service (outside code, not in this project): the till's application subsystem parameters; this stand-in holds none, so no stored card-payment checksum is found. */
package uk.co.calvanex.beanstore.posbase;

public class AppSubsysParmvalLookup extends uk.co.calvanex.system.base.BasicSupport implements IAppSubsysParmvalLookup {
    public IAppSubsysParmval fetchEqual(String name) {
        return null;
    }
}
