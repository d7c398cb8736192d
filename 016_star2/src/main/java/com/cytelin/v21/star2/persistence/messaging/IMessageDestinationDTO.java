/*
 * Describes a destination by an int type, a name and a Boolean acknowledgement flag.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IMessageDestinationDTO extends IPersistenceEntity {

    int getType();

    void setType(final int type);

    String getName();

    void setName(final String name);

    /**
     * This is a wrapper type, so it may be null.
     */
    Boolean getCanAcknowledge();

    void setCanAcknowledge(final Boolean canAcknowledge);

}
