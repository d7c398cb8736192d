package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public interface IMessagePI extends IPersistenceInfo, IMessageDTO {

    /**
     * Get the recipients of this message.
     *
     * @return Collection of recipients.
     */
    List<IMessageRecipientPI> getRecipients();

    /**
     * Get the message texts associated with this message.
     *
     * @return Collection of message texts.
     */
    List<IMessageTextPI> getMessageTexts();

    /**
     * Get the targets associated with this message.
     *
     * @return Collection of message targets.
     */
    List<IMessageTargetPI> getMessageTargets();

    /**
     * Get the parameters associated with this message.
     *
     * @return Collection of message parameters.
     */
    List<IMessageParameterPI> getMessageParameters();

    /**
     * Also declared with the same signature on IMessageCentralPI.
     */
    List<IMessageOrgUnitPI> getMessageOrgUnits();


    /**
     * The store id is kept apart from the owner org unit id that IMessageDTO sets through its own
     * setter.
     */
    PrimaryKey getStoreId();

    void setStoreId(final PrimaryKey storeId);


}
