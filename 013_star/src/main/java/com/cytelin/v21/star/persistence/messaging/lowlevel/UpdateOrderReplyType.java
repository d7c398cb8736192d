/*
 * Declares no members, so update-order reply content carries no fields here.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

public interface UpdateOrderReplyType {


}
