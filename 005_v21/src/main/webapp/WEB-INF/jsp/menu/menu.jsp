<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The menu MenuTagMenuAction builds: its repository, top menus in menuNames order, items the permissions adapter allows. --%>
<script type="text/javascript">
function openNewWin(url, key) { window.open(url, "star2menu" + key); }
</script>
<s:iterator value="menuNames">
    <s:set name="topMenu" value="#request.repository.getMenu(top)"/>
    <h2><s:property value="#topMenu.title"/></h2>
    <ul>
    <s:iterator value="#topMenu.menuComponents">
        <s:if test="#request.simplePermissionsAdapter.isAllowed(top)">
        <li><s:if test="location != null"><a href="<s:property value="location"/>"><s:property value="title"/></a></s:if><s:else><s:property value="title"/></s:else>
            <s:if test="menuComponents.length > 0"><ul>
            <s:iterator value="menuComponents">
                <s:if test="#request.simplePermissionsAdapter.isAllowed(top)"><li><a href="<s:property value="location"/>"><s:property value="title"/></a></li></s:if>
            </s:iterator>
            </ul></s:if>
        </li>
        </s:if>
    </s:iterator>
    </ul>
</s:iterator>
