<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Find flights by flight code or destination airport code (contains); open one or add a new one. --%>
<s:form action="findFlight" method="post">
    <s:textfield name="search" label="%{getText('flight.field.codeOrDestination')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="flights">
    <tr><th><s:text name="flight.field.code"/></th><th><s:text name="flight.field.departure"/></th><th><s:text name="flight.field.destination"/></th>
        <th><s:text name="flight.field.fromDate"/></th><th><s:text name="flight.field.toDate"/></th></tr>
    <s:iterator value="flights">
    <tr><td><a href="<s:url action="editFlight"><s:param name="primaryKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="departureAirport.code"/></td><td><s:property value="destinationAirport.code"/></td>
        <td><s:property value="availableFromDate"/></td><td><s:property value="availableToDate"/></td></tr>
    </s:iterator>
</table>
<a id="addFlight" href="<s:url action="editFlight"><s:param name="action" value="'add'"/></s:url>"><s:text name="maintenance.button.add"/></a>
