/*
 * Declares the operations for reading and saving application subsystem parameters, each addressed
 * by organisational unit key, subsystem and parameter name. The two fetchValue forms return the
 * value as a String, fetchByName returns the full DTO, and save returns a DTO.
 */
package com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;

import java.rmi.RemoteException;

/**
 * <p>Title: IApplicationSubsystemParameterService.java</p>
 * <p>Description: Service interface for application subsystem parameters.</p>
 */
public interface IApplicationSubsystemParameterService {

    String fetchValue(PrimaryKey organisationalUnit, String subsystem, String parameter) throws BOException, RemoteException;

    /**
     * Does the same lookup as the three-argument form, with an added defaultValue passed to the
     * implementation.
     */
    String fetchValue(PrimaryKey organisationalUnit, String subsystem, String parameter, String defaultValue) throws BOException, RemoteException;

    ApplicationSubsystemParameterDTO fetchByName(PrimaryKey organisationalUnit, String subsystem, String parameter) throws BOException, RemoteException;

    ApplicationSubsystemParameterDTO save(ApplicationSubsystemParameterDTO dto) throws BOException, RemoteException;


}
