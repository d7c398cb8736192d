package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * {@link ITaxRateBODAO} Home.  Provides access to
 * <code>TaxRateBODAO</code> objects.
 * 
 */
public class TaxRateBODAOHome {

    /**
     * Creates a <code>ITaxRateBODAO</code> with the default constructor.
     * @return The <code>ITaxRateBODAO</code> implementation
     */
    public static ITaxRateBODAO create(){
        // make sure the domain factory has been initialised
        DomainFactory.getInstance();
        // The bare getInstance call initialises the factory first. This create, unlike the other
        // homes, declares no PersistenceConfigException.
        return (ITaxRateBODAO)DomainFactory.getInstance(ITaxRateBODAO.class);
    }
}
