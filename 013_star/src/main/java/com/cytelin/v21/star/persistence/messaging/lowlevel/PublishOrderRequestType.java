/*
 * Declares no members, so publish-order request content carries no fields here.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

public interface PublishOrderRequestType {


}
