package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

/**
 * Makes a JAXB implementation class unmarshallable.
 *
 */
public interface UnmarshallableObject {
    /**
     * Creates a fresh new unmarshaller.
     *
     * The contract is such that for the same 'context' this method
     * should return equivalent {@link UnmarshallingEventHandler}s.
     *
     * Of course, each {@link UnmarshallingEventHandler} maintains
     * its own additional state.
     *
     * @return
     *      always return a non-null object.
     */
    UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );
}
