package com.cytelin.v21.star.framework.common.handling;

import java.util.List;

/**
 * Pattern for Handling.
 * 
 *
 */
public interface IHandling {
    
  /**
   * Names the node under "handlers" that lists this handling's handler classes.
   */
  public String getSpecificHandlingNodeName();

  public void addHandler( String handler ) throws HandlingException;
    
  /**
   * The list of IHandlers for this handling.
   * @return The List of IHandlers
   */
  public List getHandlers();
}
