/*
 * Declares session event lookups on top of IDataBusinessObject: the next sequence number for a
 * cash session, events by session id, events by session id and type, and one event by session key
 * and sequence number. It also declares fourteen one-letter String constants.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;
import com.cytelin.v21.star.persistence.sessions.SessionEventDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Interface to SessionEventDTO DBO table.
 */

public interface ISessionEvent extends IDataBusinessObject {

  /**
   * Each constant is a distinct single upper-case letter, so values must be compared with equals
   * in exact case. A new constant needs a letter not already taken below.
   */
  final public static String EXCLUDED_FLOAT = "X";

  final public static String FLOAT = "F";

  final public static String PICKUP = "P";

  final public static String PICKUP_PENDING = "L";


  final public static String TRANSACTIONS = "T";


  final public static String AUTO_RECONCILED = "A";

  final public static String PAID_IN = "I";

  final public static String SUNDRY = "S";

  final public static String DECLARATION = "D";

  final public static String BANKING = "B";


  final public static String WAITING_FOR_COLLECTION = "W";

  final public static String RECONCILED = "R";

  final public static String CANCELLED = "C";

  final public static String ENDED = "E";
  
  public int getNextSequenceNumber(CashSessionDTO cashSessionDTO) throws BOException, RemoteException;

  public RecordBlock findBySessionID(String key, int start, int end) throws BOException, RemoteException;

  public RecordBlock findBySessionIDAndType(String key, String type, int start, int end) throws BOException, RemoteException;
  
  /**
   * Fetch by Primary Key
   * 
   * @param sessionKey the session info to criteria by
   * @param seq the session event sequence number to criteria by
   */
  public SessionEventDTO findBySessionIDAndSeq(PrimaryKey sessionKey, BigDecimal seq) throws BOException, RemoteException;


  
}
