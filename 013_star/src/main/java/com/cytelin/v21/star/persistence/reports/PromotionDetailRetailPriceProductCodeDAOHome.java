/*
 * Static access point for IPromotionDetailRetailPriceProductCodeDAO. getImplementation and
 * setImplementation read and record an implementation class in the shared DAOHome registry, keyed
 * by that interface. create asks the DomainFactory singleton for an instance under the same key.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionDetailRetailPriceProductCodeDAOHome
    {
    
    /**
    * Retrieves the IPromotionDetailRetailPriceProductCodeDAO implementation.
    *
    */
    public static Class getImplementation()
        {
        return DAOHome.getInstance().getImplementation(IPromotionDetailRetailPriceProductCodeDAO.class);
        }
    
    /**
    * Sets which IPromotionDetailRetailPriceProductCodeDAO implementation to use.
    *
    * @param implementation
    */
    public static void setImplementation(Class implementation)
        {
        // The class given here is stored against the interface key for later lookups through the
        // same registry.
        DAOHome.getInstance().setImplementation(IPromotionDetailRetailPriceProductCodeDAO.class, implementation);
        }
    
    /**
    * Creates an instance of IPromotionDetailRetailPriceProductCodeDAO.
    *
    * @return an object implementing IPromotionDetailRetailPriceProductCodeDAO.
    * @throws PersistenceConfigException
    */
    public static IPromotionDetailRetailPriceProductCodeDAO create()
            throws PersistenceConfigException
        {
        DomainFactory df = DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory hands back an object that does not
        // implement the interface.
        return (IPromotionDetailRetailPriceProductCodeDAO)df.getInstance(IPromotionDetailRetailPriceProductCodeDAO.class);
        }
    
    }
