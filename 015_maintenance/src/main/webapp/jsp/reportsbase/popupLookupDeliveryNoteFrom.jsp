<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- delivery note lookup of the report pages: a row's link hands its number and supplier code to the page's
     deliveryNoteFrom / deliveryNoteFroms fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<form method="get" action="<%= request.getContextPath() %>/viewPopupLookupDeliveryNoteFrom.do">
  <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<display:table name="requestScope.popupLookupDeliveryNoteForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupDeliveryNoteFromWrapper">
  <display:column property="delNumber" title="Delivery note"/>
  <display:column property="delNumbers" title="Supplier"/>
</display:table>
</body>
</html>
