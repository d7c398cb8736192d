/*
 * Creates PaymentMediaDTO objects through the DTOHome registry, whose getExtension and
 * setExtension read and write the class registered for PaymentMediaDTO. create asks DTOHome which
 * class to use, instantiates it reflectively through its no-argument constructor, and turns
 * reflection failures into PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.paymentmedia;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PaymentMediaDTOHome
{
    /**
     * Static logger that records instantiation failures at fatal level.
     */
    private static ILog log = LogFactory.getLog(PaymentMediaDTOHome.class);


    public static Class getExtension ()
    {
        return DTOHome.getInstance().getExtension(PaymentMediaDTO.class);
    }

    public static void setExtension (Class extension)
    {
        DTOHome.getInstance().setExtension(PaymentMediaDTO.class, extension);
    }

    public static PaymentMediaDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // The class returned by DTOHome may be PaymentMediaDTO itself or a registered
            // extension, and it is cast back to PaymentMediaDTO.
            impl = DTOHome.getInstance().getClass(PaymentMediaDTO.class);
            // Class.newInstance needs an accessible no-argument constructor. An exception thrown
            // inside the constructor, such as BOException, is rethrown unwrapped rather than
            // caught below.
            return (PaymentMediaDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // The failure is logged before being rethrown as a PersistenceConfigException that
            // keeps the cause.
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
