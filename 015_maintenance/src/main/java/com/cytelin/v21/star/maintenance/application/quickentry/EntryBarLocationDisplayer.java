/*
 * Pairs a location with a fuel grade text as one table row. The one-argument constructor sets only
 * the location and leaves fuelGrade null until setFuelGrade is called, while the no-argument one
 * leaves both null.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

/**
 * One row of a display table: the values its actions and wrappers read and set.
 */
public class EntryBarLocationDisplayer extends BaseDisplayer {

    private String fuelGrade;

    private ILocation location;

    public EntryBarLocationDisplayer() {
    }

    /**
     * Stores the reference as given and accepts null.
     */
    public EntryBarLocationDisplayer(ILocation location) {
        this.location = location;
    }

    public String getFuelGrade() {
        return fuelGrade;
    }

    public void setFuelGrade(String fuelGrade) {
        this.fuelGrade = fuelGrade;
    }

    public ILocation getLocation() {
        return location;
    }

    public void setLocation(ILocation location) {
        this.location = location;
    }
}
