package uk.co.calvanex.system.iface;

import java.util.Vector;

import uk.co.calvanex.system.error.VException;

/**
 * The server form of a record: its server class (the table it maps to), the action it carries
 * (the IServer ACTION_ codes) and its fields with their old values.
 */
public interface IFlattened extends java.io.Serializable
{
  public String serverClass();

  public int action();

  public void updateAction(int action);

  /** The server's opaque data of the record (an OpaqueData). */
  public Object getOpaque();

  /** Whether any of the named fields differs from its old value. */
  public boolean isChanged(Vector fieldNames) throws VException;

  public boolean isChanged(String fieldName) throws VException;
}
