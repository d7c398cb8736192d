/*
 * Static factory for PumpTestDTO that delegates everything to the DTOHome singleton, always keyed
 * by PumpTestDTO.class. It reads or sets the extension class recorded there and builds new
 * instances through reflection, logging reflection failures and rethrowing them as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

public class PumpTestDTOHome extends Object
{
    private static com.cytelin.v21.star.framework.common.logging.ILog log = 
        com.cytelin.v21.star.framework.common.logging.LogFactory.getLog(PumpTestDTOHome.class);

    public static Class getExtension()
    {
        return com.cytelin.v21.star.framework.persistence.DTOHome.getInstance().
            getExtension(PumpTestDTO.class);
    }

    public static void setExtension(Class extension)
    {
        com.cytelin.v21.star.framework.persistence.DTOHome.getInstance().
            setExtension(PumpTestDTO.class, extension);
    }

    /**
     * The class returned by DTOHome.getClass is cast to PumpTestDTO, so it must be this class or a
     * subclass of it. Any exception thrown inside the constructor, checked ones included, escapes
     * Class.newInstance without being wrapped.
     */
    public static PumpTestDTO create() throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException 
    {
        Class impl = null;

        try {
            impl = com.cytelin.v21.star.framework.persistence.DTOHome.getInstance().
                getClass(PumpTestDTO.class);
            return (PumpTestDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new com.cytelin.v21.star.framework.persistence.PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new com.cytelin.v21.star.framework.persistence.PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
