package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class is a view for the returns find page.
 */
public class ReturnsFindView extends BaseFindView {


    /**
     * Starts as an empty list so the page can iterate it before any search has run.
     */
    private Collection list = new java.util.ArrayList();

    /**
     * Called when coming back from add; nothing needs resetting.
     */
    public void resetView() {
    }

    public Collection getList() {
        return this.list;
    }

    public void setList(Collection list) {
        this.list = list;
    }


}
