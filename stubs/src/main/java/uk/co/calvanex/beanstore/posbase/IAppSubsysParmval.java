/* Stand-in for the till application's uk.co.calvanex.beanstore.posbase.IAppSubsysParmval (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.posbase;

public interface IAppSubsysParmval {
    String getValue();
}
