package com.cytelin.v21.dataDistribution.server.common;

import java.util.Vector;

import uk.co.calvanex.system.error.VException;

/**
 * Thrown by the update methods of an adapter if some repeating links fail to successfully complete.
 * 
 *  
 */
public class UpdatePartiallyFailedException extends VException {

  private Vector failedIndexes = new Vector();
  private Vector failedKeys = new Vector();
  private Vector exceptions = new Vector();

  /**
   * Constructs a new <code>UpdatePartiallyFailedException</code> with the specified detail information.
   */
  public UpdatePartiallyFailedException(Vector exceptions, Vector indexes, Vector keys) {
    // The text depends only on the exceptions count: more than one gives the plural message. A
    // null exceptions vector throws here.
    super(exceptions.size() > 1 ? "Multiple repeating links failed" : "A repeating link failed");
    // The given vectors replace the initial empty ones and are stored as is. The getters return
    // these same instances.
    this.exceptions     = exceptions;
    this.failedKeys     = keys;
    this.failedIndexes  = indexes;
  }

  public Vector getExceptions() { return exceptions; }
  public Vector getIndexes() { return failedIndexes; }
  public Vector getKeys() { return failedKeys; }

}
