package uk.co.calvanex.beanstore.promotions.iface;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IPromotionLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.promotions.iface.IPromotion fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.promotions.iface.IPromotion fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
