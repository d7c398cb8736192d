package uk.co.calvanex.beanstore.carParkRefund;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ICarParkLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.carParkRefund.ICarPark fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.carParkRefund.ICarPark fetchEqual(uk.co.calvanex.beanstore.posbase.IStore p0) throws uk.co.calvanex.system.error.VException;
}
