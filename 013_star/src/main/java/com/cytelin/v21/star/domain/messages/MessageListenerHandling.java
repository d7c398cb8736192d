package com.cytelin.v21.star.domain.messages;

import com.itellium.jack.bo.Activity;

/**
 * Defines the JTA business activity operations available for MessageListenerHandling.
 */
public interface MessageListenerHandling
        extends MessageListenerHandlingOperations, Activity
{
	// Interface needs no additional methods to MessageListenerHandlingOperations
}
