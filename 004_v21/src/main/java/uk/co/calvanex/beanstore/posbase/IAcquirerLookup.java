package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IAcquirerLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.IAcquirer fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.IAcquirer fetchEqual(int p0) throws uk.co.calvanex.system.error.VException;
}
