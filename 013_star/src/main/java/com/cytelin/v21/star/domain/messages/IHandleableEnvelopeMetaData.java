package com.cytelin.v21.star.domain.messages;

import com.cytelin.v21.star.framework.common.handling.IHandleable;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;

/**
 * Defines the functionality required by the IMessageListener Handling processor.
 */
public interface IHandleableEnvelopeMetaData
        extends IEnvelopeMetaData, IHandleable
{
}
