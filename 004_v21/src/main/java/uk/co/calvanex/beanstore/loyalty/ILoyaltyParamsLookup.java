package uk.co.calvanex.beanstore.loyalty;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ILoyaltyParamsLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.loyalty.ILoyaltyParams fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.loyalty.ILoyaltyParams fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
