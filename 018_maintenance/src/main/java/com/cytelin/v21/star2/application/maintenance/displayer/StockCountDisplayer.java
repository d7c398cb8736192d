/*
 * Holds the option lists and current selections for a stock count form. The constructor stores the
 * lists it is given, and each selection getter falls back to the first entry of its list when no
 * value has been set. The form-status and session-status lists get an extra "All" entry at index
 * 0, so their default selections read "All". Location and area selections are kept as key/value
 * string pairs, and getLocation and getArea turn a key back into an ILocation by a
 * case-insensitive id search. The lists are held by reference, not copied, and most defaulting
 * getters cast them to ArrayList, so callers must pass ArrayList instances or a ClassCastException
 * follows.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.location.Location;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StockCountDisplayer implements Serializable {
    /**
     * formStatuses and sessionStatuses each gain an "All" entry at index 0 in the constructor; the
     * other lists are kept exactly as passed.
     */
    private Collection<IValidationCode> formStatuses;
    private Collection<IValidationCode> sessionStatuses;
    private Collection<IValidationCode> categories;
    private Collection<IValidationCode> conditions;
    private Collection<IValidationCode> types;
    private Collection<IReason> reasons;
    private List<ILocation> locations;
    private List<ILocation> areas;
    private Collection<IUser>   users;
    private Collection<IStockCountTemplate> pitemplates;

    /**
     * Current selections, each stored as a description, id or name string; null means not yet
     * chosen, which makes the matching getter pick a default from its list.
     */
    private String formStatus;
    private String sessionStatus;
    private String locationKey;
    private String locationValue;
    private String areaKey;
    private String areaValue;
    private String category;
    private String condition;
    private String type;
    private String reason;
    private String user;
    private String pITemplate;


    /**
     * Keeps each argument by reference, so the two status lists passed in are themselves changed
     * by addAllOption and must be modifiable Lists. A null status collection fails in that insert
     * with a NullPointerException. Other lists may be null here, but the defaulting getters later
     * call size() on them.
     */
    public StockCountDisplayer(Collection<IValidationCode> formStatuses, Collection<IValidationCode> sessionStatuses, List<ILocation> locations, List<IValidationCode> category,
                               List<IValidationCode> condition, List<IValidationCode> types, List<IReason> reasons, List<ILocation> areas, List<IUser> users, List<IStockCountTemplate> pitemplates) {
        this.formStatuses = formStatuses;
        this.sessionStatuses = sessionStatuses;

        // Must run after the two fields are assigned, since it edits the same list objects the
        // getters read; the "All" entry then becomes the first element and so the default
        // selection.
        addAllOption(this.formStatuses);
        addAllOption(this.sessionStatuses);
        this.locations = locations;
        this.categories = category;
        this.conditions = condition;
        this.types = types;
        this.reasons = reasons;
        this.areas = areas;
        this.users = users;
        this.pitemplates = pitemplates;


    }

    public Collection<IValidationCode> getFormStatuses() {
        return formStatuses;
    }

    public Collection<IValidationCode> getSessionStatuses() {
        return sessionStatuses;
    }

    public List<ILocation> getLocations() {
        return locations;
    }

    /**
     * Inserts an empty Location at the front of a non-empty list unless the list already contains
     * one equal to it, then selects it through setArea. The add puts it at the end and the swap
     * moves it to index 0, sending the old first element to the end: [A, B] becomes [A, B, blank]
     * and then [blank, B, A]. The cast means only List arguments work.
     */
    private void addBlank(Collection<ILocation> locs) {
        if ((locs == null) || (locs.size() <= 0)) {
            return;
        }

        ILocation blank = new Location();

        if (locs.contains(blank) == true) {
            return;
        }

        locs.add(blank);
        Collections.swap(((List<ILocation>)locs), 0, (locs.size() - 1));
        setArea(blank);
    }

    /**
     * Copies an area's id and description into areaKey and areaValue. With a null id and a real
     * description the key still ends up "", because setAreaKey maps null to "". With a null
     * description only the value is set to "", and the key keeps its old value unless the id is
     * also null.
     */
    private void setArea(ILocation area) {
        if (area == null) {
            return;
        }

        if (area.getId() == null) {
            setAreaKey("");
        }

        if (area.getDescription() == null) {
            setAreaValue("");
            return;
        }

        setAreaKey(area.getId());
        setAreaValue(area.getDescription());
    }

    public Collection<IValidationCode> getCategories() {
        return categories;
    }

    public Collection<IValidationCode> getConditions() {
        return conditions;
    }

    public Collection<IValidationCode> getTypes() {
        return types;
    }

    public Collection<IReason> getReasons() {
        return reasons;
    }

    public List<ILocation> getAreas() {
        return areas;
    }

    /**
     * Creates and keeps an empty list on the first call when none was supplied, so callers always
     * get a non-null collection they can add to.
     */
    public Collection<IUser> getCountedBy() {
        if (users == null) {
            users = new ArrayList<IUser>();  
        }
        
        return users;
    }

    public void setCountedBy(Collection<IUser> users) {
        this.users = users;
    }

    public Collection<IStockCountTemplate> getPITemplates() {
        return pitemplates;
    }

    /**
     * Returns the first area whose id equals locationID ignoring case, skipping null entries and
     * entries without an id; for example "a1" finds an area with id "A1". Gives null when nothing
     * matches or locationID is null, and throws if areas itself is null.
     */
    public ILocation getArea(String locationID) {
        for(Iterator iteratorOfAreas = areas.iterator(); iteratorOfAreas.hasNext();) {
            ILocation location = (ILocation)iteratorOfAreas.next();

            if (location == null) {
                continue;
            }

            if (location.getId() == null) {
                continue;
            }

            if (location.getId().equalsIgnoreCase(locationID) == true) {
                return location;
            }
        }

        return null;
    }

    /**
     * Uses the stored areaKey as is; getAreaKey does no defaulting, so until a key is set or
     * getAreaValue has filled it, this returns null.
     */
    public ILocation getArea() {

        return getArea(getAreaKey());
    }

    /**
     * Defaults lazily to the description of the list's first element; after construction that is
     * the "All" entry, so an untouched form status reads "All". Once filled, the value stays even
     * if the list is replaced later.
     */
    public String getFormStatus() {
        if ((formStatus == null) && (formStatuses.size() > 0)) {
            formStatus = ((ArrayList<IValidationCode>)formStatuses).get(0).getDescription();
        }
        
        return formStatus;
    }

    public void setFormStatus(String formStatus) {
        this.formStatus = formStatus;
    }

    /**
     * Same lazy default as getFormStatus, so an unset session status also reads "All".
     */
    public String getSessionStatus() {

       if ((sessionStatus == null) && (sessionStatuses.size() > 0)) {
            sessionStatus = ((ArrayList<IValidationCode>)sessionStatuses).get(0).getDescription();
        }

        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    /**
     * Fills both locationKey and locationValue from the first location when the key is unset, so
     * the pair stays in step; an empty list leaves the key null.
     */
    public String getLocationKey() {
        if ((locationKey == null) && (locations.size() > 0)) {
            ILocation location = ((ArrayList<ILocation>)locations).get(0);
            locationKey = location.getId();
            locationValue = location.getDescription();
        }

        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    /**
     * Mirror of getLocationKey: whichever of the two getters runs first with its own field null
     * fills both fields from the first location. If only the key was set beforehand, this call
     * overwrites that key.
     */
    public String getLocationValue() {
        if ((locationValue == null) && (locations.size() > 0)) {
            ILocation location = ((ArrayList<ILocation>)locations).get(0);
            locationKey = location.getId();
            locationValue = location.getDescription();
        }

        return locationValue;
    }

    public void setLocationValue(String locationValue) {
        this.locationValue = locationValue;
    }

    /**
     * Same linear, case-insensitive id search as getArea(String), run over locations instead of
     * areas.
     */
    public ILocation getLocation(String locationID) {
        for(Iterator iteratorOfLocations = locations.iterator(); iteratorOfLocations.hasNext();) {
            ILocation location = (ILocation)iteratorOfLocations.next();

            if (location == null) {
                continue;
            }

            if (location.getId() == null) {
                continue;
            }

            if (location.getId().equalsIgnoreCase(locationID) == true) {
                return location;
            }
        }

        return null;
    }




    /**
     * Reads the locationKey field directly rather than through getLocationKey, so no default
     * location is chosen here; an unset key yields null.
     */
    public ILocation getLocation() {

        return getLocation(locationKey);
    }

    /**
     * Lazy default to the first entry's description, as for the status getters but with no "All"
     * entry in the list; getCondition, getType and getReason work the same way on their own lists.
     */
    public String getCategory() {
        if ((category == null) && (categories.size() > 0)) {
            category = ((ArrayList<IValidationCode>)categories).get(0).getDescription();
        }

        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCondition() {
        if ((condition == null) && (conditions.size() > 0)) {
            condition = ((ArrayList<IValidationCode>)conditions).get(0).getDescription();
        }

        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Replacing a status list does not add the "All" entry, and a formStatus already filled from
     * the old list is kept.
     */
    public void setFormStatuses(Collection<IValidationCode> formStatuses) {
        this.formStatuses = formStatuses;
    }

    public void setSessionStatuses(Collection<IValidationCode> sessionStatuses) {
        this.sessionStatuses = sessionStatuses;
    }


    public void setLocations(List<ILocation> locations) {
        this.locations = locations;
    }

    public void setCategories(Collection<IValidationCode> categories) {
        this.categories = categories;
    }

    public void setConditions(Collection<IValidationCode> conditions) {
        this.conditions = conditions;
    }



    public String getType() {
        if ((type == null) && (types.size() > 0)) {
            type = ((ArrayList<IValidationCode>)types).get(0).getDescription();
        }

        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



    public String getReason() {
        if ((reason == null) && (reasons.size() > 0)) {
            reason = ((ArrayList<IReason>)reasons).get(0).getDescription();
        }

        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Defaults to the first template's list name rather than a description.
     */
    public String getPITemplate() {
        if ((pITemplate == null) && (pitemplates.size() > 0))  {
            pITemplate = ((ArrayList<IStockCountTemplate>)pitemplates).get(0).getListName();
        }


        return pITemplate;
    }

    public void setPITemplate(String pITemplate) {
        this.pITemplate = pITemplate;
    }

    /**
     * Unlike the other selections, an unset user defaults to "" instead of a list entry.
     */
    public String getUser() {
        if (user == null) {
            user = "";
        }

        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAreaKey() {
        return areaKey;
    }

    /**
     * Null is stored as "", so once this setter has run the key no longer counts as unset for
     * setAreaParms.
     */
    public void setAreaKey(String areaKey) {
        if (areaKey == null) {
            areaKey = "";
        }
        this.areaKey = areaKey;
    }

    /**
     * Fills both area fields from the area list before answering; this is the only path that gives
     * areaKey a default.
     */
    public String getAreaValue() {
        setAreaParms();

        return areaValue;
    }

    public void setAreaValue(String areaValue) {
        if (areaValue == null) {
            areaValue = "";
        }
        this.areaValue = areaValue;
    }

    /**
     * Acts only while either area field is null and the list has entries, and then overwrites both
     * fields, including one that was already set.
     */
    private void setAreaParms() {
        if (((areaKey == null) || (areaValue == null)) && (areas.size() > 0)) {
            ILocation location = null;
            int i = 0;

            // take the first area that has an id
            do {
                // For [null, area without id, area "B"] the loop reads index 0, then 1, then 2,
                // and stops with i at 3 because area "B" has an id.
                location = ((ArrayList<ILocation>)areas).get(i);
                i++;
            } while ((location == null || location.getId() == null) && i < areas.size());

            // If no entry qualifies, location is the last element read: a null there throws, and
            // an entry without an id sets areaKey to null.
            areaKey = location.getId();
            areaValue = location.getDescription();
        }
    }

    /**
     * Puts a placeholder option at index 0 whose description is "All" and whose constant is -1.
     * Every other getter returns null or false, and every setter or state-changing method does
     * nothing, so the entry can be displayed but not edited or persisted.
     */
    private void addAllOption(Collection<IValidationCode> collection)
    {
        ((List<IValidationCode>)collection).add(0, new IValidationCode()
        {
            public java.lang.String getCode() {
                return null;
            }

            public java.lang.Integer getConstant() {
                return -1;
            }

            public java.lang.String getDescription() {
                return "All";
            }

            public java.lang.Integer getSeqNo() {
                return null;
            }

            public void setCode(java.lang.String cd) {
            }

            public void setConstant(java.lang.Integer val) {
            }

            public void setDescription(java.lang.String desc) {
            }

            public void setSeqNo(java.lang.Integer sequence) {
            }

            public java.util.Date getDateCreated() {
                return null;
            }

            public java.util.Date getDateModified() {
                return null;
            }

            public java.lang.String getId() {
                return null;
            }

            public boolean isPersisted() {
                return false;
            }

            public boolean isDeleted() {
                return false;
            }

            public boolean isInvalid() {
                return false;
            }

            public boolean isLoaded() {
                return false;
            }

            public boolean isModified() {
                return false;
            }

            public boolean isNew() {
                return false;
            }

            public void setDeleted() {
            }

            public void setInvalid() {
            }

            public void setLoaded() {
            }

            public void setModified() {
            }

            public void setNew() {
            }

            public PrimaryKey getPrimaryKey() {
                return null;
            }

            public void setPrimaryKey(PrimaryKey primaryKey) {
            }

            public java.math.BigDecimal getLcount() {
                return null;
            }

            public void setLcount(java.math.BigDecimal lcount) {
            }

            public void setPersisted() {
            }

            public void storeOldCopy() {
            }
        });
    }

    /**
     * Area fields that are already set are kept; setAreaParms only picks a default from the new
     * list while one of them is still null.
     */
    public void setAreas(List<ILocation> areas) {
        this.areas = areas;
    }
}
