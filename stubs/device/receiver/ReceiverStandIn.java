// A stand-in for the GNSS receiver (a device), reached over TCP with the telnet login, as the
// app's code reads that link (app/rtk/RtkReceiver.kt). Not the real device. Listens on the
// loopback address only; one ReceiverLink per accepted connection. Each SATELLITE it tracks is
// SYSTEM:SV:ELEVATION:AZIMUTH:SNR, SYSTEM the frame id of its system (GS, NS, WS, ES, QS or CS).
//   java receiver.ReceiverStandIn PORT LOGIN PASSWORD LAT LON HEIGHT MODEL [SATELLITE...]
//   e.g. java receiver.ReceiverStandIn 8002 admin 1234 55.7512 37.6184 150.0 TRIUMPH3 GS:5:45:120:44 NS:3:38:80:42
package receiver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ReceiverStandIn {
    /** The receiver's parameters (path -> value), shared by all links; a test may change them. */
    public final Map<String, String> params;
    /** Every command line received, in order, from all links. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private final ServerSocket server;
    private final Thread acceptor;
    private final List<Socket> sockets = Collections.synchronizedList(new ArrayList<>());
    private final AtomicReference<double[]> position;

    private ReceiverStandIn(int port, String login, String password, double lat, double lon, double height, String model,
                            List<ReceiverLink.Satellite> satellites) throws IOException {
        position = new AtomicReference<>(new double[] {lat, lon, height});
        params = new ConcurrentHashMap<>(ReceiverLink.params(model, lat, lon, height));
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    sockets.add(socket);
                    Thread link = new Thread(() -> {
                        try (socket) {
                            new ReceiverLink(socket.getInputStream(), socket.getOutputStream(), params, received,
                                position, satellites).run(login, password);
                        } catch (IOException e) {
                            // the link is gone
                        }
                    }, "receiver-link");
                    link.setDaemon(true);
                    link.start();
                }
            } catch (IOException e) {
                // closed
            }
        }, "receiver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** port 0 = a free port (see port()); satellites as SYSTEM:SV:ELEVATION:AZIMUTH:SNR. */
    public static ReceiverStandIn start(int port, String login, String password, double lat, double lon, double height,
                                        String model, String... satellites) throws IOException {
        return new ReceiverStandIn(port, login, password, lat, lon, height, model,
            Arrays.stream(satellites).map(ReceiverLink.Satellite::parse).toList());
    }

    /** The receiver moves: the next epochs give this position. */
    public void moveTo(double lat, double lon, double height) {
        position.set(new double[] {lat, lon, height});
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Stops listening and closes every open link. */
    public void close() throws IOException {
        server.close();
        synchronized (sockets) {
            for (Socket socket : sockets) {
                socket.close();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ReceiverStandIn standIn = start(Integer.parseInt(args[0]), args[1], args[2], Double.parseDouble(args[3]),
            Double.parseDouble(args[4]), Double.parseDouble(args[5]), args[6], Arrays.copyOfRange(args, 7, args.length));
        System.out.println("Receiver stand-in (" + args[6] + ") listening on 127.0.0.1:" + standIn.port());
        standIn.acceptor.join();
    }
}
