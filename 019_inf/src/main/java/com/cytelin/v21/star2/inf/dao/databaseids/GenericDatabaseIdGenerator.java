/*
 * Gets unique IDs by asking the sequence DAO for the table's sequence under the generic database
 * type.
 */
package com.cytelin.v21.star2.inf.dao.databaseids;

import java.math.BigDecimal;

public class GenericDatabaseIdGenerator extends BaseSequenceIdGenerator {

  public BigDecimal getUniqueId(String tableName) throws Exception {
    return getUniqueId(tableName, ISequenceDAO.DATABASE_GENERIC);
  }

}
