package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.error.VException;

/**
 * Thrown by the update methods of an adapter if some error occurs, causing the update to fail.
 * 
 *  
 */
public class UpdateFailedException extends VException {
  /**
   * Constructs a new <code>UpdateFailedException</code> with the specified detail message.
   */
  public UpdateFailedException(String exception) {
    // The message is the only detail carried. Adapters build it from the adapter name, the record
    // and the cause.
    super(exception);
  }
}
