<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="futurePrices.title"/></title></head>
<body>
<h1><bean:message key="futurePrices.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/FuturePricesFind">
  Batch <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <star:select property="dateSelection"><html:option value="0">created</html:option><html:option value="1">effective</html:option></star:select>
  from <star:text property="dateFrom"/> to <star:text property="dateTo"/>
  <input type="submit" value="Find"/>
</html:form>
<p><html:link page="/futurePricesCreateBatch.do">New batch</html:link></p>
<table border="1">
  <tr><th>batch</th><th>created</th><th>effective from</th><th>effective to</th><th></th></tr>
  <logic:iterate id="row" name="futurePricesFindForm" property="displayers">
    <tr>
      <td><bean:write name="row" property="batchDescription" ignore="true"/></td>
      <td><bean:write name="row" property="dateCreated" ignore="true"/></td>
      <td><bean:write name="row" property="effectiveFromDate" ignore="true"/></td>
      <td><bean:write name="row" property="effectiveToDate" ignore="true"/></td>
      <td><html:link page="/futurePricesDetail.do" paramId="priceControlPK" paramName="row" paramProperty="pconPK">open</html:link></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
