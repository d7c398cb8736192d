/*
 * Supplies a shared base for data extracts: it holds the instance component and debug manager that
 * subclasses use, and it builds the ebXML SOAP message skeleton they send. initialize stores the
 * instance and finds its debug manager, so it must run before a subclass uses either field.
 * createEbXML builds a new message whose header holds a MessageHeader with From, To, CPAId,
 * ConversationId, Service, a textless Action and MessageData, and whose body holds a Manifest.
 * setEbAction then writes the Action text into that header. Subclasses implement extract to run
 * one extract for a parameter table.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import java.util.Hashtable;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * <p>Description: Abstract base class for Data Extract classes, used to initialise
 * a DebugManager and Instance Component for its subclasses.</p>
 * 
 * Creates a new Ebxml SOAPMessage
 */
public abstract class DataExtract extends BasicSupport implements IDataExtract, IInitializeEx
{
  /**
   * <p>DebugManager instance for logging purposes.</p>
   * @supplierCardinality 0..1
   */
  protected IDebugManager debugManager;
  
  /**
   * <p>Instance Component.</p>
   * @supplierCardinality 0..1
   */
  protected IInstanceComponent instance;
  
  // ebXML Namespaces
  public static final String NS_PREFIX_EB  = "eb";
  /**
   * Every ebXML element and most attributes below use this prefix and URI. setEbAction finds
   * Action by the qualified name "eb:Action", so a new prefix here also changes what that lookup
   * must match.
   */
  public static final String NS_URI_EB     = "http://www.ebxml.org/namespaces/messageHeader";

  /**
   * <p>Implemented by subclasses to run the extract for the given
   * request parameters.</p>
   * @param thread
   * @throws Exception
   */
  public abstract void extract(Hashtable thread) throws Exception;
  
  public void initialize ( IInstanceComponent instance )
  {
    this.instance = instance;
    // The debug manager is looked up from the instance just stored. Until initialize runs, both
    // protected fields stay null.
    this.debugManager = DebugManagerFactory.findDebugManager ( instance );
  }
  
  /**
   * <p>Here we create and populate a new ebXML message.</p>
   * @throws Exception
   * @return SOAPMessage
   */
  public SOAPMessage createEbXML() throws Exception
  {
    SOAPMessage message       = null;
    SOAPBody body             = null;
    SOAPEnvelope envelope     = null;
    SOAPHeader  header        = null;
    SOAPHeaderElement header1 = null;
    SOAPBodyElement header2   = null;
    // Each call builds a fresh message from the default SAAJ factory, so messages from separate
    // calls share no nodes.
    message  = MessageFactory.newInstance().createMessage();
    envelope = message.getSOAPPart().getEnvelope();
    header   = envelope.getHeader();
    // ebXML Header
    header1  = header.addHeaderElement ( envelope.createName ( "MessageHeader", NS_PREFIX_EB, NS_URI_EB ));
    // version and mustUnderstand are namespace-qualified in eb, unlike the unqualified version
    // attributes in the body.
    header1.addAttribute ( envelope.createName ( "version", NS_PREFIX_EB, NS_URI_EB ), "2.0" );
    header1.addAttribute ( envelope.createName ( "mustUnderstand", NS_PREFIX_EB, NS_URI_EB ), "1" );
    //Add From
    SOAPElement ebFrom      = header1.addChildElement ( envelope.createName ( "From", NS_PREFIX_EB, NS_URI_EB ));
    SOAPElement ebPartyFrom = ebFrom.addChildElement ( envelope.createName ( "PartyId", NS_PREFIX_EB, NS_URI_EB ));
    ebPartyFrom.addAttribute ( envelope.createName ( "type", NS_PREFIX_EB, NS_URI_EB ), "URL" );
    ebPartyFrom.addTextNode ("http://www.retailer.example/party/BackOffice");
    //Add To
    SOAPElement ebTo        = header1.addChildElement ( envelope.createName ( "To", NS_PREFIX_EB, NS_URI_EB ));
    SOAPElement ebPartyTo   = ebTo.addChildElement ( envelope.createName ( "PartyId", NS_PREFIX_EB, NS_URI_EB ));
    ebPartyTo.addAttribute ( envelope.createName ( "type", NS_PREFIX_EB, NS_URI_EB ), "URL" );
    ebPartyTo.addTextNode ("http://www.retailer.example/party/");
    //CPAId
    SOAPElement ebCPAId     = header1.addChildElement ( envelope.createName ( "CPAId", NS_PREFIX_EB, NS_URI_EB ));
    ebCPAId.addTextNode ("http://www.retailer.example/party/DummyCPA");
    //ConversationId
    SOAPElement ebConv      = header1.addChildElement ( envelope.createName ( "ConversationId", NS_PREFIX_EB, NS_URI_EB ));
    ebConv.addTextNode ("123456789");
    //Service
    SOAPElement ebService   = header1.addChildElement ( envelope.createName ( "Service", NS_PREFIX_EB, NS_URI_EB ));
    ebService.addTextNode ("http://www.retailer.example/Service/WeighScales");
    //Action
    header1.addChildElement ( envelope.createName ( "Action", NS_PREFIX_EB, NS_URI_EB ));
    //MessageData
    SOAPElement ebMesData   = header1.addChildElement ( envelope.createName ( "MessageData", NS_PREFIX_EB, NS_URI_EB ));
    // MessageData gets two children, MessageId and then Timestamp, in that order. The Action
    // element added just above gets no text here; setEbAction supplies it later.
    SOAPElement ebMesId     = ebMesData.addChildElement ( envelope.createName ( "MessageId", NS_PREFIX_EB, NS_URI_EB ));
    ebMesId.addTextNode("");
    SOAPElement ebMesTime   = ebMesData.addChildElement ( envelope.createName ( "Timestamp", NS_PREFIX_EB, NS_URI_EB ));
    ebMesTime.addTextNode("");
    
    //Create SOAP Body Element
    body = envelope.getBody();
    //Create Manifest Body Element
    header2 = body.addBodyElement ( envelope.createName ( "Manifest", NS_PREFIX_EB, NS_URI_EB ));
    // The Manifest's version uses an unqualified name, so it is written as version rather than
    // eb:version.
    header2.addAttribute ( envelope.createName ( "version" ), "2.0" );
    
    SOAPElement ebReference = header2.addChildElement ( envelope.createName ( "Reference", NS_PREFIX_EB, NS_URI_EB ));
    ebReference.setValue("");
    SOAPElement ebSchema = header2.addChildElement ( envelope.createName ( "Schema", NS_PREFIX_EB, NS_URI_EB ));
    // Schema repeats the Manifest's unqualified version attribute. Reference, added before it,
    // gets its value set directly rather than through a separate text node.
    ebSchema.addAttribute(envelope.createName("version"), "2.0");
    return message;
  }
  
  /**
   * <p>Sets Action Element</p>
   * @param header 
   * @param action
   */
  public void setEbAction ( SOAPHeader header,
                        String action )
  {
	  //Set Action
	  SOAPElement ebAction    = (SOAPElement) header.getElementsByTagName("eb:Action").item(0);
	  // The header must already contain an eb:Action element, as made by createEbXML. item(0)
	  // takes the first match in document order.
	  try {
		ebAction.addTextNode(action);
	} catch (SOAPException ex) {
		// A SOAPException is logged and not rethrown, so the caller carries on with the Action
		// text left unset.
		log.logError("Error Setting Action", ex );
	}
  }
}
