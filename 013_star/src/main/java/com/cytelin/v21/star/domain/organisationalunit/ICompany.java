/*
 * Domain company type, adding nothing to ICompanyDTO; Company implements it through CompanyBase.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.persistence.organisationalunit.ICompanyDTO;

public interface ICompany extends ICompanyDTO {

}
