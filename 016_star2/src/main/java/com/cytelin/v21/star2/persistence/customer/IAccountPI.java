package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Defines the account.
 */
public interface IAccountPI extends IAccountDTO, IPersistenceInfo
{
}
