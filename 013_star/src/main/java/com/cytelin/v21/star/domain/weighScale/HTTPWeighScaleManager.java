/*
 * Sends weigh-scale product SKUs to a servlet named in the configuration, using HTTP POST.
 * sendAllWeighScaleProducts hands the work to sendProductViaHTTP. That method opens a fresh
 * connection per SKU through openConnection, writes the form body through sendData and
 * setOutputStream, and stops at the first response other than 200 or 202. An empty list sends a
 * single request with no SKU. openConnection rereads the URL and both parameter names on every
 * call and stores the names in fields that setOutputStream reads later, so a connection must be
 * opened before each write. Failures reach the caller as RemoteException.
 */
package com.cytelin.v21.star.domain.weighScale;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Iterator;

public class HTTPWeighScaleManager extends DefaultWeighScaleManager
{
  // Request Parameters
  //---------------------------------
  private String typeParam;
  /**
   * typeParam and skuParam are null until the first getServletAddress call, then refreshed on each
   * openConnection.
   */
  private String skuParam;

  public HTTPWeighScaleManager() throws BOException, RemoteException
  {
    super();
  }

  /**
   * Any exception, BOException included, is rethrown as a RemoteException that carries only the
   * message text, not the cause.
   */
  public boolean sendAllWeighScaleProducts(IWeighScale iWeighScaleItems) throws BOException, RemoteException
  {
    if( iWeighScaleItems.getAllWeighScaleProducts() != null )
      log.info("Sending  " + iWeighScaleItems.getAllWeighScaleProducts().size() + " Products to the scales");
    try
    {
      return sendProductViaHTTP(iWeighScaleItems);
    }
    catch (Exception e)
    {
      log.error("An error has occured calling the servlet", e);
      throw new RemoteException("An error has occured calling the servlet - " + e.getLocalizedMessage());
    }
  }

  private boolean sendProductViaHTTP(IWeighScale iWeighScaleItems) throws BOException, RemoteException, IOException
  {
    HttpURLConnection con = null;
    String productsku = null;
    try
    {
        // Get the number of items to process
        int size      = iWeighScaleItems.getAllWeighScaleProducts().size();
        boolean success   = true;
        log.info("Process " + size + " items");
          // Create iterator over items
        Iterator allWeightsIt = iWeighScaleItems.getAllWeighScaleProducts().iterator();
      // Example: with three SKUs where the second gets status 500, the first is sent and gets 200.
      // The second returns false, so the loop ends, the third is never sent, and false is
      // returned.
      if( size > 0 )
      {
          // Build a HTTP conenction and send the HTTP data for each item to the scales
          // else if there are no items the call the get all items
        while( success && allWeightsIt.hasNext())
        {
          con = openConnection();
          productsku = (String)allWeightsIt.next();
          success = sendData(con,productsku);
          con.disconnect();
        }
      }
      else
      {
        // productsku is still null here, so setOutputStream writes only the type parameter.
        con = openConnection();
        success = sendData(con, productsku);
        con.disconnect();
      }
      return success;
    }
    catch (IOException ioe)
    {
      // IOExceptions, including RemoteException, are wrapped with their cause and not logged here.
      // Other exceptions are logged first.
      throw new RemoteException("An Error occured while sending data - " + ioe.getLocalizedMessage(), ioe);
    }
    catch (Exception e)
    {
      log.error("An Error occured while sending data - " + e.getLocalizedMessage() );
      throw new RemoteException("An Error occured while sending data - " + e.getLocalizedMessage(), e);
    }
    finally
    {
        // con still refers to the last connection opened, so it is disconnected here whether or
        // not a send threw.
        if( con != null )
            con.disconnect();
    }
  }

  /**
   * Sends the request data for the given SKU and reports whether the scales accepted it.
   *
   * @param con
   * @param productsku
   *
   * @return true if the response code was 200 or 202
   *
   * @throws IOException
   *
   */
  private boolean sendData(HttpURLConnection con, String productsku)
    throws IOException
  {
    // The body is written first; getResponseCode then completes the request and reads the status,
    // and the connection caches it for the later calls.
    setOutputStream(con,productsku);

    log.info("Service Response Code: " + con.getResponseCode());
    log.info("Service Response Msg: " + con.getResponseMessage());

    // Only 200 and 202 count as success. Any other code, including other 2xx codes, returns false,
    // and that ends the loop in sendProductViaHTTP.
    switch (con.getResponseCode())
    {
      case 200 :
      case 202 :
        log.info("Data sent SUCCESSFULLY");
        return true;
      default :
        {
          // failed to send data
          log.error("FAILURE sending data - " + con.getResponseCode());

          // stop processing service refresh data
          log.error("Stopping further data sends");
          return false;
        }
    }
  }

