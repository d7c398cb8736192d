/*
 * Collects UpdateInfo entries in a hash table and returns them grouped by numeric type: type 0
 * through getDeleteUpdateInfos, types 1 and 2 through getUpdateInfos, and type 3 through
 * getExtractUpdateInfos. Callers fill the list with addUpdateModule and then query it. Each query
 * walks the whole table and copies the matches into a fresh array through vectorToArray. Because
 * the store is a Hashtable, each array's order does not follow insertion order.
 */
package com.cytelin.v21.rsd.updateinfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UpdateList {
    private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(UpdateList.class);

    /**
     * Depending on which add method stored an entry, its key is either the module name or the
     * module name plus the type.
     */
    private Hashtable updateTable;

    public UpdateList() {
        updateTable = new Hashtable();
    }

    public void addUpdateModule(UpdateInfo update) {
        log.debug("addUpdateModule() called with updateinfo for module: " + update.getModuleName() + " type: " + update.getType());
        // This key is the module name alone, so a later entry for the same module replaces the
        // earlier one whatever its type.
        updateTable.put(update.getModuleName(), update);
    }


    /**
     * This key joins the name and the type, so a delete entry and a new entry for one module, say
     * "core0" and "core1", both stay in the table.
     */
    public void addUpdateModule(UpdateInfo deleteUpdate, UpdateInfo newUpdate) {
        updateTable.put(deleteUpdate.getModuleName() +
                        deleteUpdate.getType(), deleteUpdate);
        updateTable.put(newUpdate.getModuleName() +
                        newUpdate.getType(), newUpdate);
    }

    public UpdateInfo[] getDeleteUpdateInfos() {
        Vector deletes = new Vector();
        Enumeration e = updateTable.keys();
        while (e.hasMoreElements()) {
            UpdateInfo module = (UpdateInfo) updateTable.get(e.nextElement());
            log.debug("getDeletionUpdateInfos: type: " + module.getType());
            // type 0: module delete
            if (module.getType() == 0) {
                log.debug("getDeleteUpdateInfos: adding module: " + module.getModuleName() + " to return vector as type=" + module.getType());
                deletes.addElement(module);
            }
        }
        return vectorToArray(deletes);
    }

    public UpdateInfo[] getUpdateInfos() {
        Vector updates = new Vector();
        Enumeration e = updateTable.keys();
        while (e.hasMoreElements()) {
            UpdateInfo module = (UpdateInfo) updateTable.get(e.nextElement());
            int type = module.getType();
            // types 1 and 2: module updates
            if (type == 1 ||
                type == 2) {
                updates.addElement(module);
            }
        }
        return vectorToArray(updates);
    }

    public UpdateInfo[] getExtractUpdateInfos() {
        Vector extracts = new Vector();
        Enumeration e = updateTable.keys();
        while (e.hasMoreElements()) {
            UpdateInfo module = (UpdateInfo) updateTable.get(e.nextElement());
            // type 3: jar extraction
            if (module.getType() == 3) {
                log.debug("getDeleteUpdateInfos: adding module to return vector as type=" + module.getType());
                extracts.addElement(module);
            }
        }
        return vectorToArray(extracts);
    }

    /**
     * Copies element by element into an array of exactly the vector's size, so an empty vector
     * yields an empty array, not null.
     */
    public UpdateInfo[] vectorToArray(Vector v) {
        UpdateInfo[] infos = new UpdateInfo[v.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = (UpdateInfo) v.elementAt(i);
        }
        return infos;
    }

}
