package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IReasonActionReasonLookup extends uk.co.calvanex.system.iface.ISupport
{
}
