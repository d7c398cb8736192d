<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%-- The answer of an order line or header field change: each target field with its new value, and the way back to the order. --%>
<html>
<body>
<html:errors/>
<%
  for (int i = 1; i <= 8; i++) {
    Object id = request.getAttribute("targetFieldID" + i);
    Object value = request.getAttribute("targetFieldValue" + i);
    if (id != null && value != null) {
%>
<span id="<%= id %>"><%= value %></span>
<%
    }
  }
  if (request.getAttribute("errorMessage") != null) {
%>
<span id="errorMessage"><%= request.getAttribute("errorMessage") %></span>
<% } %>
<html:link page="/orderLineAdd.do">back to the order</html:link>
</body>
</html>
