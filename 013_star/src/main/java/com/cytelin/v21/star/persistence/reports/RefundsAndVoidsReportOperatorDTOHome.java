package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/** Home for RefundsAndVoidsReportOperatorDTO objects. */
public class RefundsAndVoidsReportOperatorDTOHome
{

  /** Cache our own instance of ILog for class-local use. */
  private static ILog log = LogFactory.getLog(RefundsAndVoidsReportOperatorDTOHome.class);

  /**
     * Returns the custom extension class used to create implementations of the
     * RefundsAndVoidsReportOperatorDTO DTO.
     *
     * @return Extension implementation for creating the RefundsAndVoidsReportOperatorDTO DTO.
     */
  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(RefundsAndVoidsReportOperatorDTO.class);
  }

  /**  Sets the extension class used to create custom implementations of the
     * RefundsAndVoidsReportOperatorDTO DTO.
     *
     * @param extension Extension implementation for creating RefundsAndVoidsReportOperatorDTO objects.
     */
  public static void setExtension(final Class extension)
  {
    // The registered class must extend RefundsAndVoidsReportOperatorDTO, because create() casts
    // the new instance to it. It also needs a no-argument constructor reachable from this package.
    DTOHome.getInstance().setExtension(RefundsAndVoidsReportOperatorDTO.class, extension);
  }

  /** Create a new RefundsAndVoidsReportOperatorDTO using the implementation class registered
     * with the DTOHome.
     */
  public static RefundsAndVoidsReportOperatorDTO create() throws PersistenceConfigException
  {
    // Declared outside the try so both handlers can name the class in the log entry and in the
    // exception.
    Class impl = null;
    try
    {
      // Ask the home for the implementation class
      impl = DTOHome.getInstance().getClass(RefundsAndVoidsReportOperatorDTO.class);
      // Return a new instance
      return (RefundsAndVoidsReportOperatorDTO) impl.newInstance();
    }
    catch (InstantiationException ie)
    {
      // Raised when the class is abstract, is an interface or has no no-argument constructor. Both
      // failures are logged as fatal and rethrown as PersistenceConfigException, keeping the
      // cause.
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(),
                                           ie);
    }
    catch (IllegalAccessException iae)
    {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(),
                                           iae);
    }

  }

}
