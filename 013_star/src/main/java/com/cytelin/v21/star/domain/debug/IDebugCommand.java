/*
 * Contract for debug commands: each takes parameters, an organisational unit and a logon, and
 * returns a collection of output.
 */
package com.cytelin.v21.star.domain.debug;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Collection;
import java.util.Map;

public interface IDebugCommand {
    
    public Collection runCommand(Map parameters, IOrganisationalUnitBE orgUnit, LogonDTO logonDTO);

}
