/*
 * Marshals an element object through an identity SAX transformer: an XMLSerializer turns the
 * object into SAX events and the transformer writes them to the caller's Result, so encoding,
 * indenting and the XML declaration come from the transformer's output properties.
 */
package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import com.sun.xml.bind.JAXBObject;

import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.helpers.AbstractMarshallerImpl;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;

/**
 * Writes an element object and its content to a Result, in the encoding and layout of the
 * marshaller's properties.
 */
public class MarshallerImpl extends AbstractMarshallerImpl {

    public void marshal(Object obj, Result result) throws JAXBException {
        if (!(obj instanceof XMLSerializable) || !(obj instanceof javax.xml.bind.Element)) {
            throw new MarshalException("Not an element of this context: " + obj);
        }
        try {
            // The default TransformerFactory is cast to SAXTransformerFactory; the handler it
            // returns is an identity transform whose input is the SAX stream built below.
            TransformerHandler handler = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
            Transformer transformer = handler.getTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, getEncoding());
            transformer.setOutputProperty(OutputKeys.INDENT, isFormattedOutput() ? "yes" : "no");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, isFragment() ? "yes" : "no");
            handler.setResult(result);
            XMLSerializer serializer = new XMLSerializer(handler, getEventHandler());
            // startDocument and endDocument bracket the element so the transformer sees one
            // complete document.
            handler.startDocument();
            serializer.childAsBody((JAXBObject) obj, null);
            handler.endDocument();
        } catch (SAXException e) {
            // An error raised while serializing travels as the nested exception of a SAXException
            // and is rethrown as the original JAXBException.
            if (e.getException() instanceof JAXBException) {
                throw (JAXBException) e.getException();
            }
            throw new MarshalException(e);
        } catch (JAXBException e) {
            // Caught here so the general handler below does not wrap it a second time.
            throw e;
        } catch (Exception e) {
            throw new MarshalException(e);
        }
    }
}
