package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.UnmarshallableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.ValidatableObject;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializable;
import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.XMLSerializer;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import org.xml.sax.SAXException;

public class PublishedChangeTypeImpl implements PublishedChangeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private static com.sun.msv.grammar.Grammar schemaFragment;

    public static class PromotionTypeImpl implements PublishedChangeType.PromotionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        private static com.sun.msv.grammar.Grammar schemaFragment;

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (PublishedChangeType.PromotionType.class);
        }

        public DocumentDeclaration createRawValidator() {
            // The schema grammar is deserialized once and cached.
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                     "");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

    }

}
