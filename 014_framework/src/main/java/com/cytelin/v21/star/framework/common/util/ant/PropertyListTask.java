/*
 * Supplies the project's properties under the heading "Properties" to ListTask, which logs each
 * name with its value.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import java.util.Hashtable;

import org.apache.tools.ant.Project;

public class PropertyListTask extends ListTask {
    protected Hashtable getList(Project project) {
        return project.getProperties();
    }

    protected String getListName() {
        return "Properties";
    }

}
