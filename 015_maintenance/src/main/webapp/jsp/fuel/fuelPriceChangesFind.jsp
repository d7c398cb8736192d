<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="fuel.title"/></title></head>
<body>
<h1><bean:message key="fuel.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/searchFuelPriceChanges">
  Batch <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  from <star:text property="dateFrom"/> to <star:text property="dateTo"/>
  <input type="submit" value="Search"/>
</html:form>
<p><html:link page="/changeFuelPricing.do">Change fuel prices</html:link></p>
<table border="1">
  <tr><th>batch</th><th>date</th><th></th></tr>
  <logic:iterate id="row" name="findFuelPriceChangesForm" property="priceChanges">
    <tr>
      <td><bean:write name="row" property="batchName" ignore="true"/></td>
      <td><bean:write name="row" property="dateChanged" ignore="true"/></td>
      <td><html:link page="/viewFuelPriceChanges.do" paramId="batchId" paramName="row" paramProperty="batchId">open</html:link></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
