package uk.co.calvanex.beanstore.address;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IAddressType extends uk.co.calvanex.system.iface.IData
{
    public void setAddressType(String p0);
}
