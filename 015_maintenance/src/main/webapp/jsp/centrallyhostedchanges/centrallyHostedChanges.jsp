<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.centrallyHostedChanges.title"/></title></head>
<body>
<h1><bean:message key="menu.centrallyHostedChanges.title"/>: <bean:write name="centrallyHostedChangesForm" property="screenTitle" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:link page="/viewCentrallyHostedChanges.do">Cost prices</html:link>
<html:link page="/viewCentrallyHostedChanges2.do">RSPs</html:link>
<html:link page="/viewCentrallyHostedChanges3.do">Delisted products</html:link>
<html:link page="/viewCentrallyHostedChanges4.do">New products</html:link>
<html:link page="/viewCentrallyHostedChanges5.do">Descriptive and supplier changes</html:link>
<html:link page="/viewCentrallyHostedChanges6.do">Prices below RSP</html:link>
<html:errors/>
<html:form action="/CentrallyHostedChanges">
  Change type <star:text property="changeType" size="3"/>
  (<logic:present name="centrallyHostedChangesForm" property="changeTypes"><logic:iterate id="type" name="centrallyHostedChangesForm" property="changeTypes"><bean:write name="type" property="key"/> <bean:write name="type" property="value"/>; </logic:iterate></logic:present>)
  Product status <star:text property="productStatus" size="6"/>
  Week <star:select property="weekNumber"><html:optionsCollection property="weekNumbers" value="key" label="value"/></star:select>
  Product group <star:text property="productGroup" size="10"/>
  <input type="submit" name="searchPricesButton" value="Find"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>description</th><th>pack size</th><th>supplier</th><th>old cost</th><th>new cost</th><th>retail price</th><th>RSP</th><th>margin</th><th>change</th><th>from</th><th>to</th><th>effective</th><th>unit price</th><th>ticked / activate / reject</th></tr>
  <logic:present name="centrallyHostedChangesForm" property="list">
  <logic:iterate id="row" name="centrallyHostedChangesForm" property="list">
    <tr><td><bean:write name="row" property="productSku" ignore="true"/></td><td><bean:write name="row" property="productDescription" ignore="true"/></td>
      <td><bean:write name="row" property="packSize" ignore="true"/></td><td><bean:write name="row" property="supplierCode" ignore="true"/></td>
      <td><bean:write name="row" property="oldCostPrice" ignore="true"/></td><td><bean:write name="row" property="newCostPrice" ignore="true"/></td>
      <td><bean:write name="row" property="retailPrice" ignore="true"/></td><td><bean:write name="row" property="rsp" ignore="true"/></td>
      <td><bean:write name="row" property="marginPercentage" ignore="true"/></td><td><bean:write name="row" property="typeOfChange" ignore="true"/></td>
      <td><bean:write name="row" property="changeFrom" ignore="true"/></td><td><bean:write name="row" property="changeTo" ignore="true"/></td>
      <td><bean:write name="row" property="effectiveDate" ignore="true"/></td>
      <td><bean:write name="row" property="unitPriceQuantity" ignore="true"/> <bean:write name="row" property="unitPriceUnit" ignore="true"/></td>
      <td><bean:write name="row" property="selected"/> / <bean:write name="row" property="activateSelected"/> / <bean:write name="row" property="rejectSelected"/>
        <a href="<%= request.getContextPath() %>/centrallyHostedChangesCheckbox.do?type=select&checked=true&productId=<bean:write name="row" property="productId"/>">tick</a>
        <a href="<%= request.getContextPath() %>/centrallyHostedChangesCheckbox.do?type=activate&checked=true&productId=<bean:write name="row" property="productId"/>">activate</a>
        <a href="<%= request.getContextPath() %>/centrallyHostedChangesCheckbox.do?type=reject&checked=true&productId=<bean:write name="row" property="productId"/>">reject</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<%-- the ticked rows' unit price (invalid unit pricing) and the activated / rejected rows are applied on Save --%>
<html:form action="/CentrallyHostedChanges">
  Unit price quantity <star:text property="defaultUnitQuantity" size="6"/> unit <star:text property="defaultUnit" size="6"/>
  <input type="submit" name="updateMetricsButton" value="Set on the ticked rows"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
