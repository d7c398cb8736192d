/*
 * Plain organisational unit that returns its owning company by casting the inherited company
 * object to ICompany. Cash office parameter access passes straight through to the base class.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.persistence.organisationalunit.OrganisationalUnitDTO;

public class OrganisationalUnit extends OrganisationalUnitDTO implements
		IOrganisationalUnit
{
	public ICompany getCompany() {
		return(ICompany)this.getCompanyPI();
	}
	
	public ICashOfficeParameters getCashOfficeParameters()
    {
        return super.getCashOfficeParameters();
    }
    
    public void setCashOfficeParameters(ICashOfficeParameters cashOfficeParameters)
    {
        super.setCashOfficeParameters(cashOfficeParameters);
    }
}
