package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Class can replace a call for factory.getInstance(....class).<br>
 * The Static method gives the flexibility to replace the implementations <br>
 * of the DAO classes.<br>
 */
public class OrgUnitOrgStructTypeLinkDAOHome
{
    
    /**
     * Returns the class DAOHome holds for IOrgUnitOrgStructTypeLinkDAO.
     */
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(
            IOrgUnitOrgStructTypeLinkDAO.class);
    }

    /**
     * Registers type in DAOHome against the IOrgUnitOrgStructTypeLinkDAO interface.
     */
    public static void setImplementation(Class type)
    {
    	DAOHome.getInstance().setImplementation(
            IOrgUnitOrgStructTypeLinkDAO.class, type);
    }

    public static IOrgUnitOrgStructTypeLinkDAO create()
        throws PersistenceConfigException
    {
        // The cast throws ClassCastException if the factory returns an object not implementing the
        // interface.
        return (IOrgUnitOrgStructTypeLinkDAO)
        DomainFactory.getInstance().
            getInstance(IOrgUnitOrgStructTypeLinkDAO.class);
    }
}
