package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import org.xml.sax.SAXException;

/**
 * Receives notifications when prefix mappings are declared.
 *
 */
public interface PrefixCallback {
        /**
         * Declared to throw SAXException so an implementation can reject a mapping with a SAX
         * error.
         */
        public void onPrefixMapping(String prefix,String uri) throws SAXException;
}
