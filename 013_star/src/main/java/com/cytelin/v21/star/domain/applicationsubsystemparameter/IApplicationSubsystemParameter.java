/*
 * Declares the parameter lookups callers use: a DTO fetch and string value fetches, each keyed
 * either by a unit's primary key or by the unit entity. In ApplicationSubsystemParameter the
 * entity forms also search parent units, while the primary-key forms search only the given unit.
 */
package com.cytelin.v21.star.domain.applicationsubsystemparameter;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;

import java.rmi.RemoteException;

public interface IApplicationSubsystemParameter extends IDataBusinessObject
{
    public ApplicationSubsystemParameterDTO fetchByName(PrimaryKey organisationalUnit, String subsystem, String parameter) throws BOException, java.rmi.RemoteException;    

    /**
     * The three-argument value fetches are shorthand for the four-argument ones with a null
     * default.
     */
    public String fetchValue(PrimaryKey organisationalUnit, String subsystem, String parameter) throws BOException, RemoteException;

    public String fetchValue(PrimaryKey organisationalUnit, String subsystem, String parameter, String defaultValue) throws BOException, RemoteException;

    /**
     * In the implementation this returns null once the unit and all its parents lack the
     * parameter.
     */
    public ApplicationSubsystemParameterDTO fetchByName(IOrganisationalUnitBE organisationalUnit, String subsystem, String parameter)
	    throws BOException, java.rmi.RemoteException;

    public String fetchValue(IOrganisationalUnitBE organisationalUnit, String subsystem, String parameter) throws BOException, RemoteException;

    public String fetchValue(IOrganisationalUnitBE organisationalUnit, String subsystem, String parameter, String defaultValue)
	    throws BOException, RemoteException;
    
}
