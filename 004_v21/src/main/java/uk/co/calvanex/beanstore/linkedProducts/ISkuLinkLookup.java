package uk.co.calvanex.beanstore.linkedProducts;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ISkuLinkLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.linkedProducts.ISkuLink fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.linkedProducts.ISkuLink fetchEqual(uk.co.calvanex.beanstore.posbase.ISku p0, String p1, uk.co.calvanex.beanstore.posbase.ISku p2) throws uk.co.calvanex.system.error.VException;
}
