/*
 * Company unit that finds its owning company by casting the inherited company object. It loads its
 * child units once, on first request, through the organisational unit manager taken from the
 * object factory. The cash office parameter accessors pass straight through to the base class.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.organisationalunit.CompanyDTO;

import java.util.Collection;

public class Company extends CompanyDTO implements ICompany {

    /**
     * Holds whatever the manager returned on the first call to getAllChildren; it stays null until
     * then.
     */
    private Collection children;

    private boolean childrenLoaded =  false;

	public ICompany getCompany() {
		return (ICompany)this.getCompanyPI();
	}
	
	public ICashOfficeParameters getCashOfficeParameters()
    {
        return super.getCashOfficeParameters();
    }
    
    public void setCashOfficeParameters(ICashOfficeParameters cashOfficeParameters)
    {
        super.setCashOfficeParameters(cashOfficeParameters);
    }

    /**
     * Lazily loads the children of this company on first access.
     */
    public Collection getAllChildren() {

        if(!this.childrenLoaded) {

            // The flag is set before the lookup, so the manager is asked at most once per
            // instance. A lookup that throws is not retried, and later calls return the still-null
            // collection.
            this.childrenLoaded = true;

            IOrganisationalUnitManager orgUnitManager =
                    (IOrganisationalUnitManager)ObjectFactory.getInstance().getInstance(IOrganisationalUnitManager.class);

            children = orgUnitManager.getAllChildren(this);
        }

        return children;   
    }

}
