package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.PrintConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.SAXException;

/**
 * Reports of the marshalling problems the generated classes find.
 */
public class Util {

    /**
     * A value could not be turned into text.
     */
    public static void handlePrintConversionException(Object caller, Exception e, XMLSerializer serializer)
            throws SAXException {
        if (e instanceof SAXException) {
            throw (SAXException) e;
        }
        serializer.reportError(new PrintConversionEventImpl(ValidationEvent.ERROR, String.valueOf(e.getMessage()),
                new ValidationEventLocatorImpl(caller), e));
    }

    /**
     * A property holds an object of a type the schema does not allow there.
     */
    public static void handleTypeMismatchError(XMLSerializer serializer, Object parentObject, String fieldName,
            Object childObject) throws SAXException {
        serializer.reportError(new ValidationEventImpl(ValidationEvent.ERROR, "Property " + fieldName
                + " holds an object of the wrong type: " + (childObject == null ? null : childObject.getClass().getName()),
                new ValidationEventLocatorImpl(parentObject)));
    }

    /**
     * A required property has no value.
     */
    public static ValidationEvent createMissingObjectError(Object target, String fieldName) {
        return new ValidationEventImpl(ValidationEvent.ERROR, "Property " + fieldName + " has no value",
                target == null ? new ValidationEventLocatorImpl() : new ValidationEventLocatorImpl(target));
    }
}
