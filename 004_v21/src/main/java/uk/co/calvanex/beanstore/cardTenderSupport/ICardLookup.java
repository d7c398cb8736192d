package uk.co.calvanex.beanstore.cardTenderSupport;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ICardLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.cardTenderSupport.ICard fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.cardTenderSupport.ICard fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
