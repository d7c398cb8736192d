package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ISkuProdsizeLink extends uk.co.calvanex.system.iface.IData
{
    public void setSizeCode(String p0);
    public void setSkuCode(String p0);
}
