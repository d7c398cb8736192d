package com.cytelin.v21.star2.inf.dao.databaseids;

import java.math.BigDecimal;

import org.springframework.dao.DataAccessException;

/**
 * Supplies sequence numbers and increments for a given database type.
 */
public interface ISequenceDAO {
  /**
   * These are the only database type values SequenceDbDAO accepts. Any other value is rejected.
   */
  public static final String DATABASE_ORACLE = "Oracle";
  public static final String DATABASE_GENERIC = "Generic";
  public static final String DATABASE_DB2 = "DB2";
  
  /**
   * Both methods expect table names that the generators have already suffixed with "_SEQ".
   */
  BigDecimal getSequenceNumber(String databaseType, String tableName) throws DataAccessException;
  
  /**
   * Gets the sequence increment value used for a particular table.
   * @param databaseType the type of database we're using.
   * @param tableName the table to be check
   * @return the increment value used with this table's sequences.
   */
  BigDecimal getSequenceIncrement(String databaseType, String tableName) throws DataAccessException;

}
