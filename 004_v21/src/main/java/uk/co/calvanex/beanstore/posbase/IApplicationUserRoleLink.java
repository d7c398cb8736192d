package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IApplicationUserRoleLink extends uk.co.calvanex.system.iface.IData
{
    public java.math.BigDecimal getRoleId();
    public void setApplicationUserId(java.math.BigDecimal p0);
    public void setRoleId(java.math.BigDecimal p0);
}
