package uk.co.calvanex.beanstore.creditagreement;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ICreditType extends uk.co.calvanex.system.iface.IData
{
    public void setCreditTypeId(java.math.BigDecimal p0);
}
