package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ISkuLevelRestrict extends uk.co.calvanex.system.iface.IData
{
    public void setRestrictionID(java.math.BigDecimal p0);
    public void setRestrictionKey(String p0);
    public void setRestrictionKeyType(java.math.BigDecimal p0);
    public void setRestrictionValcID(java.math.BigDecimal p0);
}
