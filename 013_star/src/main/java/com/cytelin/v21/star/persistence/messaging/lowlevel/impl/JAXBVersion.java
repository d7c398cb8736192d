package com.cytelin.v21.star.persistence.messaging.lowlevel.impl;

/**
 * Marks the version of the binding runtime that the classes of this package were generated for.
 * ObjectFactory and the implementation classes refer to it by class literal only.
 */
public class JAXBVersion {
}
