package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A home class to create ProductActivationDTO beans.
 */
public class ProductActivationDTOHome
{
    private static ILog log = LogFactory.getLog(ProductActivationDTOHome.class);

    /** Returns the ProductActivationDTO extension class.
     * @return  The bean being used
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(ProductActivationDTO.class);
    }

    /** Changes the ProductActivationDTO extension class.
     * This can be overriden providing an implementation of ProductActivationDTO or an extension.
     * @param implementation  The extension that this change is providing
     */
    public static void setExtension(Class implementation)
    {
        DTOHome.getInstance().setExtension(ProductActivationDTO.class, implementation);
    }

    /** Creates a new instance of the class registered for ProductActivationDTO.
     *
     * @return  A new (instantiated) 'empty' bean
     * @throws PersistenceConfigException  If the bean cannot be created
     */
    public static ProductActivationDTO create()
            throws PersistenceConfigException
    {
        // Declared before the try so both catch blocks can put the class name into their messages.
        Class implementation = null;
        try
        {
            implementation = DTOHome.getInstance().getClass(ProductActivationDTO.class);
            // Class.newInstance needs an accessible no-argument constructor. An exception thrown
            // by that constructor itself is not caught here and passes through unchanged.
            return (ProductActivationDTO)implementation.newInstance();
        }
        catch(InstantiationException ie)
        {
            // Both failures are logged as fatal and rethrown as PersistenceConfigException with
            // the original cause.
            log.fatal("Could not instantiate " + implementation.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + implementation.getName(), ie);
        }
        catch(IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + implementation.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + implementation.getName(), iae);
        }
    }

}
