package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ISkuProdsizeLinkLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.ISkuProdsizeLink fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.ISkuProdsizeLink fetchEqual(String p0, String p1) throws uk.co.calvanex.system.error.VException;
}
