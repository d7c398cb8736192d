package com.cytelin.v21.star.framework.common;

import java.io.Serializable;

/**
 * marker interface to denote classes that can be used with our framework to
 * transport entities between EJB and client side on a value object pattern
 */
public interface TransportEntity extends ObjectState, Serializable
{

}
