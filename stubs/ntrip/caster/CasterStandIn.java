// A stand-in for an NTRIP caster (a server on the internet that hands out GNSS correction
// streams), as the app's code and a receiver's NTRIP client ask of one: it answers a source-table
// request ("GET / ") with the table from a file, ending ENDSOURCETABLE, in NTRIP 2.0 when the
// request says "Ntrip-Version: Ntrip/2.0", else in NTRIP 1.0. It serves no correction streams and
// is not a real caster. Listens on the loopback address only.
//   java caster.CasterStandIn PORT SOURCETABLE_FILE
//   e.g. java caster.CasterStandIn 2101 stubs/ntrip/sourcetable.txt
package caster;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CasterStandIn {
    /** The first line of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final ServerSocket server;
    private final Thread acceptor;
    private final String table;

    private CasterStandIn(int port, Path tableFile) throws IOException {
        String text = Files.readString(tableFile, StandardCharsets.UTF_8).replace("\r\n", "\n").strip();
        if (!text.endsWith("ENDSOURCETABLE")) {
            text += "\nENDSOURCETABLE";
        }
        table = text.replace("\n", "\r\n") + "\r\n";
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    Thread client = new Thread(() -> answer(socket), "caster-client");
                    client.setDaemon(true);
                    client.start();
                }
            } catch (IOException e) {
                // closed
            }
        }, "caster-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** port 0 = a free port (see port()). */
    public static CasterStandIn start(int port, Path tableFile) throws IOException {
        return new CasterStandIn(port, tableFile);
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    private void answer(Socket socket) {
        try (socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
            String request = in.readLine();
            if (request == null) {
                return;
            }
            requests.add(request);
            boolean version2 = false;
            for (String header; (header = in.readLine()) != null && !header.isEmpty(); ) {
                version2 |= header.toLowerCase().startsWith("ntrip-version:") && header.contains("2.0");
            }
            String reply;
            if (!request.startsWith("GET / ")) {
                reply = version2 ? "HTTP/1.1 404 Not Found\r\nNtrip-Version: Ntrip/2.0\r\nConnection: close\r\n\r\n"
                    : "HTTP/1.0 404 Not Found\r\n\r\n";
            } else {
                int length = table.getBytes(StandardCharsets.UTF_8).length;
                reply = (version2 ? "HTTP/1.1 200 OK\r\nNtrip-Version: Ntrip/2.0\r\nContent-Type: gnss/sourcetable\r\n"
                    : "SOURCETABLE 200 OK\r\nContent-Type: text/plain\r\n")
                    + "Server: NTRIP caster stand-in\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n" + table;
            }
            socket.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
        } catch (IOException e) {
            // the client is gone
        }
    }

    public static void main(String[] args) throws Exception {
        CasterStandIn caster = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("NTRIP caster stand-in listening on 127.0.0.1:" + caster.port());
        caster.acceptor.join();
    }
}
