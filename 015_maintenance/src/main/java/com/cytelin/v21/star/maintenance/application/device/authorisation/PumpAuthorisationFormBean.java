/*
 * Struts form carrying one device's id, code and name plus the PumpFormBean rows of the pump
 * authorisation screen; the view action fills it, and the update and save actions read the same
 * pump list.
 */
package com.cytelin.v21.star.maintenance.application.device.authorisation;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * PumpAuthorisationFormBean Form Bean.
 */
public class PumpAuthorisationFormBean
    extends ActionForm
    implements Serializable
{
    private String deviceId;
    private String deviceCode;
    private String deviceName;
    private List pumps;
    
    public PumpAuthorisationFormBean ()
    {
        super ();
        // Starts empty so getPump and the actions can iterate before setPumps is called.
        this.pumps = new LinkedList ();        
    }
    
    public final List getPumps ()
    {
        return this.pumps;
    }
    
    public final void setPumps (List pumps)
    {
        this.pumps = pumps;
    }
    
    public final PumpFormBean getPump (int offset)
    {
        PumpFormBean pump = null;
        
        // An offset past the end gives null instead of throwing, e.g. offset 2 on a two-row list;
        // a negative offset still reaches get and throws.
        if (offset < this.pumps.size ())
        {
            pump = (PumpFormBean)this.pumps.get (offset);
        }
        
        return pump;   
    }

    public final String getDeviceCode()
    {
        return deviceCode;
    }

    public final void setDeviceCode(String posCode)
    {
        this.deviceCode = posCode;
    }

    public final String getDeviceId()
    {
        return deviceId;
    }

    public final void setDeviceId(String posId)
    {
        this.deviceId = posId;
    }

    public final String getDeviceName()
    {
        return deviceName;
    }

    public final void setDeviceName(String posName)
    {
        this.deviceName = posName;
    }
}
