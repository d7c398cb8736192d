package uk.co.calvanex.beanstore.db;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ITaxInfoLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.ITaxInfo fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.ITaxInfo fetchEqual(short p0) throws uk.co.calvanex.system.error.VException;
}
