/*
 * Static entry point for making TrendAnalysisReportDTO objects: getExtension and setExtension read
 * and replace the extension class the shared DTOHome holds for the DTO, and create instantiates
 * the class DTOHome.getClass returns through its no-argument constructor, logging at fatal level
 * and rethrowing as PersistenceConfigException when reflection cannot instantiate or access it.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TrendAnalysisReportDTOHome {
    /** The logger. */
    private static ILog log = LogFactory.getLog(TrendAnalysisReportDTOHome.class);


	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(TrendAnalysisReportDTO.class);
	}

	public static void setExtension(Class extension) {

		DTOHome.getInstance().setExtension(TrendAnalysisReportDTO.class, extension);

	}

	public static TrendAnalysisReportDTO create()
			throws PersistenceConfigException {
	    Class impl = null;

	    try {
	        impl = DTOHome.getInstance().getClass(TrendAnalysisReportDTO.class);

	        // Class.newInstance runs the no-argument constructor; the cast throws
	        // ClassCastException if the registered class is not a TrendAnalysisReportDTO.
	        return (TrendAnalysisReportDTO)impl.newInstance();
	    } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);

            throw new PersistenceConfigException(
                "Could not instantiate "
            + impl.getName(), ie
            );
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);

            throw new PersistenceConfigException(
                "Could not instantiate "
            + impl.getName(), iae
            );
        }
	}

}
