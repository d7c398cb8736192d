<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The zones: open one to enable or disable the reason type's reasons there. --%>
<s:form action="selectZone" method="post">
    <s:textfield name="search" label="%{getText('reason.field.zoneName')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="zones">
    <tr><th><s:text name="reason.field.zone"/></th><th><s:text name="store.field.name"/></th></tr>
    <s:iterator value="organisationalZones">
    <tr><td><a href="<s:url action="reasonZoneLinkConfig"><s:param name="zonePrimaryKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
