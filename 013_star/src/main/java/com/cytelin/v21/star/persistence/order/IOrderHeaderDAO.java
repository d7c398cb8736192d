package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

/**
 * Order Header Data Access Object Interface.
 */
public interface IOrderHeaderDAO extends IDbDAO
{
}
