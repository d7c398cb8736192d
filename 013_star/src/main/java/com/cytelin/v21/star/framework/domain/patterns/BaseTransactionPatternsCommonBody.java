package com.cytelin.v21.star.framework.domain.patterns;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * A helper class for transaction pattern bodies, providing methods to get logging.
 */
public abstract class BaseTransactionPatternsCommonBody
    implements ITransactionPatternsCommonBody {

  /**
   * An object off which some, or no method calls will be made, depending on
   * the implementation.
   */
  private Object srcObj;

  /**
   * Constructs the object.
   *
   * @param srcObj an object off which some, or no method calls will be made,
   * depending on the implementation. May not be null.
   */
  public BaseTransactionPatternsCommonBody(Object srcObj) {
    this.srcObj = srcObj;
  }

  /**
   * Gets the class name of the source object.
   *
   * @return The name.
   */
  public String getName() {
    // srcObj must not be null, since every getter except getParentObject dereferences it. Both
    // names are those of the runtime class, not the declared one.
    return srcObj.getClass().getName();
  }

  /** {@inheritDoc} */
  public String getParentName() {
    return srcObj.getClass().getName();
  }

  /** {@inheritDoc} */
  public Object getParentObject() {
    return srcObj;
  }

  /** {@inheritDoc} */
  public ILog getLog() {
    // The log is keyed by srcObj's runtime class, so entries appear under the caller's logger.
    return LogFactory.getLog(srcObj.getClass());
  }
}
