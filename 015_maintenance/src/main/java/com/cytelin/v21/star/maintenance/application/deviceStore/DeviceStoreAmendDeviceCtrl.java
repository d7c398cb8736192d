/*
 * Handles the add, view, update and delete screen for a single device of a store. The device being
 * edited lives in the session under DEVICE_DTO: a firstTime request clears it for a blank add
 * form, a primaryKey request loads it and fills the form, and Save or Delete then act on it. On
 * Save a null session device means a new device is validated and inserted for the form's store;
 * otherwise the loaded one is updated from the form. After an update or delete the session entry
 * is cleared again.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTOHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceStoreAmendDeviceCtrl extends BaseCtrl
{
    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        DeviceStoreFindView deviceStoreFindView = (DeviceStoreFindView)form;
        ActionErrors errors = new ActionErrors();
        // firstTime equal to true opens a blank add form and takes precedence over every other
        // branch.
        String firstTime = request.getParameter("firstTime");
        String primaryKey = request.getParameter("primaryKey");
        // Any copy status or message left on the form is cleared on every request here.
        deviceStoreFindView.setCopyErrorStatus("");
        deviceStoreFindView.setCopyErrorDesc("");
        
        // The delete button shows only when a device key was passed, i.e. an existing device is
        // being opened.
        if (primaryKey != null && !(primaryKey.equalsIgnoreCase("")))
            deviceStoreFindView.setShowDeleteButton(true);
        else
            deviceStoreFindView.setShowDeleteButton(false);
        
        if (firstTime != null && firstTime.equals("true"))
        {
            // Storing null under DEVICE_DTO is what makes a later Save create a new device instead
            // of updating the last one opened.
            SessionObject.store("DEVICE_DTO", null, request);
            deviceStoreFindView.resetAdd();
            
            return findForward(mapping, "Success");
        }
        else if (deviceStoreFindView.isPrevPressed())
            return findForward(mapping, "Previous");
        else if (primaryKey != null && !(primaryKey.equalsIgnoreCase("")))
        {
            // Because this branch precedes Delete and Save, a request carrying a primaryKey only
            // reloads that device, even if a button flag is also set.
            this.populateViewWithDevice(primaryKey, deviceStoreFindView, request);

            deviceStoreFindView.setShowDeleteButton(true);
            
            return findForward(mapping, "Success");
        }
        else if (deviceStoreFindView.isDeletePressed())
        {
            // Delete acts on the device loaded into the session by the primaryKey branch, not on a
            // key from this request.
            DeviceDTO deviceDTO = (DeviceDTO)SessionObject.retrieve("DEVICE_DTO", request);
            
            this.deleteDevice(deviceDTO, request);
            
            return findForward(mapping,"Delete");
        }
        else if (deviceStoreFindView.isSavePressed())
        {
            DeviceDTO deviceDTO = (DeviceDTO)SessionObject.retrieve("DEVICE_DTO", request);
            
            // Only new devices are validated; an update takes whatever fields are filled in.
            if (deviceDTO == null)
            {
                this.validateDevice(deviceStoreFindView, errors);
                
                if (!errors.isEmpty())
                {
                    this.saveErrors(request, errors);
                    
                    // Validation errors return to the input page with nothing saved and the
                    // session left as is.
                    return(mapping.getInputForward());
                }
                else
                    this.createNewDevice(deviceStoreFindView);
            }
            else
            {
                // The form values are applied to the session DTO before it is saved and the
                // session entry cleared.
                this.updatePersistentDevice(deviceStoreFindView, deviceDTO);
                this.updateDevice(deviceDTO, request);
            }
            
            return findForward(mapping, "Save"); 
        }
        else
            return findForward(mapping, "Success"); 
    
    }
    
    private void validateDevice(DeviceStoreFindView deviceStoreFindView, 
            ActionErrors errors)
    {
        // Name, hardware id and short description are required for a new device; each one that is
        // null or empty adds its own error, so all three can be reported at once. Terminal id and
        // device type are not checked.
        if (deviceStoreFindView.getAddDeviceName() == null || 
                deviceStoreFindView.getAddDeviceName().equals(""))
        {
            error(errors, "invalidDeviceName", "errors.invalidDeviceName");
        }
        if (deviceStoreFindView.getAddDeviceHardwareID() == null || 
                deviceStoreFindView.getAddDeviceHardwareID().equals(""))
        {
            error(errors, "invalidDeviceHardwareID", "errors.invalidDeviceHardwareID");
        }
        if (deviceStoreFindView.getAddDeviceShortDesc() == null || 
                deviceStoreFindView.getAddDeviceShortDesc().equals(""))
        {
            error(errors, "invalidDeviceShortDesc", "errors.invalidDeviceShortDesc");
        }
    }
    
    /**
     * Copies only non-empty form fields onto the DTO, so a blank field keeps the stored value,
     * e.g. an empty terminal id leaves the old one in place; the usable flag is always copied.
     */
    private void updatePersistentDevice(DeviceStoreFindView deviceStoreFindView, 
            DeviceDTO deviceDTO)
    {
        if (deviceStoreFindView.getAddDeviceName() != null && !deviceStoreFindView.getAddDeviceName().equals(""))
            deviceDTO.setName(deviceStoreFindView.getAddDeviceName());
        if (deviceStoreFindView.getAddDeviceHardwareID() != null && !deviceStoreFindView.getAddDeviceHardwareID().equals(""))
            deviceDTO.setHardwareId(deviceStoreFindView.getAddDeviceHardwareID());
        if (deviceStoreFindView.getAddDeviceShortDesc() != null && !deviceStoreFindView.getAddDeviceShortDesc().equals(""))
            deviceDTO.setShortDescription(deviceStoreFindView.getAddDeviceShortDesc());
        if (deviceStoreFindView.getAddTerminalID() != null && !deviceStoreFindView.getAddTerminalID().equals(""))
            deviceDTO.setTerminalId(deviceStoreFindView.getAddTerminalID());
        if (deviceStoreFindView.getDeviceType() != null && !deviceStoreFindView.getDeviceType().equals(""))
            deviceDTO.setDeviceType(new SimplePrimaryKey(deviceStoreFindView.getDeviceType()));
        
        deviceDTO.setUsable(deviceStoreFindView.isAddDeviceUsable());
        
        // The DTO is flagged modified and given the update action before save is called in
        // updateDevice.
        deviceDTO.setModified();
        // 2 = update
        deviceDTO.setAction(2);
    }

    
    private void populateViewWithDevice(String primaryKey, DeviceStoreFindView deviceStoreFindView, 
            HttpServletRequest request) throws BOException, RemoteException
    {
        DeviceDTO deviceDTO = (DeviceDTO)
            DeviceServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(primaryKey));
        
        // An unknown key clears the session device and leaves the form fields as they were, so a
        // later Save would create rather than update.
        if (deviceDTO == null)
        {
            SessionObject.store("DEVICE_DTO", null, request);
            return;
        }
        
        deviceStoreFindView.setAddDeviceName(deviceDTO.getName());
        deviceStoreFindView.setAddDeviceHardwareID(deviceDTO.getHardwareId());
        deviceStoreFindView.setAddDeviceUsable(deviceDTO.getUsable());
        deviceStoreFindView.setDeviceType(deviceDTO.getDeviceType().getStringRepresentation());
        deviceStoreFindView.setAddDeviceShortDesc(deviceDTO.getShortDescription());
        deviceStoreFindView.setAddTerminalID(deviceDTO.getTerminalId());
        deviceStoreFindView.setAddDeviceUsable(deviceDTO.getUsable());
        
        // The loaded DTO is kept in the session for the later Save or Delete of this device.
        SessionObject.store("DEVICE_DTO", deviceDTO, request);
    }
    
    private void createNewDevice(DeviceStoreFindView deviceStoreFindView) 
            throws PersistenceConfigException, BOException, RemoteException
    {
        DeviceDTO deviceDTO = DeviceDTOHome.create();
        deviceDTO.setNew();
        // 3 = insert
        deviceDTO.setAction(3);
        deviceDTO.setName(deviceStoreFindView.getAddDeviceName());
        // The new device belongs to the store on the form, so a store must already be set there.
        deviceDTO.setOrganisation(deviceStoreFindView.getOrgUnitDTO().getPrimaryKey());
        deviceDTO.setHardwareId(deviceStoreFindView.getAddDeviceHardwareID());
        deviceDTO.setUsable(deviceStoreFindView.isAddDeviceUsable());
        // The device type text is wrapped as a key without a check, unlike the update path, which
        // skips an empty type.
        deviceDTO.setDeviceType(new SimplePrimaryKey(deviceStoreFindView.getDeviceType()));
        deviceDTO.setShortDescription(deviceStoreFindView.getAddDeviceShortDesc());
        deviceDTO.setTerminalId(deviceStoreFindView.getAddTerminalID());
        
        // DEVICE_DTO is not touched after the insert; it was already null on this path.
        DeviceServiceHome.create().save(deviceDTO);
    }
    
    private void updateDevice(DeviceDTO deviceDTO, HttpServletRequest request) 
    throws PersistenceConfigException, BOException, RemoteException
    {
        DeviceServiceHome.create().save(deviceDTO);
        
        // Afterwards DEVICE_DTO holds null, so the next Save without loading a device takes the
        // create path.
        SessionObject.remove("DEVICE_DTO", request);
        SessionObject.store("DEVICE_DTO", null, request);
    }

    private void deleteDevice(DeviceDTO deviceDTO, HttpServletRequest request) 
    throws PersistenceConfigException, BOException, RemoteException
    {
        DeviceServiceHome.create().delete(deviceDTO);
        
        SessionObject.remove("DEVICE_DTO", request);
        SessionObject.store("DEVICE_DTO", null, request);
    }


}
