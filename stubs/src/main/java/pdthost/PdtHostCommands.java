package pdthost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the hand-helds' batch file host: its remote execution service (the protocol of
 * com.cytelin.v21.utils.tcpip.Rsh: "0", user, password and command, each ended by a NUL byte;
 * answer a 0 byte and the command's output, or a 1 byte and a message) and the shell commands the
 * device's Comms runs there (remote.server.command.* of hhtproperties.xml), done on the pdt file
 * directory that the FTP server of the host serves. Status answers: "000" done; pluchk 005/010/015
 * products/barcodes/templates missing; bichk "status: 005" no BI; pichk 015/025 products/selection
 * missing; pickcheck 020 no pick list; filesize "030" no such file.
 *
 * Start: java pdthost.PdtHostCommands port directory user password
 */
public class PdtHostCommands {

    private final File dir;
    private final String user;
    private final String password;

    public PdtHostCommands(File dir, String user, String password) {
        this.dir = dir;
        this.user = user;
        this.password = password;
    }

    public static void main(String[] args) throws IOException {
        new PdtHostCommands(new File(args[1]), args[2], args[3]).listen(new ServerSocket(Integer.parseInt(args[0])));
    }

    /** Answers the commands sent to the socket until it is closed. */
    public void listen(ServerSocket server) throws IOException {
        while (true) {
            Socket sock = server.accept();
            try {
                serve(sock);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                sock.close();
            }
        }
    }

    void serve(Socket sock) throws IOException {
        InputStream in = sock.getInputStream();
        OutputStream out = sock.getOutputStream();
        readField(in); // no separate error stream
        String u = readField(in);
        String p = readField(in);
        String command = readField(in);
        if (!u.equals(user) || !p.equals(password)) {
            out.write(1);
            out.write("Login incorrect\n".getBytes());
        } else {
            try {
                String result = run(command.trim().split("\\s+"));
                out.write(0);
                out.write((result + "\n").getBytes());
            } catch (IllegalArgumentException e) {
                out.write(1);
                out.write((e.getMessage() + "\n").getBytes());
            }
        }
        out.flush();
    }

    /** Runs one command on the directory and gives its output. */
    public String run(String[] cmd) {
        String name = cmd[0];
        String arg = cmd.length > 1 ? cmd[1] : "";
        if (name.equals("filesize")) {
            File f = file(arg);
            return f.isFile() ? String.valueOf(f.length()) : "030";
        } else if (name.equals("pluchk")) {
            if (!file("PLUPRD." + arg).isFile()) return "005";
            if (!file("PLUBAR." + arg).isFile()) return "010";
            if (!file("PLUTMP." + arg).isFile()) return "015";
            return "000";
        } else if (name.equals("pludel")) {
            // no deletions since the last receive: empty deletion files
            String[] deletions = {"DELPRD.", "DELBAR.", "DELTMP."};
            for (int i = 0; i < deletions.length; i++) {
                File f = file(deletions[i] + arg);
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    throw new IllegalArgumentException("pludel: " + e.getMessage());
                }
            }
            return "000";
        } else if (name.equals("pluarch")) {
            String[] plu = {"PLUPRD.", "PLUBAR.", "PLUTMP.", "DELPRD.", "DELBAR.", "DELTMP."};
            for (int i = 0; i < plu.length; i++) {
                archive(file(plu[i] + arg));
            }
            return "000";
        } else if (name.equals("rmarchiveplu")) {
            File[] old = archiveDir().listFiles();
            for (int i = 0; old != null && i < old.length; i++) {
                if (old[i].getName().endsWith("." + arg)) {
                    old[i].delete();
                }
            }
            return "000";
        } else if (name.equals("bichk")) {
            return file("BIDATA").isFile() ? "000" : "status: 005";
        } else if (name.equals("pichk")) {
            if (!file("PIPRD").isFile()) return "015";
            if (!file("PISEL").isFile()) return "025";
            return "000";
        } else if (name.equals("pickcheck")) {
            return file("PICK" + arg).isFile() ? "000" : "020";
        } else if (name.equals("sfrupdate")) {
            // the terminal's replenishment (gap) file must have arrived
            String[] names = dir.list();
            for (int i = 0; names != null && i < names.length; i++) {
                if (names[i].startsWith("GAP" + arg) && names[i].endsWith(".DAT")) return "000";
            }
            return "020";
        } else if (name.equals("archive")) {
            archive(file(arg));
            return "000";
        } else if (name.equals("timesync")) {
            return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        }
        throw new IllegalArgumentException(name + ": command not found");
    }

    private File file(String name) {
        File f = new File(dir, name);
        try {
            if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                throw new IllegalArgumentException(name + ": outside the directory");
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        return f;
    }

    private File archiveDir() {
        File archive = new File(dir, "archive");
        archive.mkdirs();
        return archive;
    }

    private void archive(File f) {
        if (f.isFile()) {
            File to = new File(archiveDir(), f.getName());
            to.delete();
            f.renameTo(to);
        }
    }

    private static String readField(InputStream in) throws IOException {
        ByteArrayOutputStream field = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) > 0) {
            field.write(b);
        }
        return field.toString();
    }
}
