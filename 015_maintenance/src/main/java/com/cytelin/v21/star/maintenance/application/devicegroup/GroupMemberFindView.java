package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the GroupMemberFind screens: the properties its actions and pages read and set.
 */
public class GroupMemberFindView extends BaseFindView {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
