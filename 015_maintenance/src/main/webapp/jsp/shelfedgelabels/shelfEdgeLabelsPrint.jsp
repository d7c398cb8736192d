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
<logic:equal name="shelfEdgeLabelsFindForm" property="finishedPrinting" value="true"><p>All labels printed.</p></logic:equal>
<table border="1">
  <tr><th>stationery</th><th>labels</th><th>printer</th><th></th></tr>
  <logic:present name="shelfEdgeLabelsFindForm" property="printBatches">
  <logic:iterate id="media" name="shelfEdgeLabelsFindForm" property="printBatches">
    <tr>
      <td><bean:write name="media" property="stationery" ignore="true"/></td>
      <td><bean:write name="media" property="numLabels" ignore="true"/></td>
      <td><bean:write name="media" property="selectedPrinter" ignore="true"/></td>
      <td><html:form action="/shelfEdgeLabelsPrint"><input type="hidden" name="selectedPrintBatch" value="<bean:write name="media" property="mediaKey"/>"/><input type="submit" value="Print"/></html:form></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
