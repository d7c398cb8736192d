/*
 * Stores the current time, as decimal milliseconds since the epoch, in the named project property
 * after AntUtils.checkParameter has checked that name.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class MillisecondsTask extends Task {

    private String property = null;

    public void setProperty(String property) {
        this.property = property;
    }

    public void execute() throws BuildException {
        AntUtils.checkParameter("property", property);
        getProject().setProperty(property, System.currentTimeMillis() + "");
    }
}
