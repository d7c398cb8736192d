package uk.co.calvanex.beanstore.promotions.iface;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IPromotionType extends uk.co.calvanex.system.iface.IData
{
    public void setType(String p0);
}
