package uk.co.calvanex.beanstore.db;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IMediaInfoLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.IMediaInfo fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.IMediaInfo fetchEqual(uk.co.calvanex.beanstore.posbase.IMediaType p0, short p1) throws uk.co.calvanex.system.error.VException;
}
