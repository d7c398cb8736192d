package uk.co.calvanex.beanstore.loyalty;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ICustomerLoyaltyCard extends uk.co.calvanex.system.iface.IData
{
    public void setLoyaltyCardNumber(String p0);
}
