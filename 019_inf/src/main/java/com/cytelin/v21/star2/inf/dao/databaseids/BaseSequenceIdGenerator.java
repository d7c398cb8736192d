package com.cytelin.v21.star2.inf.dao.databaseids;

import com.cytelin.v21.databaseId.IDatabaseIDGenerator;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Base for the sequence-backed ID generators. Table names are turned into sequence names before
 * the DAO is asked.
 */
abstract public class BaseSequenceIdGenerator implements IDatabaseIDGenerator {

  protected Logger log = Logger.getLogger(this.getClass());

  protected ISequenceDAO sequenceDAO;

  /**
   * The DAO must be set before any ID or increment is requested.
   */
  public void setSequenceDao(ISequenceDAO sequenceDAO) {
    this.sequenceDAO = sequenceDAO;
  }

  abstract public BigDecimal getUniqueId(String tableName) throws Exception;

  protected BigDecimal getUniqueId(String tableName, String databaseType) {
    tableName = checkSequenceName(tableName);
    return sequenceDAO.getSequenceNumber(databaseType, tableName);
  }

  /**
   * Gets the db ids sequence increment used for a particular table.
   *
   * @param tableName the table being used to populate data.
   * @return the sequence increment value used for that table.
   */
  protected int getSequenceIncrement(String tableName) {

    tableName = checkSequenceName(tableName);

    // The increment is always read through the generic lookup, whatever database type the subclass
    // uses.
    BigDecimal bd = sequenceDAO.getSequenceIncrement(ISequenceDAO.DATABASE_GENERIC, tableName);
    return bd.intValue();
  }

  /**
   * tableName must not be null. A name without the suffix gets one: "ORDER" becomes "ORDER_SEQ",
   * while "ORDER_SEQ" stays as it is.
   */
  protected String checkSequenceName(String tableName) {
    if (log.isDebugEnabled()) {
      log.debug("Sequence value requested for: " + tableName);
    }

    if (!tableName.endsWith("_SEQ")) {
      if (log.isDebugEnabled()) {
        log.debug("Sequence name did not end with _SEQ: appending");
      }
      tableName = tableName + "_SEQ";
    }
    return tableName;
  }
}
