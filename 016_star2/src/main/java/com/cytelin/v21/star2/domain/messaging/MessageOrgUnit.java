/*
 * MessageOrgUnitDTO data presented as IMessageOrgUnit, with nothing added.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.MessageOrgUnitDTO;

public class MessageOrgUnit extends MessageOrgUnitDTO implements IMessageOrgUnit {

}
