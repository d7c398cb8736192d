package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ISkuLevelRestrictLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.ISkuLevelRestrict fetchEmpty() throws uk.co.calvanex.system.error.VException;
}
