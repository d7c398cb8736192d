/*
 * Declares no methods, so it serves only as a type name.
 */
package com.cytelin.v21.star2.persistence.messaging;

public interface IMessageStoreDAO {

}
