package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

/**
 * Interface into Database operations on order line records.
 */
public interface IOrderLineDAO extends IDbDAO
{
}
