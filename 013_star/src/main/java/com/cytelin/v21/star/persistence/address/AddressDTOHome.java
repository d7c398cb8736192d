package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Creates instances of the configured {@link AddressDTO} class.
 * To get a new instance of the AddressDTO, you would use something like the following:
 *
 * <code>
 *   AddressDTO dto = AddressDTOHome.create();
 * </code>
 */
public class AddressDTOHome {

	/**
	 * One logger shared by all calls; it is used only for instantiation failures.
	 */
	private static ILog log = LogFactory.getLog(AddressDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(AddressDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(AddressDTO.class, extension);
	}

    /**
     * Builds whatever class DTOHome reports for AddressDTO, which may be an extension set through
     * setExtension. That class needs a no-argument constructor this class can reach.
     */
    public static AddressDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(AddressDTO.class);
			// Class.newInstance rethrows any exception from the constructor unwrapped, including
			// BOException, and neither catch below handles it.
			return (AddressDTO) impl.newInstance();
		}
		catch (InstantiationException ie) {
			// Each failure is logged as fatal and then rethrown as PersistenceConfigException with
			// the original cause attached.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
    }

}
