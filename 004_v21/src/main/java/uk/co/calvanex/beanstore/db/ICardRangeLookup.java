package uk.co.calvanex.beanstore.db;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ICardRangeLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.cardTenderSupport.ICardRange fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.cardTenderSupport.ICardRange fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
