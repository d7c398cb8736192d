/*
 * An empty DAO that joins the inherited base DAO with IMessageStoreDAO.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;

public class MessageStoreDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageStoreDAO {     
    
}
