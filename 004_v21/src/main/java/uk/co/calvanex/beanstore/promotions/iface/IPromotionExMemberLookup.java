package uk.co.calvanex.beanstore.promotions.iface;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IPromotionExMemberLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.promotions.iface.IPromotionExMember fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.promotions.iface.IPromotionExMember fetchEqual(java.math.BigDecimal p0, java.math.BigDecimal p1, java.math.BigDecimal p2, java.math.BigDecimal p3) throws uk.co.calvanex.system.error.VException;
}
