/*
 * Concrete company entity joining CompanyBase's stored settings to the ICompany type.
 */
package com.cytelin.v21.star.domain.organisationalunit;

public class Company extends CompanyBase implements ICompany {

}
