/*
 * Declares no methods; it only names the central message DAO type.
 */
package com.cytelin.v21.star2.persistence.messaging;

public interface IMessageCentralDAO {

}
