package uk.co.calvanex.system.common;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A request sent to a server object over HTTP (ClientHTTPServer): its command, written before the
 * subclass's own fields.
 */
public class GeneralRequest implements Externalizable
{
  private static final long serialVersionUID = 1L;

  public String command;

  public GeneralRequest()
  {
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    command = (String) in.readObject();
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    out.writeObject(command);
  }
}
