package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ISubReasonLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.ISubReason fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.ISubReason fetchEqual(uk.co.calvanex.beanstore.posbase.IReason p0, String p1) throws uk.co.calvanex.system.error.VException;
}
