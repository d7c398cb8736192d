package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IAccessPointLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.IAccessPoint fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.IAccessPoint fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
