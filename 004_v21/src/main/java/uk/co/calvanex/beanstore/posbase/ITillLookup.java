package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ITillLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.ITill fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.ITill fetchEqual(String p0, uk.co.calvanex.beanstore.posbase.IStoreParams p1) throws uk.co.calvanex.system.error.VException;
}
