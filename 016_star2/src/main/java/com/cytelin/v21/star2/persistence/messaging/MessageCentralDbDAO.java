/*
 * Adds no members; all of its behaviour comes from BaseFactoryAwareSqlMapClientDao.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;

public class MessageCentralDbDAO extends BaseFactoryAwareSqlMapClientDao
        implements IMessageCentralDAO {

}
