package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.domain.activity.Activity;
import com.cytelin.v21.star.domain.activity.IActivity;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Bootstrapping class return an instance of the DTO interface
 * type. The concrete implementation is obtained from the ObjectFactory.
 */
public class ActivityDTOHome {

    /**
     * Whatever ObjectFactory returns for IActivity is cast to IActivityDTO. It must implement that
     * interface or a ClassCastException follows.
     */
    public static IActivityDTO create() {
        return (IActivityDTO) ObjectFactory.getInstance().getInstance(IActivity.class, Activity.class);
    }
}
