/*
 * Gives service-level access to application subsystem parameters, each addressed by an
 * organisational unit primary key, a subsystem name and a parameter name. Every method gets a new
 * domain object from ApplicationSubsystemParameterHome.create() and returns its result directly.
 * Nothing is caught or logged here, so BOException and RemoteException reach the caller exactly as
 * the domain throws them.
 */
package com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.IApplicationSubsystemParameter;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;

import java.rmi.RemoteException;

public class ApplicationSubsystemParameterService extends BusinessObject implements IApplicationSubsystemParameterService {

    /**
     * Constructor.
     */
    protected ApplicationSubsystemParameterService() throws BOException, RemoteException {
    }

    public ApplicationSubsystemParameterDTO fetchByName(PrimaryKey organisationalUnit, String subsystem, String parameter) throws BOException, RemoteException {
        return ApplicationSubsystemParameterHome.create().fetchByName(organisationalUnit, subsystem, parameter);
    }

    public String fetchValue(PrimaryKey organisationalUnit, String subsystem, String parameter) throws BOException, RemoteException {

        IApplicationSubsystemParameter appsubsys = ApplicationSubsystemParameterHome.create();
        return appsubsys.fetchValue(organisationalUnit, subsystem, parameter);
    }

    /**
     * defaultValue is handed to the domain unchanged. When it applies is decided by the domain's
     * fetchValue, not here.
     */
    public String fetchValue(PrimaryKey organisationalUnit, String subsystem, String parameter, String defaultValue) throws BOException, RemoteException {
        IApplicationSubsystemParameter appsubsys = ApplicationSubsystemParameterHome.create();
        return appsubsys.fetchValue(organisationalUnit, subsystem, parameter, defaultValue);
    }


    public ApplicationSubsystemParameterDTO save(ApplicationSubsystemParameterDTO dto) throws BOException, RemoteException {
        // Returns the object the domain's save gives back, cast to
        // ApplicationSubsystemParameterDTO. A result of another type would raise
        // ClassCastException.
        return (ApplicationSubsystemParameterDTO) ApplicationSubsystemParameterHome.create().save(dto);
    }
}
