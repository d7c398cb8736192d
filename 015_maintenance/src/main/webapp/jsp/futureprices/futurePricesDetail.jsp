<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="futurePrices.title"/></title></head>
<body>
<h1><bean:message key="futurePrices.title"/></h1>
<html:link page="/cleanUpFuturePrices.do">Batches</html:link>
<html:errors/>
<p><bean:write name="futurePricesDetailForm" property="errorMessage" ignore="true"/></p>
<html:form action="/futurePricesDetailAdd">
  Product <star:text property="barcode"/>
  <star:select property="searchType"><html:option value="1">product code</html:option><html:option value="0">barcode</html:option></star:select>
  <input type="submit" value="Add product"/>
</html:form>
<table border="1">
  <tr><th>product</th><th>barcode</th><th>description</th><th>size</th><th>retail price</th><th>margin</th><th>state</th></tr>
  <logic:iterate id="row" name="futurePricesDetailForm" property="displayers">
    <tr>
      <td><bean:write name="row" property="productSku" ignore="true"/></td>
      <td><bean:write name="row" property="barcode" ignore="true"/></td>
      <td><bean:write name="row" property="barcodeDescription" ignore="true"/></td>
      <td><bean:write name="row" property="size" ignore="true"/></td>
      <td><bean:write name="row" property="retailPrice" ignore="true"/></td>
      <td><bean:write name="row" property="margin" ignore="true"/></td>
      <td><bean:write name="row" property="stateText" ignore="true"/></td>
    </tr>
  </logic:iterate>
</table>
<p>New price of a line: <code>/futurePricesDetailChangePrice.do?barcode=&lt;product code or barcode&gt;&amp;price=&lt;price&gt;</code></p>
<html:form action="/futurePricesDetailSave">
  Batch <star:text property="batchDescription"/>
  Effective from <star:text property="effectiveFromDate"/>
  Price band <star:select property="selectedPriceBand"><logic:present name="futurePricesDetailForm" property="priceBandsCol"><html:optionsCollection property="priceBandsCol" value="primaryKey" label="name"/></logic:present></star:select>
  Commit now <input type="checkbox" name="commit" value="on"/>
  <input type="submit" value="Save"/>
</html:form>
</body>
</html>
