<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="goodsReturns.title"/></title></head>
<body>
<h1><bean:message key="goodsReturns.title"/></h1>
<html:link page="/cleanUpGoodsReturns.do">Menu</html:link>
<html:errors/>
<html:form action="/GoodsReturnsFind">
  Supplier code or name <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option>
  <html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <star:text property="searchString"/>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>return</th><th>supplier</th><th>created</th><th>status</th><th>value</th><th>print</th></tr>
  <logic:present name="goodsReturnsFindForm" property="list">
  <logic:iterate id="note" name="goodsReturnsFindForm" property="list">
    <tr>
      <td><a href="<%= request.getContextPath() %>/viewGoodsReturnsDetails.do?goodsReturnsNumber=<bean:write name="note" property="returnsNo" ignore="true"/>"><bean:write name="note" property="returnsNo" ignore="true"/></a></td>
      <td><bean:write name="note" property="supplierCode" ignore="true"/> <bean:write name="note" property="supplierName" ignore="true"/></td>
      <td><bean:write name="note" property="dateCreated" ignore="true"/></td>
      <td><bean:write name="note" property="status" ignore="true"/></td>
      <td><bean:write name="note" property="goodsReturnsValue" ignore="true"/></td>
      <td><logic:equal name="note" property="canPrint" value="true"><logic:equal name="note" property="selectForPrint" value="true">[x]</logic:equal>
        <a href="<%= request.getContextPath() %>/goodsReturnsFindLineSelectPrint.do?selectedReturnsNo=<bean:write name="note" property="returnsNo"/>">print on/off</a></logic:equal></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
<p>Returns to print: <bean:write name="goodsReturnsFindForm" property="noOfNotes"/>
  <html:link page="/goodsReturnsPrintSelectedItems.do">Print</html:link></p>
</body>
</html>
