package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ISku extends uk.co.calvanex.system.iface.IData
{
    public boolean getCanSell();
    public uk.co.calvanex.beanstore.posbase.ILevel5 getLevel5();
    public void setSkuCode(String p0);
}
