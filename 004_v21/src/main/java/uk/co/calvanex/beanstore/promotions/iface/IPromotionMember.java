package uk.co.calvanex.beanstore.promotions.iface;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IPromotionMember extends uk.co.calvanex.system.iface.IData
{
    public void setPromotionID(java.math.BigDecimal p0);
    public void setPromotionMemberID(java.math.BigDecimal p0);
    public void setPromotionSetID(java.math.BigDecimal p0);
}
