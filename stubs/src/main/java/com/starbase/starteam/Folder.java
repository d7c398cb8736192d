// Stand-in for the StarTeam SDK (version control server client), which no registry serves: the
// members the StarTeam tools call. There is no StarTeam server here: connecting fails.
package com.starbase.starteam;

public class Folder extends Item {
    private final String name;
    private final String path;
    private final View view;

    public Folder(String name, String path, View view) {
        this.name = name;
        this.path = path;
        this.view = view;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public View getView() {
        return view;
    }

    /** The child items of a type; a folder here has none. */
    public Item[] getItems(String typeName) {
        return "Folder".equals(typeName) ? new Folder[0] : new Item[0];
    }
}
