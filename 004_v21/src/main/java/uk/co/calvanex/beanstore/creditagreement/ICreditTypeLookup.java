package uk.co.calvanex.beanstore.creditagreement;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ICreditTypeLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.creditagreement.ICreditType fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.creditagreement.ICreditType fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
