/*
 * Creates PaymentMediaOrgUnitLinkDTO objects from the class DTOHome holds for that DTO, which
 * getExtension and setExtension read and write. create instantiates that class reflectively
 * through its no-argument constructor. InstantiationException and IllegalAccessException are
 * logged at fatal level and rethrown as PersistenceConfigException with the original cause.
 */
package com.cytelin.v21.star.persistence.paymentmedia;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PaymentMediaOrgUnitLinkDTOHome
{
    /**
     * Shared logger used only to record instantiation failures before they are rethrown.
     */
    private static ILog log = LogFactory.getLog(PaymentMediaOrgUnitLinkDTOHome.class);


    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PaymentMediaOrgUnitLinkDTO.class);
    }

    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(PaymentMediaOrgUnitLinkDTO.class, extension);
    }

    public static PaymentMediaOrgUnitLinkDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // The class returned by DTOHome may be the DTO itself or a registered extension, and
            // it must be assignable to PaymentMediaOrgUnitLinkDTO for the cast below to succeed.
            impl = DTOHome.getInstance().getClass(PaymentMediaOrgUnitLinkDTO.class);
            // Class.newInstance rethrows any exception from the constructor unwrapped. Only the
            // two reflection failures below are translated.
            return (PaymentMediaOrgUnitLinkDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // impl is assigned before newInstance is called, so the message names the class that
            // failed to instantiate.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
