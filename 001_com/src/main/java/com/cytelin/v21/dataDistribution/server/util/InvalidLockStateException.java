package com.cytelin.v21.dataDistribution.server.util;

/**
 * An exeption to be thrown when a <code>Lock</code> is in an
 * inappropriate state.  This is typically thrown when someone attempts to
 * acquire a lock that they cannot have.
 */

public class InvalidLockStateException extends Exception {
  /**
   * Carries no message, so only the throwing site tells why the lock was refused.
   */
  public InvalidLockStateException() {
    super();
  }

}
