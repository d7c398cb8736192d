/*
 * Holds one parent-child link as three integer ids (parent, child, link type) and gives its
 * persistence base class a fixed table name and an empty change-column map.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;

import java.util.HashMap;

public class DeviceLink extends BasePersistenceEntity {
    private int parentId;
    private int childId;
    private int linkType;

    /**
     * The typeId argument is stored as linkType. The setters are final, so these constructor calls
     * cannot run subclass overrides on a half-built object.
     */
    public DeviceLink(int parentId, int childId, int typeId) {
        super();
        setParentId(parentId);
        setChildId(childId);
        setLinkType(typeId);
    }
    
    public final int getChildId() {
        return this.childId;
    }
    public final void setChildId(int childId) {
        this.childId = childId;
    }
    public final int getLinkType() {
        return this.linkType;
    }
    public final void setLinkType(int linkType) {
        this.linkType = linkType;
    }
    public final int getParentId() {
        return this.parentId;
    }
    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }
    /**
     * Returns a new empty map on each call, so a caller that fills it does not affect later
     * results.
     */
    public final HashMap getChangeXMLColumns() {
        return new HashMap();
    }
    public final String getTableName() {
        return "DEVC_DEVC_LINK";
    }
}
