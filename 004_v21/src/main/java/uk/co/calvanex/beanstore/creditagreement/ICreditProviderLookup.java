package uk.co.calvanex.beanstore.creditagreement;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ICreditProviderLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.creditagreement.ICreditProvider fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.creditagreement.ICreditProvider fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
