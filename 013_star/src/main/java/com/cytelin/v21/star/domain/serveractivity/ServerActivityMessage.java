/*
 * Message type adding no members: it pairs ServerActivityMessageBase's data with
 * IServerActivityMessage.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.persistence.serveractivity.ServerActivityMessageBase;

public class ServerActivityMessage 
	extends ServerActivityMessageBase
	implements IServerActivityMessage{
}
