package uk.co.calvanex.beanstore.creditagreement;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ICreditProvider extends uk.co.calvanex.system.iface.IData
{
    public void setCreditProviderId(java.math.BigDecimal p0);
}
