package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IPriceLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.IPrice fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.IPrice fetchEqual(String p0, uk.co.calvanex.util.LocalTimestamp p1, String p2, uk.co.calvanex.beanstore.posbase.IPriceBand p3) throws uk.co.calvanex.system.error.VException;
}
