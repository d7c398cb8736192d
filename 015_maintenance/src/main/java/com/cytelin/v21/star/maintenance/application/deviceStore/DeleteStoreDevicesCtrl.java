/*
 * Deletes through the device service every device whose row in the form's list has its delete flag
 * set, then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeleteStoreDevicesCtrl extends BaseCtrl
{
    
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        DeviceStoreFindView storeFindView = (DeviceStoreFindView)form;
        // The form's list is not changed, so deleted rows remain in it after this action.
        Iterator devicesIter = storeFindView.getDevicesList().iterator();
        
        while (devicesIter.hasNext())
        {
            StoreDevicesDisplayer storeDevicesDisplayer = (StoreDevicesDisplayer) devicesIter.next();
            
            if (storeDevicesDisplayer.isDelete())
            {
                // Each flagged row is fetched again by its device id; if that fetch returns null
                // the row is skipped rather than passed to delete.
                DeviceDTO deviceDTO = (DeviceDTO)
                    DeviceServiceHome.create().fetchByPrimaryKey(storeDevicesDisplayer.getDeviceID());
                
                if (deviceDTO != null)
                    DeviceServiceHome.create().delete(deviceDTO);
            }
        }
        
        return findForward(mapping, "Success");
    }
}
