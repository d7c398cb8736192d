package com.cytelin.v21.star.domain.sessions;

/**
 * Session Status type constants
 */
public interface ISessionStatus {

  /** Session Dormant (0) */
  public static final short DORMANT = 0;

  /** Session Open (1) */
  public static final short OPEN = 1;

  /** Session Closed (2) */
  public static final short CLOSE = 2;

  /** Session Ended (3) */
  public static final short ENDSESSION = 3;

  /** Session Reconciled (4) */
  public static final short RECONCILED = 4;

}
