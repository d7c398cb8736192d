/*
 * Marker type with no methods, passed as the context argument to the saver DAO's save calls.
 */
package com.cytelin.v21.star.framework.persistence;

public interface IPersistenceContext {

}
