package com.cytelin.v21.star.framework.common.handling;

/**
 * The Marker for Handling
 * 
 *
 */
public interface IHandleable 
{
  // no methods by design!    
}
