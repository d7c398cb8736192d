package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IDateTimeRestrictionLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.IDateTimeRestriction fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.IDateTimeRestriction fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
