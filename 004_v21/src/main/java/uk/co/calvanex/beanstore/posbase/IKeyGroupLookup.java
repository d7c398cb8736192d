package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IKeyGroupLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.IKeyGroup fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.IKeyGroup fetchEqual(String p0) throws uk.co.calvanex.system.error.VException;
}
