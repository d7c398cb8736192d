// Stand-in for the StarTeam SDK (version control server client), which no registry serves: the
// members the StarTeam tools call. There is no StarTeam server here: connecting fails.
package com.starbase.starteam;

public class Type {
    private final String name;

    public Type(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
