package uk.co.calvanex.beanstore.cardTenderSupport;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ICardType extends uk.co.calvanex.system.iface.IData
{
    public String getOwnerType();
    public void setType(String p0);
}
