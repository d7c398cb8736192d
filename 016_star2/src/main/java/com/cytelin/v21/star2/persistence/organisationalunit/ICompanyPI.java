package com.cytelin.v21.star2.persistence.organisationalunit;

/**
 * An <code>ICompanyPI</code> used to describe a persisted company.
 */
public interface ICompanyPI extends ICompanyDTO, IOrganisationalUnitPI {

}
