// Stand-in for the StarTeam SDK (version control server client), which no registry serves: the
// members the StarTeam tools call. There is no StarTeam server here: connecting fails.
package com.starbase.starteam;

public class ItemListManager {
    private final Type type;
    private final FolderListManager folders;

    public ItemListManager(Type type, FolderListManager folders) {
        this.type = type;
        this.folders = folders;
    }
}
