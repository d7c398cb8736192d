<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="shelfEdgeLabels.title"/></title></head>
<body>
<h1><bean:message key="shelfEdgeLabels.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/ShelfEdgeLabelsFind">
  Batch <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <star:select property="dateSelection"><html:option value="0">created</html:option><html:option value="1">effective</html:option></star:select>
  from <star:text property="dateFrom"/> to <star:text property="dateTo"/>
  include printed <star:checkbox property="includePrinted"/>
  <input type="submit" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<p>Records: <bean:write name="shelfEdgeLabelsFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>batch</th><th>reference</th><th>created</th><th>effective</th><th>labels</th><th>last printed</th><th></th></tr>
  <logic:present name="shelfEdgeLabelsFindForm" property="list">
  <logic:iterate id="row" name="shelfEdgeLabelsFindForm" property="list">
    <bean:define id="pk" name="row" property="primaryKey"/>
    <tr>
      <td><bean:write name="row" property="batchDesc" ignore="true"/></td>
      <td><bean:write name="row" property="reference" ignore="true"/></td>
      <td><bean:write name="row" property="created" ignore="true"/></td>
      <td><bean:write name="row" property="effective" ignore="true"/></td>
      <td><bean:write name="row" property="numLabels" ignore="true"/></td>
      <td><bean:write name="row" property="lastPrinted" ignore="true"/></td>
      <td><html:link page="/shelfEdgeLabelsPopBatch.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">lines</html:link>
        <a href="<html:rewrite page="/shelfEdgeLabelsPopDeleted.do"/>?checked=true&amp;batchID=<%= pk %>">tick</a>
        <a href="<html:rewrite page="/shelfEdgeLabelsPopDeleted.do"/>?checked=false&amp;batchID=<%= pk %>">untick</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
<p><html:link page="/shelfEdgeLabelsMedia.do">Print the ticked batches</html:link>
   <html:link page="/shelfEdgeLabelsBatchDelete.do">Delete the ticked batches</html:link></p>
</body>
</html>
