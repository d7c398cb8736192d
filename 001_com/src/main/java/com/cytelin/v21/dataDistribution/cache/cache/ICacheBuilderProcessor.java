package com.cytelin.v21.dataDistribution.cache.cache;

import java.math.BigDecimal;
import java.util.List;

/**
 * The ICacheBuilderProcessor interface.
 */
public interface ICacheBuilderProcessor {
  /**
   * Whether the processor is busy or not.
   *
   * @return true if the processor is busy, false otherwise
   */
  boolean isBusy();

  /**
   * Process the given organisation unit.
   *
   * @param orgUnitId the organisation unit id.
   */
  void process(BigDecimal orgUnitId);

  /**
   * Processes the given organisation units.
   *
   * @param orgUnitIDs the organisation unit ids to process
   */
  void process(List<BigDecimal> orgUnitIDs);

  /**
   * Notifies that the change distributor has finished.
   */
  void notifyChangeDistributorFinished();
}
