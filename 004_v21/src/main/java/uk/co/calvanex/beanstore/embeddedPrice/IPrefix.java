package uk.co.calvanex.beanstore.embeddedPrice;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IPrefix extends uk.co.calvanex.system.iface.IData
{
    public void setPrefixID(String p0);
}
