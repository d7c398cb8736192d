<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A flight: code, departure and destination airport codes, available from and to (dd/MM/yyyy). --%>
<s:fielderror/>
<s:form action="processFlight" method="post">
    <s:textfield name="flight.code" value="%{flightDisplayer.flight.code}" label="%{getText('flight.field.code')}"/>
    <s:textfield name="departure" value="%{flightDisplayer.departure}" label="%{getText('flight.field.departure')}"/>
    <s:textfield name="destination" value="%{flightDisplayer.destination}" label="%{getText('flight.field.destination')}"/>
    <s:textfield name="fromDate" value="%{flightDisplayer.fromDate}" label="%{getText('flight.field.fromDate')}"/>
    <s:textfield name="toDate" value="%{flightDisplayer.toDate}" label="%{getText('flight.field.toDate')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
    <s:if test="!flightDisplayer.newFlight"><s:submit name="deleteButton" value="%{getText('maintenance.button.delete')}"/></s:if>
</s:form>
