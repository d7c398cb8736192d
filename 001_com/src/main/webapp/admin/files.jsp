<%-- The files of a batch (PROCESS_FILE_REF) through FileLookup, and the batch's documents in
     error through DocLookup; batch= the batch id, ref= its reference. --%>
<%@ page import="java.util.Vector" %>
<jsp:useBean id="fileLookup" class="com.cytelin.v21.dataDistribution.server.reporting.FileLookup" scope="page"/>
<jsp:useBean id="docLookup" class="com.cytelin.v21.dataDistribution.server.reporting.DocLookup" scope="page"/>
<%
  String batch = request.getParameter("batch");
  String ref = request.getParameter("ref");
  Vector files = fileLookup.fetchFiles(batch, request.getParameter("last"));
%>
<html><head><title>Files</title></head><body>
<h1>Files of batch <%= ref == null ? batch : ref %></h1>
<table border="1">
<tr><th>Id</th><th>Batch</th><th>URL</th><th>Status</th><th>Reference</th><th>Submitted</th><th>Documents</th><th>In error</th></tr>
<% for (int i = 0; i < files.size(); i++) {
     Vector row = (Vector) files.get(i);
     String id = (String) row.get(0); %>
<tr><td><%= id %></td><td><%= row.get(1) %></td><td><%= row.get(2) %></td><td><%= row.get(3) %></td>
<td><%= row.get(4) %></td><td><%= row.get(5) %></td>
<td><%= docLookup.countDocsByFile(id) %></td><td><%= docLookup.countDocsInErrorByFile(id) %></td></tr>
<% } %>
</table>
<% if (ref != null) {
     Vector docs = docLookup.fetchDocsInErrorByBatch(ref, null); %>
<h2>Documents in error (<%= docLookup.countDocsInErrorByBatch(ref) %>)</h2>
<table border="1">
<tr><th>Document</th><th>Type</th><th>Status</th><th>Number</th><th>Submitted</th><th>Line</th><th>Key</th><th>Error</th></tr>
<% for (int i = 0; i < docs.size(); i++) {
     Vector row = (Vector) docs.get(i); %>
<tr><td><a href="document.jsp?id=<%= row.get(8) %>"><%= row.get(0) %></a></td><td><%= row.get(1) %></td>
<td><%= row.get(2) %></td><td><%= row.get(3) %></td><td><%= row.get(4) %></td><td><%= row.get(5) %></td>
<td><%= row.get(6) %></td><td><%= row.get(7) %></td></tr>
<% } %>
</table>
<% } %>
<p><a href="batches.jsp">Batches</a></p>
</body></html>
