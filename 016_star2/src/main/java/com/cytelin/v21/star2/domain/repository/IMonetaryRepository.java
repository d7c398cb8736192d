/*
 * Declares the domain view of a monetary repository over its persistence DTO. It covers the org
 * unit, the narrative, checks for till, operator or safe role, live status, and a value that
 * depends on a session creation constant.
 */
package com.cytelin.v21.star2.domain.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.repository.IMonetaryRepositoryDTO;

import java.math.BigDecimal;

public interface IMonetaryRepository extends IMonetaryRepositoryDTO
{
	/**
	 * These type codes are compared with getType() to tell till, operator and safe repositories
	 * apart.
	 */
	public static final int TYPE_TILL = 0;
	public static final int TYPE_OPERATOR = 1;
	public static final int TYPE_SAFE = 2;
	
	public static final String SAFE_NAME = "SAFE";
	
	abstract public IOrganisationalUnit getOrgUnit();
	
	public String getNarrative();
	public void setNarrative(String narrative);
	
	public void setOrgUnit(IOrganisationalUnit orgUnit);
	
	public boolean isSafe();
	public boolean isTillRepository();
	
	public boolean isOperatorRespository();
	
	public boolean isOnline();
	
	public String getLastTransaction();
	
	public boolean hasDrawer();
	
	public boolean hasSessions();

	public BigDecimal getValue(int sessionCreationConstant);
}
