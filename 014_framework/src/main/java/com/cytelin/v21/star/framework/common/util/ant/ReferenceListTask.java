/*
 * Supplies the project's references under the heading "References" to ListTask, which logs each id
 * with its object's string form.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import java.util.Hashtable;

import org.apache.tools.ant.Project;

public class ReferenceListTask extends ListTask {
	protected Hashtable getList(Project project) {
        return project.getReferences();
    }

	protected String getListName() {
        return "References";
    }
}
