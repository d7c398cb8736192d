// Stand-in for the StarTeam SDK (version control server client), which no registry serves: the
// members the StarTeam tools call. There is no StarTeam server here: connecting fails.
package com.starbase.starteam;

public class FolderListManager {
    private final View view;

    public FolderListManager(View view) {
        this.view = view;
    }

    public void includeFolders(Folder folder, int depth) {
    }

    public void refresh() {
    }
}
