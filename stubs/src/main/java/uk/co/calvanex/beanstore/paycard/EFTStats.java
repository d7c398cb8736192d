/* Stand-in for the till application's uk.co.calvanex.beanstore.paycard.EFTStats (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.paycard;

public class EFTStats {
    public EFTStats getEFTStats(boolean a0) { return null; }
}
