/*
 * Carries the location report from LocationInfoCtrl to the page: store details, parameter rows and
 * the store's location list. For a found location it also carries the location itself, its info
 * rows and its stock wrappers. Struts resets clear only locationName, the store fields and
 * locationPresent.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * View class for displaying location information.
 */
public class LocationInfoView extends BaseValidatorView {

    private String locationName;
    /**
     * True only when the controller resolved the reference to a location; resetAttributes sets it
     * back to false.
     */
    private boolean locationPresent;

	private String storeCode;
	private String storeName;
    private Collection stock;
    private Collection locations;
    private Collection parameters;
    private ILocation location;
    private Collection locationInfo;

    public LocationInfoView() {
        super();
    }

    /**
     * Parent reset runs first, then this view's own fields. stock, locations, parameters, location
     * and locationInfo are not cleared here.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        resetAttributes(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    private void resetAttributes(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // locationName resets to "" while the store fields reset to null.
        locationName = "";
        storeCode = null;
        storeName = null;
       	locationPresent = false;
    }
    /**
     * Runs the empty checkbox hook before the parent fullReset, the reverse of the order in reset.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        resetCheckBoxes(httpServletRequest);
        super.fullReset(actionMapping, httpServletRequest);
        resetAttributes(actionMapping, httpServletRequest);
	}
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
    }

    /**
     * Returns a fixed label, not any field values.
     */
    public String toString() {
        String s = "StockInfoView";
        return s;
    }


    public String getStoreCode() {
		return storeCode;
	}
    public String getStoreName() {
		return storeName;
	}

    public Collection getStock() {
        return stock;
    }
    public Collection getLocations() {
        return locations;
    }
    public Collection getParameters() {
        return parameters;
    }
    public Collection getLocationInfo() {
        return locationInfo;
    }
    public boolean isLocationPresent() {
        return locationPresent;
    }
    public String getLocationName() {
        return locationName;
    }
    public ILocation getLocation() {
        return location;
    }

    public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

    public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

    public void setStock(Collection stock) {
        this.stock = stock;
    }
    public void setLocations(Collection locations) {
        this.locations = locations;
    }
    public void setParameters(Collection parameters) {
        this.parameters = parameters;
    }
    public void setLocationInfo(Collection locationInfo) {
        this.locationInfo = locationInfo;
    }
    public void setLocationPresent(boolean locationPresent) {
        this.locationPresent = locationPresent;
    }
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
    public void setLocation(ILocation location) {
        this.location = location;
    }

}
