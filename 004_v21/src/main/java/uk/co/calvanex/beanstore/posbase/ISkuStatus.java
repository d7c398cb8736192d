package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ISkuStatus extends uk.co.calvanex.system.iface.IData
{
    public void setSkuStatus(short p0);
}
