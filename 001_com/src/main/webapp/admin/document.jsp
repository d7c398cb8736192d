<%-- A document in error: its PROCESS_DOCUMENT row and the PROCESS_EXCEPTION (id=PREX_ID) through
     DocLookup.fetchDocumentInError. --%>
<%@ page import="java.util.Vector" %>
<jsp:useBean id="docLookup" class="com.cytelin.v21.dataDistribution.server.reporting.DocLookup" scope="page"/>
<% Vector row = docLookup.fetchDocumentInError(request.getParameter("id"));
   String[] labels = {"Document id", "Type", "Status", "Number", "Submitted", "Line", "Transaction key", "Error", "Exception id"}; %>
<html><head><title>Document</title></head><body>
<h1>Document</h1>
<% if (row == null) { %><p>No such document in error.</p><% } else { %>
<table border="1">
<% for (int c = 0; c < labels.length && c < row.size(); c++) { %>
<tr><th align="left"><%= labels[c] %></th><td><%= row.get(c) %></td></tr>
<% } %>
</table>
<% } %>
<p><a href="batches.jsp">Batches</a></p>
</body></html>
