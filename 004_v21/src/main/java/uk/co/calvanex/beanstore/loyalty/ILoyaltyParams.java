package uk.co.calvanex.beanstore.loyalty;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ILoyaltyParams extends uk.co.calvanex.system.iface.IData
{
    public void setLoyaltyParamID(java.math.BigDecimal p0);
}
