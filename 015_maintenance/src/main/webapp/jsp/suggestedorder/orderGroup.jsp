<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- an order group's general tab: code, name, the suggested order calculation and balance on hand types --%>
<html>
<head><title><bean:message key="orderGroup.title"/></title></head>
<body>
<h1><bean:message key="orderGroup.title"/> <bean:write name="orderGroupForm" property="code" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrderGroup">
  <table>
    <tr><td>Code</td><td><star:text property="code" size="10"/></td></tr>
    <tr><td>Name</td><td><star:text property="name" size="40"/></td></tr>
    <tr><td><bean:message key="orderGroup.calcType"/></td><td><star:select property="selectedCalcType"><html:optionsCollection property="allCalcTypes" value="primaryKey" label="description"/></star:select></td></tr>
    <tr><td><bean:message key="orderGroup.balType"/></td><td><star:select property="selectedBalType"><html:optionsCollection property="allBalTypes" value="primaryKey" label="description"/></star:select></td></tr>
  </table>
  <input type="submit" name="prevButton" value="Back"/>
  <input type="submit" name="nextButton" value="Product groups"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
<logic:equal name="orderGroupForm" property="isNew" value="false">
<html:form action="/deleteOrderGroup"><input type="submit" name="deleteButton" value="Delete"/></html:form>
</logic:equal>
</body>
</html>
