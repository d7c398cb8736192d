package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IDeviceLvl5Link extends uk.co.calvanex.system.iface.IData
{
    public void setDeviceId(java.math.BigDecimal p0);
    public void setLevel5(uk.co.calvanex.beanstore.posbase.ILevel5 p0);
}
