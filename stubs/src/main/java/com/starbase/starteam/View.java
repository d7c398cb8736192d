// Stand-in for the StarTeam SDK (version control server client), which no registry serves: the
// members the StarTeam tools call. There is no StarTeam server here: connecting fails.
package com.starbase.starteam;

public class View {
    private final String name;
    private final Folder rootFolder = new Folder("", "", this);

    public View(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Folder getRootFolder() {
        return rootFolder;
    }

    public Folder findFolder(int itemID) {
        return rootFolder.getItemID() == itemID ? rootFolder : null;
    }
}
