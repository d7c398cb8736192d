package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Persistence object for a customer type.
 */
public interface ICustomerTypePI extends ICustomerTypeDTO, IPersistenceInfo
{}
