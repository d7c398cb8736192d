/*
 * Command-line sender that parses options into instance fields and checks that the named file
 * exists. It then passes the file to a URLBufferedWriter built from the host, port, webapp and XML
 * version, together with the batch, end-of-processing, end-of-batch and split-size settings. The
 * inner Buffer wraps one gzip-compressed HTTP exchange. connect must run before write or close,
 * because both use the writer and connection that connect creates.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPOutputStream;

public class SendXML
{
  //========================================================================
	//********* Member Variables *********
	//========================================================================
  private String batchNo = null;
  private String file = null;
  private static String version = "2";
  private String host = "localhost";
  private String port = "8080";
  private String webapp = "data";
  private boolean noeob  = false;
  private boolean eop  = false;
  private boolean autobatch  = false;
	protected String xmlVersion = "391";
	protected int fileSizeInMB = 5;

  public static void main(String[] args) throws Exception
  {
      new SendXML().process(args);
  }

  /**
   * Options are matched case-insensitively, and each value option consumes the following argument,
   * so it must not come last. An unrecognised option prints help and fails. Only -file is
   * required, and with no arguments help is printed before the missing -file message.
   */
  protected boolean processArgs(String [] args)
  {
    if (args.length == 0) help();
    for (int x=0;x<args.length;x++)
    {
      if (args[x].toLowerCase().equals("-host"))
      {
        x++;
        host = args[x];
      }
      else if (args[x].toLowerCase().equals("-port"))
      {
        x++;
        port = args[x];
      }
      else if (args[x].toLowerCase().equals("-webapp"))
      {
        x++;
        webapp = args[x];
      }
      else if (args[x].toLowerCase().equals("-file"))
      {
        x++;
        file = args[x];
      }
      else if (args[x].toLowerCase().equals("-noeob"))
      {
        noeob = true;
      }
      else if (args[x].toLowerCase().equals("-eop"))
      {
        eop = true;
      }
      else if (args[x].toLowerCase().equals("-autobatch"))
      {
        autobatch = true;
      }
	    else if (args[x].toLowerCase().equals("-xmlversion")) {
		    x++;
		    xmlVersion = args[x];
	    }
	    else if (args[x].toLowerCase().equals("-splitsizemb")) {
		    x++;
		    // A non-numeric size throws NumberFormatException, which propagates out of process.
		    fileSizeInMB = Integer.parseInt(args[x]);
	    }
      else
      {
        help();
        return false;
      }
    }

    if (file == null)
    {
      print("Missing -file parameter");
      return false;
    }
    return true;
  }

  protected void print(String text)
  {
    System.out.println(text);
  }

  protected void help()
  {
    print("SendXML Version " + version);
    print("args: ");
	  print("       -file      - filename to send (no default)");
    print("       -host      - hostname of server (default is localhost)");
    print("       -port      - port number DD is running on (default is 8080)");
    print("       -webapp    - name of webapp (default is data)");
	  print("       -noeob     - does not send an End of Batch");
	  print("       -eop       - sends an End of Processing file");
	  print("       -autobatch - generates its own Batch Number");
	  print("       -xmlVersion  - build version of XML1 (no default)");
	  print("       -splitSizeMB - size of the XML1 you want split to (default 5 megabytes). Splits the XML1 in to multiple files and sends them in a batch.");
  }


  /**
   * Exits with status 0, so a missing file ends the run without an error status.
   */
  protected void stop()
  {
    System.exit(0);
  }

  public void process(String [] args) throws Exception
  {
    if (!processArgs(args)) return;

    String fileSeparator = System.getProperty("file.separator");
    // A name with no separator is resolved against the working directory: data.xml run from /work
    // becomes /work/data.xml. Names that contain a separator are used as given.
    if (file.indexOf(fileSeparator) == -1)
    {
      String cwd = new File(".").getCanonicalPath();
      file =  cwd + fileSeparator + file;
    }
    File f = new File(file);
    if (!f.exists())
    {
      print("File " + file + " does not exist");
      stop();
    }

	  if (eop) {
		  // -eop overrides -noeob, so an end-of-processing run always passes false for the
		  // end-of-batch flag.
		  noeob = false;
	  }

	  URLBufferedWriter writer = new URLBufferedWriter(host, port, webapp, xmlVersion);
	  writer.writeXML1(f, autobatch, eop, noeob, fileSizeInMB);

  }

  public class Buffer
  {
	  private URLConnection con = null;
	  BufferedWriter out = null;

	  public void connect() throws Exception
	  {
		  // With the default settings this targets port 8080 on localhost under the data webapp.
		  URL url = new URL("http://" + host + ":" + port + "/" + webapp + "/ChangeReceiver");
		  con = url.openConnection();

		  con.setDoOutput(true);
		  con.setDoInput(true);
		  con.setRequestProperty("content-type", "application/x-gzip");
		  out = new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(con.getOutputStream())));
	  }

	  public void write(char [] data, int start, int len) throws Exception
	  {
		  out.write(data, start, len);
	  }

	  public void write(String data) throws Exception
	  {
		  out.write(data);
	  }

	  /**
	   * Closing the writer finishes the gzip stream so the request body is complete.
	   * getInputStream then fetches the reply, but only the bytes already available are read into
	   * b, and they are not returned.
	   */
	  public void close() throws Exception
	  {
		  out.flush();
		  out.close();

		  // Now get the data
		  BufferedInputStream in = new BufferedInputStream(con.getInputStream());
		  int x = in.available();
		  byte [] b = new byte[x];
		  in.read(b,0,x);
		  in.close();
		  in = null;
		  out = null;
	  }
  }
}
