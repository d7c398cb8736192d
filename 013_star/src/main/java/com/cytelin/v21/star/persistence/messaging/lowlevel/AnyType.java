package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the any message type.
 */
public interface AnyType {

    java.util.List getContent();

}
