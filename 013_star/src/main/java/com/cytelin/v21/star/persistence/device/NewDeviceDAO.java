/*
 * Implements INewDeviceDAO on BaseIBatisDAO by naming a mapped statement and passing its
 * parameters. Each lookup builds a HashMap of named parameters and logs it at debug level. It then
 * runs queryForObject or queryForList and unwraps the single record or the record collection.
 * associate and disassociate first turn two devices and an ability into a DeviceLink through
 * newLink, which rejects any device without a primary key, then insert or delete that link in the
 * caller's transaction. The read methods take no transaction.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class NewDeviceDAO extends BaseIBatisDAO implements INewDeviceDAO
{
    /**
     * The logger is keyed by getClass(), which is the runtime class.
     */
    private ILog log = LogFactory.getLog(this.getClass());

    public final INewDeviceDTO byId(int deviceId) throws PersistenceException
    {
        Map queryParams = new HashMap();
        // The id is boxed as an Integer because the map holds objects, and the map key is how the
        // statement receives the value.
        queryParams.put("deviceId", new Integer(deviceId));
        if (log.isDebugEnabled())
        {
            log.debug("deviceById" + queryParams);
        }
        return singleObjectQuery("deviceById", queryParams);
    }

    public final INewDeviceDTO byHardwareId(String hardwareId) throws PersistenceException
    {    	
        Map queryParams = new HashMap();
        queryParams.put("hardwareId", hardwareId);
        if (log.isDebugEnabled())
        {
            log.debug("deviceByHardwareId" + queryParams);
        }
        return singleObjectQuery("deviceByHardwareId", queryParams);
    }

    /**
     * Shared by byId and byHardwareId. It runs the statement and casts the single record to
     * INewDeviceDTO, so a statement mapped to another type fails here with ClassCastException.
     */
    private INewDeviceDTO singleObjectQuery(String queryName, Map queryParams) throws PersistenceException
    {
        return (INewDeviceDTO) queryForObject(queryName, queryParams).getRecord();
    }

    public final Collection byType(DeviceType deviceType, PrimaryKey orgUnitId) throws PersistenceException
    {
        Map queryParams = new HashMap();
        queryParams.put("deviceType", deviceType);
        queryParams.put("orgUnitId", orgUnitId);

        if (log.isDebugEnabled())
        {
            log.debug("byType" + queryParams);
        }

        // Returns the records of the list result as they are, with no copy or filtering here.
        return queryForList("deviceByType", queryParams).getRecords();
    }

    public final Collection withAbilityTo(DeviceAbility ability, INewDeviceDTO device) throws PersistenceException
    {
        Map queryParams = new HashMap();
        // Stored under "child" although the Java parameter is named device, matching the
        // interface's name for this argument.
        queryParams.put("child", device);
        queryParams.put("ability", ability);

        if (log.isDebugEnabled())
        {
            log.debug("withAbilityTo" + queryParams);
        }

        return queryForList("deviceWithAbilityTo", queryParams).getRecords();
    }
    
    /**
     * device becomes the link's parent id and target becomes its child id, which matches the
     * parent and child order in INewDeviceDAO.
     */
    public final void associate(INewDeviceDTO device, INewDeviceDTO target, DeviceAbility ability, ITransactionContext transaction) throws PersistenceException
    {
        if (log.isDebugEnabled())
        {
            log.debug("associate" + device + ", " + target + ", " + ability);
        }
        // The insert goes through the caller's transaction, so committing or rolling back is left
        // to whoever owns that transaction.
        insert("createDeviceLink", newLink(device, target, ability), transaction);
    }
    
    public final void disassociate(INewDeviceDTO device, INewDeviceDTO target, DeviceAbility ability, ITransactionContext transaction) throws PersistenceException
    {
        if (log.isDebugEnabled())
        {
            log.debug("disassociate" + device + ", " + target + ", " + ability);
        }
        // Builds the same DeviceLink as associate, so the delete targets what associate wrote for
        // the same three arguments.
        delete("removeDeviceLink", newLink(device, target, ability), transaction);
    }

    private DeviceLink newLink(INewDeviceDTO device, INewDeviceDTO target, DeviceAbility ability)
    {
        // Both checks run before any key is read, so an unsaved device raises
        // IllegalArgumentException instead of NullPointerException.
        assertPersisted(device);
        assertPersisted(target);
        // The key's string form is parsed as a decimal int. A key of "42" gives 42, while a
        // non-numeric or out-of-range key throws NumberFormatException.
        int parentId = Integer
            .parseInt(device.getPrimaryKey().getStringRepresentation());
        int childId = Integer.parseInt(target.getPrimaryKey().getStringRepresentation());
        // The ability contributes its type id as the link's third value.
        return new DeviceLink(parentId, childId, ability.getTypeId());
    }
    
    private void assertPersisted(INewDeviceDTO device)
    {
        if (device.getPrimaryKey() == null) 
        {
            throw new IllegalArgumentException(
                "device has no primary key. it must be persisted before a link can be made, ["
                    + device + "]");
        }
    }
}
