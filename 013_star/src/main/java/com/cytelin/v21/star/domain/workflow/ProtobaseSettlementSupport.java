package com.cytelin.v21.star.domain.workflow;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class ProtobaseSettlementSupport
{
  private String host = "localhost";
  private int port = 10101;

  // Controls the EOT characters and rebuffers EOT Output to a byte array
  public static class EOTOutputStream extends java.io.ByteArrayOutputStream
  {
    private java.io.OutputStream target = null;

    public EOTOutputStream(java.io.OutputStream target)
    {
      this.target=target;
    }

    /**
     * Appends EOT, then sends the whole buffered request to the target in one write. The target
     * itself is not closed, so the socket stays open for the reply.
     */
    public void close() throws java.io.IOException
    {
      write(4); // EOT
      super.close();
      // buf and count are the inherited ByteArrayOutputStream fields. super.close() does not clear
      // them.
      target.write(buf,0,count);
    }
  }
  // Converts the output from a Processmaker to a Bytestream i.e. looks ahead for and swallows the EOT
  public static class EOTInputStream extends java.io.FilterInputStream
  {
    private boolean eof = false;

    public EOTInputStream(java.io.InputStream in)
    {
      super(in);
    }

    public int read() throws java.io.IOException
    {
      // Once EOT has been seen, every later read reports end of stream. This lets the reader stop
      // at the end of the message without waiting for the peer to close.
      if (eof) {
        return -1;
      }
      int i = in.read();
      if (i==4 /*0x04*/)
      {
        eof=true;
        return -1;
      }
      else
      {
        return i;
      }
    }

    /**
     * Reads byte by byte through read() so EOT detection applies. Returns the number of bytes
     * read, -1 only when none were read, and 0 when len is 0.
     */
    public int read(byte[] b, int off, int len) throws java.io.IOException
    {
      if (eof) {
        return -1;
      }
      int i = 0;
      while(true)
      {
        if (i<len)
        {
          int j = read();
          if (j>=0)
          {
            b[off + i] = (byte)j;
          }
          else
          {
            // Nothing read before the end of the stream
            return (i == 0) ? -1 : i;
          }
        }
        else
        {
          return i;
        }
        i++;
      }
    }
  }

  // Opens a connection to the protobase settlement Process Maker
  public java.util.Hashtable hostAuthorization(String host, int port, java.util.Hashtable data) throws java.io.IOException
  {
    Socket object=null;
    try
    {
      object = new Socket(host,port);
      // writeInFile closes this writer, and that close is what sends the request and its EOT. It
      // must therefore finish before the reply is read.
      PrintWriter in=new PrintWriter(new EOTOutputStream(object.getOutputStream()),true);
      writeInFile(data,in);
      if (in.checkError())
      {
        throw new java.io.IOException("Request could not be sent");
      }
      // The reply is read until EOT or end of stream.
      BufferedReader out = new BufferedReader(new InputStreamReader(new EOTInputStream(new BufferedInputStream(object.getInputStream()))));
      data = readOutFile(out);
    }
    finally
    {
      // The socket is closed even if writing or reading throws.
      if (object!=null)
      {
        object.close();
      }
    }
    return data;
  }

  // Writes out the data as "key,value" lines to the target Process Maker
  protected void writeInFile(java.util.Hashtable data, PrintWriter in)
  {
    try
    {
      java.util.Enumeration enum_loc=data.keys();
      Object object1,object2;
      while(enum_loc.hasMoreElements())
      {
        object1=(Object)enum_loc.nextElement();
        object2=(Object)data.get(object1);
        // Entries are written in Hashtable enumeration order, which is unspecified.
        in.println(object1+","+object2);
      }
    }
    finally
    {
      in.close();
    }
  }

  // Reads the response from the Process Maker and returns it in a Hashtable
  protected java.util.Hashtable readOutFile(BufferedReader out) throws java.io.IOException
  {
    try
    {
      java.util.Hashtable data = new java.util.Hashtable();
      String namevalue=null;
      while ((namevalue=out.readLine())!= null)
      {
        // Lines without a comma are skipped. The split is at the first comma, so "12,a,b" gives
        // key "12" and value "a,b". A repeated key keeps its last value.
        if (namevalue.indexOf(',')>=0)
        {
          try
          {
            String number=namevalue.substring(0,namevalue.indexOf(','));
            String name=namevalue.substring(namevalue.indexOf(',')+1);
            data.put(number,name);
          }
          catch (NumberFormatException nfe)
          {
          }
        }
      }
      return data;
    }
    finally
    {
      out.close();
    }
  }

  // Removes any prefixed "0"s in a number string
  private String trim(String number)
  {
    String returnNumber = number;
    if (returnNumber!=null)
    {
      // Keeps at least one character: "007" → "7", "000" → "0". null and "" are returned
      // unchanged.
      while (returnNumber.startsWith("0") && returnNumber.length()>1)
      {
        returnNumber = returnNumber.substring(1);
      }
    }
    return returnNumber;
  }

  public String getHost()
  {
    return host;
  }
  public void setHost(String value)
  {
    host = value;
  }
  public int getPort()
  {
    return port;
  }
  public void setPort(int value)
  {
    port = value;
  }


}
