package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.domain.serveractivity.ServerActivityMessage;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home for IServerActivityMessageDTO type objects.
 * 
 */

public class ServerActivityMessageDTOHome
{
    /**
     * Returns a new ServerActivityMessageDTO
     * 
     * @return A new ServerActivityMessage
     */
    public static IServerActivityMessageDTO create()
    {
        ObjectFactory factory = ObjectFactory.getInstance();
        // The object returned has no source message yet. Call setSourceMessage before reading its
        // type, source or message.
        return (IServerActivityMessageDTO) factory.getInstance(IServerActivityMessageDTO.class,ServerActivityMessage.class);
    }
}
