/*
 * Creates SalesDailyDeptMarginReportDTO instances through the DTOHome registry, so a class
 * registered as an extension can be created in place of the base type. getExtension and
 * setExtension read and replace that mapping. create asks DTOHome for the class to use and
 * instantiates it reflectively through its no-argument constructor.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SalesDailyDeptMarginReportDTOHome
{
    private static ILog log = LogFactory.getLog(SalesDailyDeptMarginReportDTOHome.class);

    public static java.lang.Class getExtension()
    {
        return DTOHome.getInstance().getExtension(SalesDailyDeptMarginReportDTO.class);
    }

    public static void setExtension(java.lang.Class aClass)
    {
        DTOHome.getInstance().setExtension(SalesDailyDeptMarginReportDTO.class, aClass);
    }

    /**
     * clazz is assigned before newInstance, so both catch blocks can name the class. Each
     * reflection failure is logged as fatal and rethrown as PersistenceConfigException with the
     * original exception attached. The cast fails if the registered class is not a
     * SalesDailyDeptMarginReportDTO.
     */
    public static SalesDailyDeptMarginReportDTO create() throws PersistenceConfigException
    {
        java.lang.Class clazz = null;
        try
        {
            clazz = DTOHome.getInstance().getClass(SalesDailyDeptMarginReportDTO.class);
            return (SalesDailyDeptMarginReportDTO) clazz.newInstance();
        }
        catch (InstantiationException ie)
        {
            log.fatal("Could not instantiate " + clazz.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + clazz.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + clazz.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + clazz.getName(), iae);
        }
    }

}
