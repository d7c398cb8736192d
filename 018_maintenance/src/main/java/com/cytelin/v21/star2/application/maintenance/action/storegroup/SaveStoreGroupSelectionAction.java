/*
 * Handles the picker's buttons. Cancel forwards to the stored parent action. Delete drops the
 * selection entries marked deleted and returns "delete". Any other press turns the selection map
 * into the set of included store codes, stores it under "STORE_GROUP_RESULT" and forwards to the
 * parent action. In that set a store is included when an included group contains it and no
 * excluded entry covers it, or when the store itself is selected as included.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class SaveStoreGroupSelectionAction extends BaseStoreGroupAction
{

    public SaveStoreGroupSelectionAction()
    {
        super();
    }

    @Override
    public String execute()
    {
        if (isCancelButtonPressed())
        {
            // The parent action was stored by DisplayStoreGroupsAction. It is null if none was
            // given.
            setForward((String)getSessionStore().retrieve(STORE_GROUP_PARENT_ACTION_KEY, getScope()));
            cancel();
            return SUCCESS;
        }
        else
        {
            HashMap selected = getStoreGroupSelectionFromSession();

            if (isDeleteButtonPressed())
            {
                // Codes are collected first and removed afterwards. Removing from the map while
                // iterating its values would throw ConcurrentModificationException.
                HashMap deleted = new HashMap();
                for (Object o : selected.values())
                {
                    IStoreGroup storeGroup = (IStoreGroup)o;
                    if (storeGroup.isDeleted())
                    {
                        deleted.put(storeGroup.getCode(), storeGroup);
                    }
                }

                for (Object o : deleted.keySet())
                {
                    selected.remove(o);
                }

                getSessionStore().store(STORE_GROUP_SELECTIION_SESSION_KEY, getScope(), selected);

                return "delete";
            }
            else
            {
                // Both maps are keyed by store code, so a store reached through several groups is
                // counted once.
                HashMap storeListIncluded = new HashMap();
                HashMap storeListExcluded = new HashMap();

                for (Object o : selected.values())
                {
                    IStoreGroup storeGroup = (IStoreGroup)o;

                    // A group's stores are expanded through getAllChildStores, and any deleted
                    // mark on them is cleared.
                    if (!storeGroup.isStore() && storeGroup.isIncluded())
                    {
                        for (Object s : storeGroup.getAllChildStores())
                        {
                            IStoreGroup sg = (IStoreGroup)s;
                            sg.setDeleted(false);
                            storeListIncluded.put(sg.getCode(), sg);
                        }
                    }
                    if (!storeGroup.isStore() && storeGroup.isExcluded())
                    {
                        for (Object s : storeGroup.getAllChildStores())
                        {
                            IStoreGroup sg = (IStoreGroup)s;
                            storeListExcluded.put(sg.getCode(), sg);
                        }
                    }
                    if (storeGroup.isStore() && storeGroup.isExcluded())
                    {
                        storeListExcluded.put(storeGroup.getCode(), storeGroup);
                    }
                }

                // Exclusions override group inclusions. For example, if included group G holds S1
                // and S2 and store S2 is excluded, the set becomes {S1}.
                for (Object o : storeListExcluded.values())
                {
                    IStoreGroup storeGroup = (IStoreGroup)o;

                    if (storeListIncluded.containsKey(storeGroup.getCode()))
                    {
                        storeListIncluded.remove(storeGroup.getCode());
                    }
                }

                // This pass runs after the exclusion pass, so a store selected directly as
                // included is kept even when an excluded group contains it. In the example, if S2
                // were also selected directly as included, the result would be {S1, S2}.
                for (Object o : selected.values())
                {
                    IStoreGroup storeGroup = (IStoreGroup)o;

                    if (storeGroup.isStore() && storeGroup.isIncluded())
                    {
                        storeGroup.setDeleted(false);
                        storeListIncluded.put(storeGroup.getCode(), storeGroup);
                    }
                }

                // Only the codes are kept. keySet is a live view backed by storeListIncluded.
                Collection stores = storeListIncluded.keySet();

                if (stores == null)
                {
                    stores = new ArrayList();
                }

                // StoreGroupTestAction reads this key.
                getSessionStore().store("STORE_GROUP_RESULT", getScope(), stores);

                setForward((String)getSessionStore().retrieve(STORE_GROUP_PARENT_ACTION_KEY, getScope()));

                return SUCCESS;

            }
        }
    }
}
