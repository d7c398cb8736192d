/*
 * Serves one level of the store-group tree as JSON for a tree widget. It reads the requested node
 * from the "data" request parameter. Node "0" returns the top-level groups of the logged-on
 * company, and any other code returns the children of that group. It writes the JSON straight to
 * the response and returns null, so no Struts result is rendered. setUser must be called before
 * execute, since the user's company scopes every lookup.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class GetStoreGroupsAction extends SessionAwareBaseAction implements ServletRequestAware, ServletResponseAware,
        IUserAware
{
    private HttpServletRequest request;
    private HttpServletResponse response;
    private IStoreGroupService storeGroupService;
    private IUser user;

    public GetStoreGroupsAction(IStoreGroupService storeGroupService)
    {
        this.storeGroupService = storeGroupService;
    }

    @Override
    public void setServletRequest(HttpServletRequest request)
    {
        this.request = request;
    }

    @Override
    public void setServletResponse(HttpServletResponse response)
    {
        this.response = response;
    }

    @Override
    public String execute()
    {
        // The parameter is expected to hold JSON of the form {"node":{"widgetId":"0"}}.
        String strData = request.getParameter("data");
        try
        {
            JSONObject data = new JSONObject(strData);
            JSONObject node = data.getJSONObject("node");
            // If node or widgetId is missing, a JSONException is thrown and handled below.
            String code = node.get("widgetId").toString();

            Collection storeGroups;

            // "0" is the root node id. Any other id is treated as a store-group code.
            if (code.equals("0"))
            {
                storeGroups = storeGroupService.getTopLevelStoreGroups(user.getLoggedOnOrganisation().getCompany());
            }
            else
            {
                // The code should name an existing group for the user's company. An unknown
                // code gives an empty level.
                IStoreGroup parent = storeGroupService.getStoreGroup(code, user.getLoggedOnOrganisation().getCompany());
                storeGroups = parent == null ? Collections.emptyList() : parent.getChildren();
            }

            JSONStringer stringer = new JSONStringer();

            // The output is an array of objects, for example
            // [{"id":"A1","title":"North","isFolder":true}].
            stringer.array();
            for (Object o : storeGroups)
            {
                IStoreGroup storeGroup = (IStoreGroup)o;
                stringer.object();
                stringer.key("id");
                stringer.value(storeGroup.getCode());
                stringer.key("title");
                stringer.value(storeGroup.getName());
                stringer.key("isFolder");
                // Stores are leaves, so isFolder is false only for them.
                stringer.value(!storeGroup.isStore());
                stringer.endObject();
            }

            stringer.endArray();

            // Writing directly to the response is why execute returns null rather than a result
            // name.
            PrintWriter writer = response.getWriter();
            writer.write(stringer.toString());

        }
        catch (JSONException e)
        {
            // When the data cannot be parsed, the trace is printed and nothing is written. The
            // method still returns null.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            // A failure to get or write to the response is only printed.
            e.printStackTrace();
        }

        return null;

    }

    @Override
    public void setUser(IUser appUser)
    {
        this.user = appUser;
    }

    public IUser getUser()
    {
        return this.user;
    }
}
