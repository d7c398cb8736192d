/*
 * Parameter class adding no members to ApplicationSubsystemParameterDTO, which supplies what its
 * interface requires.
 */
package com.cytelin.v21.star2.domain.applicationsubsystem;

import com.cytelin.v21.star2.persistence.applicationsubsystem.ApplicationSubsystemParameterDTO;

public class ApplicationSubsystemParameter extends ApplicationSubsystemParameterDTO implements IApplicationSubsystemParameter
{
}
