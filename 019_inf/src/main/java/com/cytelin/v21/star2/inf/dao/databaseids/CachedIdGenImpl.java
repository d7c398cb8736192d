/*
 * Serves IDs for one sequence from a block held in memory. Each database fetch returns a starting
 * value, and the next increment-1 values are produced by counting up locally. When the block ends,
 * another fetch is made.
 */
package com.cytelin.v21.star2.inf.dao.databaseids;

import com.cytelin.v21.databaseId.IDatabaseIDGenerator;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class CachedIdGenImpl implements IDatabaseIDGenerator {

  protected Logger log = Logger.getLogger(this.getClass());

  protected IDatabaseIDGenerator dbIdGen;

  String sequenceName;
  private BigDecimal curDbId;
  private BigDecimal nextDbId;
  /**
   * False until the first call, which returns the value fetched in the constructor instead of
   * advancing.
   */
  private boolean firstValExhausted;
  private int increment;

  public CachedIdGenImpl(String sequenceName, IDatabaseIDGenerator idGen, int increment) throws Exception {
    if (log.isDebugEnabled()) {
      log.debug("Creating Cached Id Generator: " + sequenceName + " with increment: " + increment);
    }

    this.sequenceName = sequenceName;
    this.dbIdGen = idGen;
    this.increment = increment;

    curDbId = idGen.getUniqueId(sequenceName);
    BigDecimal b = new BigDecimal(increment - 1);
    nextDbId = curDbId.add(b);

    if (log.isDebugEnabled()) {
      log.debug("Current DB Id: " + curDbId);
      log.debug("Next DB Id: " + nextDbId);
    }
  }

  /**
   * Synchronized so two callers cannot advance the same counter at once. For example, with
   * increment 5 and a first fetch of 100, nextDbId is 104 and calls return 100, 101, 102, 103 and
   * 104. The sixth call fetches a fresh start value, returns it and sets the new limit to that
   * value plus 4.
   */
  public synchronized BigDecimal getUniqueId(String sequenceName) throws Exception {
    if (log.isDebugEnabled()) {
      log.debug("Get Unique Id called for: " + sequenceName);
      log.debug(this);
    }

    if (!firstValExhausted) {
      firstValExhausted = true;
      return curDbId;
    }

    int diff = getDiff(curDbId, nextDbId);
    if (diff == 0) {
      if (log.isDebugEnabled()) {
        log.debug("Reached limit of in memory cached Ids");
      }

      // The refill uses the name passed to this call rather than the stored sequenceName field.
      curDbId = dbIdGen.getUniqueId(sequenceName);
      BigDecimal b = new BigDecimal(increment - 1);
      nextDbId = curDbId.add(b);

      if (log.isDebugEnabled()) {
        log.debug("New Current DB Id: " + curDbId);
        log.debug("New Next DB Id: " + nextDbId);
      }
    } else {
      curDbId = curDbId.add(new BigDecimal(1));
      if (log.isDebugEnabled()) {
        log.debug("Still using cached Ids. New value calculated: " + curDbId);
      }
    }

    return curDbId;
  }

  private int getDiff(BigDecimal bd, BigDecimal nextBd) {
    BigDecimal diffBd = nextBd.subtract(bd);
    int diff = diffBd.intValue();
    return diff;
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("CachedIdGenImpl");
    sb.append("{dbIdGen=").append(dbIdGen);
    sb.append(", sequenceName='").append(sequenceName).append('\'');
    sb.append(", curDbId=").append(curDbId);
    sb.append(", nextDbId=").append(nextDbId);
    sb.append(", firstValExhausted=").append(firstValExhausted);
    sb.append(", increment=").append(increment);
    sb.append('}');
    return sb.toString();
  }
}
