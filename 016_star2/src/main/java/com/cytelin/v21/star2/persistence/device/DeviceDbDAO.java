/*
 * Looks up devices and device personalities through SQL map statements in the Device namespace.
 * Each method packs its arguments into a new HashMap under the names its mapped statement expects,
 * then casts the inherited query helper's result. getUsableNames also calls the injected
 * organisational unit DAO, so setOrganisationalUnitDAO must be called before that method gets a
 * non-null code.
 */
package com.cytelin.v21.star2.persistence.device;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.Store;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;

import java.util.HashMap;
import java.util.List;

public class DeviceDbDAO extends BaseFactoryAwareSqlMapClientDao implements IDeviceDAO {

	private static final String NAMESPACE = "Device.";

	private static final String GET_BY_HARDWARE_ID_METHOD = NAMESPACE + "getByHardwareId";
	private static final String GET_BY_ID = NAMESPACE + "getById";
	private static final String GET_SHORT_DESC =  NAMESPACE + "getByShortDesc";
	private static final String GET_PERSONALITIES = NAMESPACE + "getPersonalities";
	private static final String GET_USABLE_DEVICES = NAMESPACE + "getUsableDevices";
	
	/**
	 * Injected collaborator, used only by getUsableNames to resolve an organisation code.
	 */
	private IOrganisationalUnitDAO organisationalUnitDAO;
		/**
	 * @param organisationalUnitDAO the organisationalUnitDAO to set
	 */
	public void setOrganisationalUnitDAO(IOrganisationalUnitDAO organisationalUnitDAO) {
		this.organisationalUnitDAO = organisationalUnitDAO;
	}

	/**
	 * @return the organisationalUnitDAO
	 */
	public IOrganisationalUnitDAO getOrganisationalUnitDAO() {
		return organisationalUnitDAO;
	}

	public IDevice getByHardwareId(String hardwareId) {
		HashMap params = new HashMap();
		params.put("hardwareId", hardwareId);
		IDevice device = (IDevice) queryForObject(GET_BY_HARDWARE_ID_METHOD, params);
		return device;
	}

	/**
	 * @see com.cytelin.v21.star2.persistence.device.IDeviceDAO#getById(java.lang.String)
	 */
	public IDevice getById(String id) {
		HashMap params = new HashMap();
		params.put("id", id);
		IDevice device = (IDevice) queryForObject(GET_BY_ID, params);
		return device;
	}

	/**
	 * @see com.cytelin.v21.star2.persistence.device.IDeviceDAO#getByShortDesc(java.lang.String, com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
	 */
	public IDevice getByShortDesc(String tillShortDesc, IOrganisationalUnit organisationalUnit) {
		HashMap params = new HashMap();
		params.put("tillShortDesc", tillShortDesc);
		// organisationalUnit must be non-null; the query receives its id under organisationId, not
		// the object.
		params.put("organisationId", organisationalUnit.getId());
		IDevice device = (IDevice) queryForObject(GET_SHORT_DESC, params);
		return device;
	}

	/**
	 * @see com.cytelin.v21.star2.persistence.device.IDeviceDAO#getPersonalities()
	 */
	public List<IDevicePersonalityDTO> getPersonalities() {
		// No filters are set; the empty map only fills the parameter argument.
		HashMap params = new HashMap();
		List<IDevicePersonalityDTO> personalities = (List<IDevicePersonalityDTO>) queryForList(GET_PERSONALITIES,params);
		return personalities;
	}

	/**
	 * @see com.cytelin.v21.star2.persistence.device.IDeviceDAO#getUsableNames(java.lang.String, java.lang.Integer)
	 */
	public List<IDevice> getUsableNames(String orguCode, Integer type) {
		HashMap params = new HashMap();
		IOrganisationalUnit orgUnit;
		// The orgu filter is added only when the code resolves to a Store; a non-store unit, or a
		// null result from the lookup, fails the instanceof check and leaves orgu out of the map.
		if(orguCode != null){
			orgUnit = organisationalUnitDAO.getByCode(orguCode);
			if(orgUnit instanceof Store){
				params.put("orgu", orguCode);
			}
		}
		// A null type leaves the key absent rather than present with a null value.
		if(type != null)
			params.put("type", type);
		List<IDevice> deviceList = (List<IDevice>) queryForList(GET_USABLE_DEVICES,params);
		return deviceList;
	}

	

}
