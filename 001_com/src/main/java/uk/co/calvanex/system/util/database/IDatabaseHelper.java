package uk.co.calvanex.system.util.database;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Reads and writes the keys and records of a lookup's local (cache) file. */
public interface IDatabaseHelper
{
  public IIndexableKey readKey(ObjectInput in) throws IOException, ClassNotFoundException;
  public void writeKey(ObjectOutput out, IIndexableKey key) throws IOException;
  public Object readData(ObjectInput in) throws IOException, ClassNotFoundException;
  public void writeData(ObjectOutput out, Object data) throws IOException;
}
