package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ISkuLevelRestrictRestrictionIDLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.ISkuLevelRestrict[] fetchByRestrictionID(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
