/*
 * Combines the parameter accessors with persistence info; fetchByName and save work on this type.
 */
package com.cytelin.v21.star2.persistence.applicationsubsystem;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IApplicationSubsystemParameterPI extends IPersistenceInfo, IApplicationSubsystemParameterDTO
{
}
