package uk.co.calvanex.beanstore.loyalty;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ICustomerLoyaltyCardLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.loyalty.ICustomerLoyaltyCard fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.loyalty.ICustomerLoyaltyCard fetchEqual(String p0) throws uk.co.calvanex.system.error.VException;
}
