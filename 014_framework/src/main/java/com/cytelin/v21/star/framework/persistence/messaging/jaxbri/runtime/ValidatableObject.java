package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * Makes a content object validatable.
 *
 */
public interface ValidatableObject extends XMLSerializable {
    /** Returns the <code>Class</code> object that represents the primary interface. */
    Class getPrimaryInterface();

    /**
     * Obtains a raw validator of this content object.
     */
    DocumentDeclaration createRawValidator();
}
