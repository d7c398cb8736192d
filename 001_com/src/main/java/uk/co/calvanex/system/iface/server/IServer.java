package uk.co.calvanex.system.iface.server;

import java.util.Vector;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.query.QQuery;

/**
 * The data server of an instance: it reads and writes server records (IFlattened) by their
 * server class, inside the instance's transaction.
 */
public interface IServer
{
  /** Record actions */
  public static final int ACTION_DELETE = 1;
  public static final int ACTION_UPDATE = 2;
  public static final int ACTION_INSERT = 3;
  public static final int ACTION_POST = 4;

  /** The record of the class with the key (key values in key order), or null. */
  public Object fetchEqual(String serverClass, Object[] key) throws VException;

  /** The records of the class whose property has the value. */
  public Vector fetchBy(String serverClass, String property, Object value) throws VException;

  public Vector fetchAll(String serverClass) throws VException;

  public Vector fetchQuery(String serverClass, QQuery query) throws VException;

  /** Applies the record's action: delete, update, insert, or post (update, else insert). */
  public void postRecord(IFlattened record) throws VException;

  public void commit() throws VException;

  public void rollback() throws VException;
}
