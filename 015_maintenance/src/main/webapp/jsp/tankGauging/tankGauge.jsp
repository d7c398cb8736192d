<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="tankGauging.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpTankGauge.do'/>">Main menu</a>
<h1><bean:message key="tankGauging.title"/>: <bean:write name="tankGaugeForm" property="periodDate" ignore="true"/></h1>
<html:errors/>
<p>Status <bean:write name="tankGaugeForm" property="status" ignore="true"/>, period end made
  <bean:write name="tankGaugeForm" property="periodEndCreationDate" ignore="true"/> <bean:write name="tankGaugeForm" property="periodEndCreationTime" ignore="true"/>,
  last changed <bean:write name="tankGaugeForm" property="dateLastAmended" ignore="true"/>
  <logic:equal name="tankGaugeForm" property="closedPeriod" value="true">, closed <bean:write name="tankGaugeForm" property="dateClosed" ignore="true"/></logic:equal></p>
<table border="1">
  <tr><th>Tank</th><th>Fuel</th><th>Capacity</th><th>Expected</th><th>Reading</th><th>New reading</th><th>Sales</th><th></th></tr>
  <logic:present name="tankGaugeForm" property="fuelLocationsList">
  <logic:iterate id="tank" name="tankGaugeForm" property="fuelLocationsList">
  <tr><td><bean:write name="tank" property="tankRef" ignore="true"/></td><td><bean:write name="tank" property="fuelDesc" ignore="true"/></td>
    <td><bean:write name="tank" property="tankCapacity" ignore="true"/></td><td><bean:write name="tank" property="expectedReading" ignore="true"/></td>
    <td><bean:write name="tank" property="tankReading" ignore="true"/></td><td><bean:write name="tank" property="updatedTankReading" ignore="true"/><logic:equal name="tank" property="invalid" value="true"> (more than the tank holds)</logic:equal></td>
    <td><bean:write name="tank" property="salesForPeriod" ignore="true"/></td>
    <td><logic:equal name="tank" property="editable" value="true">
      <form method="post" action="<html:rewrite page='/updateTankReadings.do'/>">
        <input type="hidden" name="action" value="updateTankReading">
        <input type="hidden" name="primaryKey" value="<bean:write name="tank" property="primaryKey"/>">
        <input type="text" name="newTankReading"> <input type="submit" value="Set">
      </form></logic:equal></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<logic:notEqual name="tankGaugeForm" property="closedPeriod" value="true">
<form method="post" action="<html:rewrite page='/saveTankGaugeReadings.do'/>"><input type="submit" name="saveButton" value="Save the readings"></form>
<form method="post" action="<html:rewrite page='/tankGaugeVariance.do'/>"><input type="submit" name="varianceButton" value="Variances"></form>
<logic:equal name="tankGaugeForm" property="tankVariancePage" value="true">
<form method="post" action="<html:rewrite page='/submitTankGaugeVariations.do'/>"><input type="submit" name="submitButton" value="Submit the variances"></form>
</logic:equal>
</logic:notEqual>
<a href="<html:rewrite page='/TankGaugeFind.do'/>">Back to the periods</a>
</body>
</html>
