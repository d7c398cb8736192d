package uk.co.calvanex.beanstore.carParkRefund;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ICarPark extends uk.co.calvanex.system.iface.IData
{
    public void setId(java.math.BigDecimal p0);
    public void setStore(uk.co.calvanex.beanstore.posbase.IStore p0);
}
