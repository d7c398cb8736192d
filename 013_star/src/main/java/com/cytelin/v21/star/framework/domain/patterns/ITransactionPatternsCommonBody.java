package com.cytelin.v21.star.framework.domain.patterns;

import com.cytelin.v21.star.framework.common.logging.ILog;

/**
 * The common part of the body of the Transaction Pattern.  This is the piece of code that will
 * be run as part of the boiler-plate initialization-transaction-logic-finalization
 * pattern.
 *
 *
 */
public interface ITransactionPatternsCommonBody {

  /** Sentry value for NO_RETURN */
  public static final Object NO_RETURN = "NO_RETURN";

  /**
   * Gets the name of the parent object, to pass to ITransactionContext.begin().
   * If no name is required, this will typically get the name of the
   * class itself.
   *
   * @return The name.
   */
  public String getParentName();

  /**
   * Gets the parent object, to pass to TransactionContextHome.create().
   *
   * @return The parent object
   */
  public Object getParentObject();

  /**
   * Gets the log used to record errors etc.
   * @return The log. Must not be null.
   */
  public ILog getLog();
}
