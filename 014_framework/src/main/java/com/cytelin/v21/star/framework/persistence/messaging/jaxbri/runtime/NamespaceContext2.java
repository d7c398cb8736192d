package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Adds prefix declaration to the standard NamespaceContext lookups. declareNamespace must never
 * return null. If the preferred prefix is already taken, it yields a different, unique prefix.
 */
public interface NamespaceContext2 extends NamespaceContext {
    /**
     * Declares a prefix.
     * used by the <jaxb:prefix> declaration to
     * avoid bad prefix to be printed without declaration.
     *
     *
     * @param uri
     *      URI whose prefix to be listed up.
     * @param preferedPrefix
     *      the preferred prefix name for the namespace URI
     * @param requirePrefix
     *      whether or not the prefix is used.
     * @return
     *      preferredPrefix if not occupied already.
     *      An unique prefix string otherwise.  Never return
     *      null.
     */
    String declareNamespace(String uri, String preferedPrefix, boolean requirePrefix);
}
