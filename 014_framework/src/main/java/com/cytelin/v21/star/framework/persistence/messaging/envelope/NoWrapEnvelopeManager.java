/*
 * Writes and reads a bare JAXB payload with no envelope around it. wrap marshals the element
 * straight to the caller's stream and ignores the metadata, action and service arguments; unwrap
 * parses with a SAX reader set up below and returns the root element as metadata whose action is
 * null.
 */
package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class NoWrapEnvelopeManager
implements IEnvelopeManager {

    public void wrap(OutputStream writer, JAXBContext jc, Element bindElement, IEnvelopeMetaData inResponseTo, String action, String service)
    throws PersistenceException, JAXBException
    {
        // Marshaller will marshall a given JAXBElement
        Marshaller m = jc.createMarshaller();
        m.marshal(bindElement, writer);
    }

    public IEnvelopeMetaData unwrap(InputStream reader, JAXBContext jc)
    throws PersistenceException
    {
    	try {
	        Unmarshaller unmarshaller = jc.createUnmarshaller();
	        // At this point, simply assume that the reader contains a vanilla JAXB payload
	        XMLReader parser = XMLReaderFactory.createXMLReader();
	        // These switches keep the parser from fetching external entities or an external DTD; a
	        // parser that doesn't recognise one throws SAXNotRecognizedException, which the
	        // SAXException catch turns into a PersistenceException.
	        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        Object response = unmarshaller.unmarshal(new SAXSource(parser, new InputSource(reader)));
	        // A root object that is not a javax.xml.bind.Element fails this cast with a
	        // ClassCastException, which neither catch handles.
	        return new NoWrapEnvelopeMetaData((Element)response, null);
    	} catch (JAXBException e) {
        	e.fillInStackTrace();
        	throw new PersistenceException("Unable to unwrap stream", e);
    	} catch (SAXException e) {
        	e.fillInStackTrace();
        	throw new PersistenceException("Unable to unwrap stream", e);
    	}
    }

}
