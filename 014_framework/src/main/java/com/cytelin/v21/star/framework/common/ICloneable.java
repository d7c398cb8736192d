package com.cytelin.v21.star.framework.common;

/**
 * Redeclares clone() as public with no checked exception, so callers can call it without a try
 * block.
 */
public interface ICloneable extends Cloneable {

   /**
    * Provides an easy way to support deep cloning within a class.
    */
   public Object clone();

}
