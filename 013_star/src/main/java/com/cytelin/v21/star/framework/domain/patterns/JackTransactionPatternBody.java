package com.cytelin.v21.star.framework.domain.patterns;

/**
 * A helper class for Jack transaction bodies, with some useful and common
 * implementations.
 */
public abstract class JackTransactionPatternBody
    extends BaseTransactionPatternsCommonBody
    implements IJackTransactionPatternBody {

  /**
   * The class to pass to TransactionHome.getInstance().createTransaction().
   */
  private Class entityClass;

  /**
   * The method name to pass to TransactionHome.getInstance().createTransaction().
   */
  private String methodName;

  /**
   * Constructor with an entity class and method name.
   * @param srcObj An object off which some, or no method calls will be made,
   * depending on the implementation. May not be null.
   * @param entityClass The class to pass to
   * TransactionHome.getInstance().createTransaction().
   * @param methodName The method name to pass to
   * TransactionHome.getInstance().createTransaction().
   */
  public JackTransactionPatternBody(Object srcObj, Class entityClass,
      String methodName) {
    // Both values are stored as given, and TransactionPattern passes them unchanged to
    // createTransaction.
    super(srcObj);
    this.entityClass = entityClass;
    this.methodName = methodName;
  }

  /**
   * Constructor with an entity class and no method name.
   * @param srcObj An object off which some, or no method calls will be made,
   * depending on the implementation. May not be null.
   * @param entityClass The class to pass to
   * TransactionHome.getInstance().createTransaction().
   */
  public JackTransactionPatternBody(Object srcObj, Class entityClass) {
    // This leaves methodName null. getMethodName then returns null, and that null is what
    // createTransaction receives.
    this(srcObj, entityClass, null);
  }

  /** {@inheritDoc} */
  public Class getEntityClass() {
    return entityClass;
  }

  /** {@inheritDoc} */
  public String getMethodName() {
    return methodName;
  }
}
