/*
 * Prepares a copy of the current store's device list onto another store chosen by code. It checks
 * that the target store exists and differs from the current one. If the target already has devices
 * and the request lacks COPY_CONFIRMED, it places both stores in the session and returns to the
 * input page with a confirmation prompt. Otherwise the form switches to the target store and its
 * device list is replaced by the same rows, marked unpersisted and not deleted; nothing is written
 * to the device service here.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CopyStoreDevicesCtrl extends BaseCtrl
{
    
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        DeviceStoreFindView storeFindView = (DeviceStoreFindView)form;
        ActionErrors errors = new ActionErrors();
        
        // A non-empty orgUnit parameter overrides the code already on the form; otherwise the
        // form's own value is used.
        if (request.getParameter("orgUnit") != null && !(request.getParameter("orgUnit").equals("")))
            storeFindView.setOrgUnit(request.getParameter("orgUnit"));
        
        if (storeFindView.getOrgUnit() != null && !storeFindView.getOrgUnit().equalsIgnoreCase(""))
        {
            // We have a store code passed so use this to perform the search
            OrganisationalUnitDTO srcOrgUnitDTO = storeFindView.getOrgUnitDTO();
            // The source is the store currently on the form, the destination the one whose code
            // was entered.
            OrganisationalUnitDTO destOrgUnitDTO = 
                OrganisationalUnitServiceHome.create().findByCode(storeFindView.getOrgUnit());
            
            // An unknown code reports errors.invalidID; when the form has no source store the
            // same-store check is skipped.
            if (destOrgUnitDTO == null)
                error(errors, "invalidDevice", "errors.invalidID");
            else if (srcOrgUnitDTO != null)
            {
                // Copying a store onto itself is refused with errors.sourceDestinationDeviceMatch.
                if (srcOrgUnitDTO.getPrimaryKey().equals(destOrgUnitDTO.getPrimaryKey()))
                {
                    error(errors, "invalidDevice", "errors.sourceDestinationDeviceMatch");
                }
            }
            
            if (!errors.isEmpty())
            {
                saveErrors(request, errors);
                return(mapping.getInputForward());
            }
            else
            {
                RecordBlock destDevices = DeviceServiceHome.create().fetchByOrgUnitId(
                        destOrgUnitDTO.getPrimaryKey(), 
                        1, -1);
                
                // Any non-null COPY_CONFIRMED counts as confirmation here; a null device block or
                // a size of 0 also lets the copy go ahead without asking.
                if (request.getParameter("COPY_CONFIRMED") == null && 
                        destDevices != null && destDevices.getSize() > 0)
                {
                    // We have found devices on the destination store so return confirmation
                    // message back to the user
                    SessionObject.store("FROM_STORE", srcOrgUnitDTO, request);
                    // The stores go to the session, and copiedDevices plus the DEVICES_FOUND
                    // status let the input page show the message, e.g. Store X already contains 3
                    // Devices, Confirm to Delete.
                    SessionObject.store("TO_STORE", destOrgUnitDTO, request);
                    storeFindView.setCopiedDevices(true);
                    storeFindView.setCopyErrorStatus("DEVICES_FOUND");
                    storeFindView.setCopyErrorDesc("Store " + destOrgUnitDTO.getName() 
                            + " already contains " + destDevices.getSize() + 
                                " Devices, Confirm to Delete");
                    
                    return(mapping.getInputForward());
                }
                else
                {
                    // So we either have a confirmation or the destination
                    // store doesn't contain any devices
                    // Either way perform the copy
                    srcOrgUnitDTO = (OrganisationalUnitDTO) 
                        SessionObject.retrieve("FROM_STORE", request);
                    destOrgUnitDTO = (OrganisationalUnitDTO) 
                        SessionObject.retrieve("TO_STORE", request);
                    
                    // Clearing the status and message removes any earlier prompt from the form.
                    storeFindView.setCopyErrorStatus("");
                    storeFindView.setCopyErrorDesc("");
                    
                    // These assignments decide the stores used below: the form's current store as
                    // source and a fresh lookup of the entered code as destination.
                    srcOrgUnitDTO = storeFindView.getOrgUnitDTO();
                    destOrgUnitDTO = OrganisationalUnitServiceHome.create().
                            findByCode(storeFindView.getOrgUnit());

                    if (destOrgUnitDTO != null)
                    {
                        log.debug("Copying " + (srcOrgUnitDTO == null ? null : srcOrgUnitDTO.getName()) + 
                                " to " + destOrgUnitDTO.getName() );
                        
                        // From here the form's store is the destination, while its device list
                        // still holds the source rows until it is replaced below.
                        storeFindView.setOrgUnitDTO(destOrgUnitDTO);
                        
                        Collection sourceDevices = storeFindView.getDevicesList();
                        log.debug("Found " + sourceDevices.size() + " devices on " + 
                                (srcOrgUnitDTO == null ? null : srcOrgUnitDTO.getName()));
                        
                        // The form gets a new collection rather than its old one, though it holds
                        // the same row objects.
                        Collection destinationDevices = new ArrayList();
                        
                        copyDevices(sourceDevices, destinationDevices);
                        
                        storeFindView.setDevicesList(destinationDevices);
                        
                        if (destOrgUnitDTO != null)
                            log.debug("Copied " + destinationDevices.size() + " devices to " +
                                destOrgUnitDTO.getName());
                        
                        SessionObject.store("STORE_DEVICE_ORG_DTO", storeFindView.getOrgUnitDTO(), 
                                request);
                        
                        storeFindView.setCopiedDevices(true);
                        return findForward(mapping, "Success");
                    }
                    else
                    {
                        // So no match on destination store found so return error message to user
                        error(errors, "invalidDevice", "errors.invalidID");
                        saveErrors(request, errors);

                        return(mapping.getInputForward());
                    }
                }
            }
        }
        else
        {
            // So no store code passed by our search criteria 
            error(errors, "invalidDevice", "errors.invalidID");
            // Any pending copy prompt is cleared along with reporting the empty code.
            storeFindView.setCopyErrorStatus("");
            storeFindView.setCopyErrorDesc("");
            saveErrors(request, errors);

            return(mapping.getInputForward());
        }
    }
    
    /**
     * Copies the source devices into the destination collection and marks
     * them as new, non-deleted entries.
     */
    
    private void copyDevices(Collection sourceDevices, Collection destinationDevices)
    {
        // A null or empty source leaves the destination empty, so the form ends with an empty
        // device list.
        if (sourceDevices != null && sourceDevices.size() > 0)
        {
            // addAll copies references, so resetting statuses below also changes the row objects
            // in the source collection.
            destinationDevices.addAll(sourceDevices);
            resetStatuses(destinationDevices);
            log.debug("sourceDevices=" + sourceDevices.size() + 
                ", destinationDevices=" + destinationDevices.size());
        }
    }
    
    private void resetStatuses(Collection destinationDevices)
    {
        Iterator iter = destinationDevices.iterator();
        
        while (iter.hasNext())
        {
            // Every element must be a StoreDevicesDisplayer or the cast throws ClassCastException.
            StoreDevicesDisplayer storeDevicesDisplayer = (StoreDevicesDisplayer) iter.next();
            
            // Rows marked unpersisted and not flagged for delete become new entries for the
            // destination store, and DeleteStoreDevicesCtrl skips them until they are flagged
            // again.
            storeDevicesDisplayer.setPersisted(false);
            storeDevicesDisplayer.setDelete(false);
        }
    }
}
