package com.cytelin.v21.star2.domain.applicationsubsystem;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

/**
 * Lookup and persistence of application subsystem parameters per organisational unit.
 */
public interface IApplicationSubsystemParameterManager
{
  /**
   * Finds an application subsystem parameter by name
   * @param organisationalUnit
   * @param nicNum
   * @param name
   * @return ApplicationSubsystemParameter
   */
  abstract IApplicationSubsystemParameter fetchByName(
      IOrganisationalUnit organisationalUnit, String nicNum, String name);

  abstract void save(IApplicationSubsystemParameter aspar);
}
