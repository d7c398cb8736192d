// Stand-in for the StarTeam SDK (version control server client), which no registry serves: the
// members the StarTeam tools call. There is no StarTeam server here: connecting fails.
package com.starbase.starteam;

public class Project {
    private final String name;

    public Project(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public View[] getViews() {
        return new View[0];
    }
}
