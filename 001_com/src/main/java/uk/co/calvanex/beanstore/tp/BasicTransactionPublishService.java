package uk.co.calvanex.beanstore.tp;

import javax.xml.soap.SOAPMessage;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.ITransactionPublishService;

/**
 * Base of the transaction publish services (a page names one as "PublishDataExtract" and the
 * like). Every form of document is handed to publish(Object) as text, which the subclass writes to
 * its destination (a file, a queue); init opens that destination.
 */
public abstract class BasicTransactionPublishService extends BasicSupport implements ITransactionPublishService
{
  public abstract void publish(Object data) throws VException;

  public void publish(String document) throws VException
  {
    publish((Object) document);
  }

  public void publish(String document, boolean validate) throws VException
  {
    publish((Object) document);
  }

  public void publish(StringBuffer document) throws VException
  {
    publish((Object) document.toString());
  }

  public void publish(StringBuffer document, boolean validate) throws VException
  {
    publish((Object) document.toString());
  }

  /** A SOAP message goes out as its XML text (the envelope as it would go on the wire). */
  public void publish(SOAPMessage message) throws VException
  {
    try
    {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      message.writeTo(out);
      publish((Object) out.toString("UTF-8"));
    }
    catch (Exception ex)
    {
      throw new VException("Cannot write the SOAP message: " + ex, ex);
    }
  }
}
