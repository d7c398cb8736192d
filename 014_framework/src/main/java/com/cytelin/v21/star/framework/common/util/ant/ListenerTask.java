/*
 * Creates a build listener by reflection from a class name and adds it to the current project. In
 * exclusive mode, which is the default, the class name is recorded in a static list shared by
 * every instance. A name that is already in that list is skipped, so the listener is added only
 * once.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Task;

public class ListenerTask extends Task {

    private String listenerClass = null;
    private boolean exclusive = true;
    private static ArrayList exclusiveTasks = new ArrayList();

    public String getListenerClass() {
        return listenerClass;
    }

    public void setListenerClass(java.lang.String listenerClass) {
        this.listenerClass = listenerClass;
    }
    
    /**
     * Any value other than exactly "true", including null or "TRUE", turns exclusivity off.
     */
    public void setExclusive(String exclusive) {
        this.exclusive = "true".equals(exclusive);
    }

    public void execute() throws BuildException {
        AntUtils.checkParameter("listenerClass", listenerClass);
        try {
            boolean add = true;
            if(exclusive) {
                if(exclusiveTasks.contains(listenerClass)) {
                    add = false;
                } else {
                    exclusiveTasks.add(listenerClass);
                }
            }
            if(add) {
                // The class is loaded with Class.forName and needs a public no-argument
                // constructor. Any failure, including a bad cast, is wrapped below with the class
                // name.
                BuildListener listener = (BuildListener)Class.forName(listenerClass).newInstance();
                project.addBuildListener(listener);
            }            
        } catch (Exception e) {
            throw new BuildException("Error constructing listener: " + listenerClass, e);
        }
    }
}
