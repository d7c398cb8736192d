package uk.co.calvanex.beanstore.linkedProducts;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ISkuLink extends uk.co.calvanex.system.iface.IData
{
    public void setLinkType(String p0);
    public void setSku(uk.co.calvanex.beanstore.posbase.ISku p0);
    public void setSkuLink(uk.co.calvanex.beanstore.posbase.ISku p0);
}
