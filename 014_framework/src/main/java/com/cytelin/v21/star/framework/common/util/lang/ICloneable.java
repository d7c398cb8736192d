package com.cytelin.v21.star.framework.common.util.lang;

/**
 * This interface defines a clone method, like java.lang.Cloneable but with a return
 * type of Object instead of throwing a CloneNotSupportedException
 *
 */
public interface ICloneable extends Cloneable {

  /**
   * Public and without a checked exception, so callers need no try/catch.
   */
  public Object clone();

}
