package com.cytelin.v21.star.framework.domain.patterns;

/**
 * A helper class for transaction pattern bodies, using an
 * ITransactionContext.
 */
public abstract class TransactionContextPatternBody
    extends BaseTransactionPatternsCommonBody
    implements ITransactionPatternBody {

  /**
   * Constructs the object.
   *
   * @param srcObj an object off which some, or no method calls will be made,
   * depending on the implementation. May not be null.
   */
  protected TransactionContextPatternBody(Object srcObj) {
    // Subclasses supply invoke. srcObj provides the parent object, parent name and log.
    super(srcObj);
  }
}
