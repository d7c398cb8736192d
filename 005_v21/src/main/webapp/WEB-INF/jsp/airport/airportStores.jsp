<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The stores linked to the airport being edited: remove one, add more, or save the airport. --%>
<p><s:property value="airportDisplayer.airport.code"/> <s:property value="airportDisplayer.airport.name"/></p>
<table border="1" id="stores">
    <tr><th><s:text name="store.field.code"/></th><th><s:text name="store.field.name"/></th><th></th></tr>
    <s:iterator value="airportDisplayer.airport.stores">
    <tr><td><a href="<s:url action="viewAirportStore"><s:param name="primaryKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="name"/></td>
        <td><a href="<s:url action="deleteAirportStore"><s:param name="primaryKey" value="id"/></s:url>"><s:text name="maintenance.button.remove"/></a></td></tr>
    </s:iterator>
</table>
<s:form action="processAirportStores" method="post">
    <s:submit name="addButton" value="%{getText('maintenance.button.add')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
</s:form>
<a href="<s:url action="editAirport"/>"><s:text name="maintenance.button.back"/></a>
