/*
 * Message target contract that adds access to the target's key as an untyped object.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.IMessageTargetDTO;

public interface IMessageTarget extends IMessageTargetDTO
{
	public Object getKeyObject();
}
