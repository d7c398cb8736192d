// Stand-in for the letterbox of a till (a device outside this project) that the data distribution
// server delivers delta sets and caches to. It takes letters in the letter protocol of the server's
// sending side (dds.delivery.SendingThread): the version byte 6, the header (an object stream: letter
// id, control flag, the sender when control, time to live, routing table, target), the answer 4
// (ready), the letter's gzipped body as blocks (an int length, then the bytes; 0 ends it), the answer
// 0 (done). Each letter's body is kept as <directory>/<letter id>.gz.
//
//   java till.TillLetterbox [port (22360)] [directory (target/dds/letters)]
package till;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class TillLetterbox implements Runnable
{
  private final ServerSocket socket;
  private final File directory;

  public TillLetterbox(int port, File directory) throws IOException
  {
    this.socket = new ServerSocket(port);
    this.directory = directory;
    directory.mkdirs();
  }

  public static void main(String[] args) throws IOException
  {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 22360;
    File directory = new File(args.length > 1 ? args[1] : "target/dds/letters");
    System.out.println("Letterbox on port " + port + ", letters in " + directory);
    new TillLetterbox(port, directory).run();
  }

  /** Takes letters until closed. */
  public void run()
  {
    try
    {
      while (true)
      {
        Socket s = socket.accept();
        try
        {
          receive(s);
        }
        catch (Exception ex)
        {
          System.out.println("Letter refused: " + ex);
        }
        finally
        {
          s.close();
        }
      }
    }
    catch (IOException closed)
    {
      // closed
    }
  }

  public void close() throws IOException
  {
    socket.close();
  }

  private void receive(Socket s) throws Exception
  {
    DataInputStream in = new DataInputStream(s.getInputStream());
    int version = in.read();
    if (version != 6)
    {
      s.getOutputStream().write(new byte[] {2, 6});
      throw new IOException("version " + version);
    }
    ObjectInputStream header = new ObjectInputStream(in);
    String id = header.readUTF();
    boolean control = header.readBoolean();
    if (control)
    {
      header.readObject();
    }
    header.readByte();
    String routingTable = header.readUTF();
    header.readUTF();
    s.getOutputStream().write(4);
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    for (int n = in.readInt(); n != 0; n = in.readInt())
    {
      byte[] b = new byte[n];
      in.readFully(b);
      body.write(b);
    }
    FileOutputStream out = new FileOutputStream(new File(directory, id.replace('/', '_').replace('\\', '_') + ".gz"));
    try
    {
      body.writeTo(out);
    }
    finally
    {
      out.close();
    }
    s.getOutputStream().write(0);
    System.out.println("Letter " + id + (control ? " (control)" : "") + " for " + routingTable + ": " + body.size() + " bytes");
  }
}
