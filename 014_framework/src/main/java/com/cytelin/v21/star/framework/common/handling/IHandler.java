package com.cytelin.v21.star.framework.common.handling;

/**
 * An IHandler can handle a particular instance of a type, based on certain
 * properties of that object.
 * 
 *
 */
public interface IHandler
{
  /**
   * Can this handler handle the handleable?
   * @param handleable the object being checked for handling suitability.
   * @return true if the handleable can be handled by this handler.
   */
	boolean canHandle( IHandleable handleable );
}
