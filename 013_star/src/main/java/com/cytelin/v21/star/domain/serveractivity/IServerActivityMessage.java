package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.persistence.serveractivity.IServerActivityMessageDTO;

/**
 * A server activity message, handled by an {@link IServerActivityListener}.
 */
public interface IServerActivityMessage extends IServerActivityMessageDTO {
}
