package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IPrice extends uk.co.calvanex.system.iface.IData
{
    public void setEffDateTime(uk.co.calvanex.util.LocalTimestamp p0);
    public void setPluSkuCode(String p0);
    public void setPriceCode(String p0);
}
