/*
 * Company organisational unit that can also return the collection of all its child units.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.persistence.organisationalunit.ICompanyDTO;

import java.util.Collection;

public interface ICompany extends IOrganisationalUnit, ICompanyDTO {
    
    public Collection getAllChildren();
}
