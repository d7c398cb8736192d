<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="shelfEdgeLabels.title"/></title></head>
<body>
<h1><bean:message key="shelfEdgeLabels.title"/></h1>
<html:link page="/cleanUpShelfEdgeLabels.do">Label batches</html:link>
<html:errors/>
<p><bean:write name="shelfEdgeLabelListsFindForm" property="errorMessage" ignore="true"/></p>
<form action="<html:rewrite page="/shelfEdgeLabelListsPopNewLine.do"/>" method="post">
  Code <input type="text" name="entry"/>
  <select name="searchType"><option value="0">barcode</option><option value="1">product code</option></select>
  <input type="submit" value="Add line"/>
</form>
<table border="1">
  <tr><th>barcode</th><th>description</th><th>size</th><th>price</th><th>labels</th></tr>
  <logic:present name="shelfEdgeLabelListsFindForm" property="list">
  <logic:iterate id="row" name="shelfEdgeLabelListsFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="sellingCode" ignore="true"/></td>
      <td><bean:write name="row" property="prodDesc" ignore="true"/></td>
      <td><bean:write name="row" property="packSize" ignore="true"/></td>
      <td><bean:write name="row" property="retailPrice" ignore="true"/></td>
      <td><bean:write name="row" property="noToPrint" ignore="true"/></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/ShelfEdgeLabelListsFind"><input type="submit" name="saveButton" value="Save"/></html:form>
</body>
</html>
