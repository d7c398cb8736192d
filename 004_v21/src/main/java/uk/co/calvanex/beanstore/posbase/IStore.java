package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IStore extends uk.co.calvanex.system.iface.IData
{
    public String getCompanyCode();
    public String getStoreCode();
    public void setId(java.math.BigDecimal p0);
}
