/*
 * Publishes a document given as a String, a StringBuffer or a SOAP message; two forms also take a
 * validate flag, and every form may fail with VException.
 */
package uk.co.calvanex.system.iface;

import javax.xml.soap.SOAPMessage;

import uk.co.calvanex.system.error.VException;

/** Publishes a document (a transaction, an extract) to its destination. */
public interface ITransactionPublishService
{
  public void publish(String document) throws VException;
  public void publish(String document, boolean validate) throws VException;
  public void publish(StringBuffer document) throws VException;
  public void publish(StringBuffer document, boolean validate) throws VException;
  public void publish(SOAPMessage message) throws VException;
}