  private void setOutputStream(HttpURLConnection con, String productSku)
    throws IOException
  {
    try
    {
      // getOutputStream connects if needed; it works because openConnection set doOutput to true.
      DataOutputStream out = new DataOutputStream(con.getOutputStream());

      // Bypass sending HTTP POST params when processing automatic timer refresh
      if( (productSku == null) || (productSku.equals("")))
      {
        log.info("CALLED BY MANUAL/AUTO REFRESH");
        out.writeBytes(typeParam + "=2");
      }
      else
      {
        log.info("CALLED BY TRIGGER REFRESH");
        out.writeBytes(typeParam + "=2&" + skuParam + "=" +
                       URLEncoder.encode(productSku, "UTF-8"));
      }

      // Closing the stream flushes the written bytes before the response is read.
      out.close();
    }
    catch (ConnectException ce)
    {
      log.error("Unable to connect to the required host - " + ce.getLocalizedMessage() );
      // These catches only log and rethrow. Other IOExceptions pass through without logging.
      throw ce;
    }
    catch (MalformedURLException mue)
    {
      log.error("The URL '" + con.getURL() + "' wasnt recognised - " + mue.getLocalizedMessage() );
      throw mue;
    }
    catch (UnknownHostException uhe)
    {
      log.error("The host '" + con.getURL().getHost() + " wasnt recognised " + uhe.getLocalizedMessage() );
      throw uhe;
    }
  }

  private HttpURLConnection openConnection()
          throws IOException
  {
    HttpURLConnection con = null;
    URL url = null;
    try
    {
      url = getServletAddress();
      // openConnection does not connect yet; the network is first touched when setOutputStream
      // gets the output stream.
      con = (HttpURLConnection) url.openConnection();
      con.setDoOutput(true);
      // doOutput must be true before getOutputStream is called, and POST makes the written bytes
      // the request body.
      con.setRequestMethod("POST");
      return con;
    }
    catch (ConnectException ce)
    {
      log.error("Unable to connect to the required host - " + ce.getLocalizedMessage() );
      // A RemoteException from getServletAddress is an IOException that matches none of these
      // catches, so it passes through unchanged.
      throw ce;
    }
    catch (MalformedURLException mue)
    {
      log.error("The URL '" + url + " wasnt recognised - " + mue.getLocalizedMessage() );
      throw mue;
    }
    catch (UnknownHostException uhe)
    {
      log.error("The host '" + url.getHost() + " wasnt recognised " + uhe.getLocalizedMessage() );
      throw uhe;
    }
  }


  /**
   * Reads the servlet address and request parameter names from the configuration.
   *
   * @return the servlet URL
   *
   * @throws RemoteException
   *
   */
  private URL getServletAddress() throws RemoteException
  {
    try
    {
      // Reads the configuration on every call, so edits to these entries take effect on the next
      // connection.
      Configuration config = ConfigManager.getInstance().getConfiguration();

      String          host = config.getString("weighScales.serverHost");
      String       context = config.getString("weighScales.centext");
      String   servletName = config.getString("weighScales.servletName");
      // Side effect that setOutputStream depends on: the parameter names are stored in fields, not
      // returned.
      typeParam  = config.getString("weighScales.typeParam");
      skuParam   = config.getString("weighScales.skuParam");

      return constructURL(host, context, servletName);
    }
    catch (Exception e)
    {
      log.error("Error while reading jack-config.xml - " + e.getLocalizedMessage(),e);
      // Any failure, including a validation RemoteException from constructURL, is wrapped again
      // with this message as its prefix.
      throw new RemoteException("Error while reading jack-config.xml - " + e.getLocalizedMessage(), e);
    }
  }

  private URL constructURL(String host, String context, String servletName)
          throws RemoteException, MalformedURLException
  {
    //check mandatory parameters
    if ((host == null) || (host.length() < 1))
    {
      log.error("Invalid Host Name in jack-config.xml" );
      throw new RemoteException("Invalid Host Name in jack-config.xml");
    }
    else
      log.info("host = " + host);

    if ((context == null) || (context.length() < 1))
    {
      log.error("Invalid Context in jack-config.xml" );
      throw new RemoteException("Invalid Context in jack-config.xml");
    }
    else
      log.info("context = " + context);

    if ((servletName == null) || (servletName.length() < 1))
    {
      log.error("Invalid Servlet Name in jack-config.xml" );
      throw new RemoteException("Invalid Servlet Name in jack-config.xml");
    }
    else
      log.info("servletName = " + servletName);

    //append "/" very first time only
    if ((host.endsWith("/") == false))
      host += "/";

    if ((context.endsWith("/") == false))
      context += "/";

    log.info("URL = " + host + context + servletName);

    return new URL(host + context + servletName);
  }
}
