/* Stand-in for the till application's uk.co.calvanex.beanstore.cardTenderSupport.ICardRangeLookup (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.cardTenderSupport;

public interface ICardRangeLookup {
    ICardRange fetchEmpty();
    ICardRange[] fetchAll();
}
