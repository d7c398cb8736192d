<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- An airport: code (a new airport's code must be unused), name, country and price code. --%>
<s:actionerror/>
<s:form action="processAirport" method="post">
    <s:if test="airportDisplayer.newAirport">
        <s:textfield name="airport.code" value="%{airportDisplayer.airport.code}" label="%{getText('airport.field.code')}"/>
    </s:if>
    <s:else>
        <s:textfield name="airport.code" value="%{airportDisplayer.airport.code}" label="%{getText('airport.field.code')}" readonly="true"/>
    </s:else>
    <s:textfield name="airport.name" value="%{airportDisplayer.airport.name}" label="%{getText('airport.field.name')}"/>
    <s:select name="country" value="%{airportDisplayer.country}" list="airportDisplayer.countries" listKey="code" listValue="name"
              label="%{getText('airport.field.country')}"/>
    <s:select name="priceCode" value="%{airportDisplayer.priceCode}" list="airportDisplayer.priceZones" listKey="code" listValue="name"
              headerKey="" headerValue="" label="%{getText('airport.field.priceCode')}"/>
    <s:submit name="nextButton" value="%{getText('airport.button.stores')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
    <s:if test="!airportDisplayer.newAirport"><s:submit name="deleteButton" value="%{getText('maintenance.button.delete')}"/></s:if>
</s:form>
