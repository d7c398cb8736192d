/*
 * Logs a heading line, then one indented "key = value" line for each entry of a table that a
 * subclass supplies along with the heading text.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public abstract class ListTask extends Task {
    
    public void execute() {
        Project project = getProject();
        log(getListName() + ":");
        Hashtable list = getList(project);
        // Entries come out in the Hashtable's own key order, not sorted, and each key is cast to
        // String.
        Enumeration e = list.keys();
        while(e.hasMoreElements()) {
            String key = (String)e.nextElement();
            Object value = list.get(key);
            log("  " + key + " = " + value);
        }
    }
    
    protected abstract Hashtable getList(Project project);
    protected abstract String getListName();
    
}
