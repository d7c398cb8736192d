/*
 * Generic holder for a collection of items of type X, one selected item, a displayer of type Y and
 * a string primary key. It has no logic of its own, and values go in and out only through its
 * getters and setters.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import java.util.Collection;

public class Data<X,Y>
{

    private Collection<X> items;
    private Y displayer;
    private String primaryKey;
    private X item;

    public Collection<X> getItems() {
        return items;
    }

    public void setItems(Collection<X> items) {
        this.items = items;
    }

    public Y getDisplayer() {
        return displayer;
    }

    public void setDisplayer(Y displayer) {
        this.displayer = displayer;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public X getItem() {
        return item;
    }

    public void setItem(X item) {
        this.item = item;
    }
}
