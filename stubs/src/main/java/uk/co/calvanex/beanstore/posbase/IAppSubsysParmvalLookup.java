/* Stand-in for the till application's uk.co.calvanex.beanstore.posbase.IAppSubsysParmvalLookup (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.posbase;

public interface IAppSubsysParmvalLookup {
    IAppSubsysParmval fetchEqual(String a0);
}
