/*
 * Hands out TotalDeptSalesDTO instances through the shared DTOHome registry, which maps the entity
 * class to an implementation class that setExtension can replace. create asks the registry for
 * that class, instantiates it through its no-argument constructor and casts the result.
 */
package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/** 
 * Obtains TotalDeptSalesDTO objects.
 * TotalDeptSalesDTOHome is the "home" for TotalDeptSalesDTO objects.
 */

public class TotalDeptSalesDTOHome {

    private static ILog log = LogFactory.getLog(TotalDeptSalesDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TotalDeptSalesDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(TotalDeptSalesDTO.class, extension);
    }

    /** Creates a new instance of the configured TotalDeptSalesDTO implementation class. */
    public static TotalDeptSalesDTO create() throws PersistenceConfigException {
        // impl is declared before the try so that both catch blocks can name the class; it is
        // assigned before newInstance runs, so it is set whenever those exceptions are caught.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(TotalDeptSalesDTO.class);
            return (TotalDeptSalesDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }


}
