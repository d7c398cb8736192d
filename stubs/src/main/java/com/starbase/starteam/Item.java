// Stand-in for the StarTeam SDK (version control server client), which no registry serves: the
// members the StarTeam tools call. There is no StarTeam server here: connecting fails.
package com.starbase.starteam;

public class Item {
    private static int lastID;
    private final int itemID;

    public Item() {
        synchronized (Item.class) {
            itemID = ++lastID;
        }
    }

    public int getItemID() {
        return itemID;
    }
}
