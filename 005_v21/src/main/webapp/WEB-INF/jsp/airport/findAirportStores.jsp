<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Stores to link to the airport: search by code (starts with), then pick one. --%>
<s:form action="findAirportStoresToAdd" method="post">
    <s:textfield name="search" label="%{getText('store.field.code')}"/>
    <s:hidden name="searchType" value="1"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="stores">
    <tr><th><s:text name="store.field.code"/></th><th><s:text name="store.field.name"/></th></tr>
    <s:iterator value="stores">
    <tr><td><a href="<s:url action="addAirportStore"><s:param name="primaryKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<a href="<s:url action="viewAirportStores"/>"><s:text name="maintenance.button.back"/></a>
