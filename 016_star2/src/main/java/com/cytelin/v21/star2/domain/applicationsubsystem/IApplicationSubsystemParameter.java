/*
 * Parameter interface declaring nothing beyond IApplicationSubsystemParameterDTO.
 */
package com.cytelin.v21.star2.domain.applicationsubsystem;

import com.cytelin.v21.star2.persistence.applicationsubsystem.IApplicationSubsystemParameterDTO;

public interface IApplicationSubsystemParameter extends IApplicationSubsystemParameterDTO {
}
