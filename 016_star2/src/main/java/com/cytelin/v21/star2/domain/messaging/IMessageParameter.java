/*
 * Message parameter contract that also defines three parameter-name constants, each of whose
 * string values equals its own constant name.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.IMessageParameterDTO;

public interface IMessageParameter extends IMessageParameterDTO
{
	public static final String MESSAGE_TRIGGER_THRESHOLD_VALUE = "MESSAGE_TRIGGER_THRESHOLD_VALUE";
	public static final String PROMOTION_TRIGGER_THRESHOLD_VALUE = "PROMOTION_TRIGGER_THRESHOLD_VALUE";
    public static final String APPLY_POINTS_MESSAGE = "APPLY_POINTS_MESSAGE";
}
