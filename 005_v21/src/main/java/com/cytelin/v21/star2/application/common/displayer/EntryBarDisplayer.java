package com.cytelin.v21.star2.application.common.displayer;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Displays any domain object in a popup search list. The code, name and row id are read from the
 * object's own <code>code</code>, <code>name</code> and <code>id</code> properties; an object
 * without one of them gives null for it.
 */
public class EntryBarDisplayer extends BaseDisplayer {

    /** The object displayed */
    private final Object object;

    /**
     * @param object the object to display
     */
    public EntryBarDisplayer(Object object) {
        this.object = object;
    }

    /**
     * @return the object displayed
     */
    public Object getObject() {
        return object;
    }

    /**
     * @see BaseDisplayer#getCode()
     */
    @Override
    public String getCode() {
        return getProperty("code");
    }

    /**
     * @see BaseDisplayer#getName()
     */
    @Override
    public String getName() {
        return getProperty("name");
    }

    /**
     * @see BaseDisplayer#getRowId()
     */
    @Override
    public String getRowId() {
        return getProperty("id");
    }

    private String getProperty(String name) {
        try {
            if (object != null && PropertyUtils.isReadable(object, name)) {
                Object value = PropertyUtils.getProperty(object, name);
                return value == null ? null : value.toString();
            }
        }
        catch (Exception e) {
            // not readable: nothing to show
        }
        return null;
    }
}
