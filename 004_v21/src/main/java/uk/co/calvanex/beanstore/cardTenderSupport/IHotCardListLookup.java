package uk.co.calvanex.beanstore.cardTenderSupport;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IHotCardListLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.cardTenderSupport.IHotCardList fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.cardTenderSupport.IHotCardList fetchEqual(String p0) throws uk.co.calvanex.system.error.VException;
}
