package uk.co.calvanex.beanstore.cardTenderSupport;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IHotCardList extends uk.co.calvanex.system.iface.IData
{
    public void setPan(String p0);
}
