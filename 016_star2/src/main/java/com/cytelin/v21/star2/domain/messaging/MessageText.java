package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.MessageTextDTO;

/**
 * <p>
 * Title:MessageText
 * </p>
 * <p>
 * Description: a single entry in a localized message (localized to a single
 * text key)
 * </p>
 */
public class MessageText extends MessageTextDTO implements IMessageText{

}
