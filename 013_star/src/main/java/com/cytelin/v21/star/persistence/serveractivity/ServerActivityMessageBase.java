package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.io.StringReader;

import javax.jms.JMSException;
import javax.jms.TextMessage;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Built from a JMS TextMessage holding XML. Type and source come from the HEADER element, and only
 * the DETAIL element is kept as the message document.
 */
public class ServerActivityMessageBase implements IServerActivityMessageDTO {

    /** Reference to the Logger. */
    protected ILog log = LogFactory.getLog(this.getClass());

    /*************************************************************
     *                 	 Private attributes \Constants 					  		 *
     *************************************************************/


	//Constants
	private static final String HEADER_ELEMENT = "HEADER";
	private static final String DETAIL_ELEMENT = "DETAIL";
	private static final String TYPE_ELEMENT = "TYPE";
	private static final String SOURCE_ELEMENT = "SOURCE";

	//fields
	private Document message;
	private String type;
	private String source;

    //Reference to the object holding the raw details of this message.
    //At present this is a JMS TextMessage object that has the XML contained directly
    //in the message.
    private Object sourceMessage;

    /**
	 * Returns the document holding the message details
	 */
	public Document getMessage()
	{
		// The root is the DETAIL element moved out of the parsed message. The value is null until
		// a parse succeeds.
		return message;
	}

	/**
	 * Sets the message type
	 */
	private void setType(Element header)
	{
		type = getElementText(header,TYPE_ELEMENT);
	}

	/**
	 * Returns the message type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Sets the source that placed the message on the queue
	 */
	private void setSource(Element header)
	{
		source = getElementText(header, SOURCE_ELEMENT);
	}

	/**
	 * Returns the name of the source that placed the message on the queue
	 */
	public String getSource()
	{
		return source;
	}

    /**
     * @see com.cytelin.v21.star.persistence.serveractivity.IServerActivityMessageDTO#getSourceMessage()
     */
    public Object getSourceMessage()
    {
        return this.sourceMessage;
    }

    /**
     * @see com.cytelin.v21.star.persistence.serveractivity.IServerActivityMessageDTO#setSourceMessage(java.lang.Object)
     */
    public void setSourceMessage(Object sourceMessage)    {

        this.sourceMessage = sourceMessage;
        // Parsing happens here. Parse and JMS errors are logged, not thrown, so the fields keep
        // their earlier values (null on a new object).
        populateFields();
    }



    /**
     * Strip out useful info from the TextMessage
     */
    private void  populateFields() {
    	try {
           // A source that is not a TextMessage throws ClassCastException here, and none of the
           // catch blocks handle it.
           TextMessage txtMsg = (TextMessage) sourceMessage;

    	   //builder to create document
		   SAXBuilder builder = new SAXBuilder();
		   //do not resolve external entities from message content
		   builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		   builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		   //builds document from passed in message, content is in txtMsg.getText()
		   Document doc = builder.build(new StringReader(txtMsg.getText()));

           // Pretty printing the whole document is costly, so it is done only when debug output is
           // on.
           if (log.isDebugEnabled()) {
              XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat());
              log.debug("Message Received: " + xmlOutputter.outputString(doc));
           }

		   //extract header element
		   Element parentHeader = doc.getRootElement().getChild(HEADER_ELEMENT);
		   if (parentHeader == null || doc.getRootElement().getChild(DETAIL_ELEMENT) == null) {
		      if (log.isErrorEnabled()) {
		         log.error("Error processing input message: missing " + HEADER_ELEMENT + " or " + DETAIL_ELEMENT + " element");
		      }
		      return;
		   }

		   //get the type and source fields from passed in message
		   setType(parentHeader);
		   setSource(parentHeader);

		   //extract details element from the passed in message
		   Element details = doc.getRootElement().getChild(DETAIL_ELEMENT);

		   //create new document to hold only the message details
		   Document xmlDoc = new Document();

		   //add details element to new document and assign to this.message
		   xmlDoc.addContent(details.detach());

		   // Assigned last, so a caught failure never leaves a partly built document in this
		   // field.
		   message = xmlDoc;

	    } catch (JDOMException jde) {
            if (log.isErrorEnabled()) {
		      log.error("Error processing input message",jde);
            }
	    } catch (IOException ioe) {
            if (log.isErrorEnabled()) {
		       log.error("Error processing input message", ioe);
            }
	    } catch (JMSException jmse) {
            if (log.isErrorEnabled()) {
		       log.error("Error processing input message", jmse);
            }
	   }
   }

	/**
	 * Returns "" rather than null when the child is absent. As a result, type and source are null
	 * only before a successful parse.
	 */
	private String getElementText(Element element, String name)
	{
		String value = "";

		Element tmpElement = element.getChild(name);

		if ( tmpElement != null)
		{
			value = tmpElement.getText();
		}

		return value;
	}
}
