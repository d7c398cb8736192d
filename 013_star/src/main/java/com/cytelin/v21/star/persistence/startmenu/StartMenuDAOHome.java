package com.cytelin.v21.star.persistence.startmenu;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

 /**
 * The DAO Home for the StartMenu data access interface.
 */
public class StartMenuDAOHome {

    /**
     * Returns the implementation class that this factory will return.
     * <p>
     * @return the class of the implementation or <code>null</code> if no implementation has been assigned using <code>setImplementation(Class)</code>
     */
    public static Class getImplementation() {
        // Both this lookup and setImplementation are keyed on IStartMenuDAO.class, so they share
        // one registration.
        return DAOHome.getInstance().getImplementation(IStartMenuDAO.class);
    }

    /**
     * Sets the implementation class that the factory will return.
     * <p>
     * @param implementation The <code>Class</code> to be returned by this factory.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IStartMenuDAO.class, implementation);
    }

    /**
     * Creates a new IStartMenuDAO instance.
     *
     * @return a new IStartMenuDAO instance.
     * @exception PersistenceConfigException if the class does not exist
     */
    public static IStartMenuDAO create()
    throws PersistenceConfigException
    {
        // The cast throws ClassCastException if the registered class does not implement
        // IStartMenuDAO.
        return (IStartMenuDAO)DomainFactory.getInstance().getInstance(IStartMenuDAO.class);
    }
}
