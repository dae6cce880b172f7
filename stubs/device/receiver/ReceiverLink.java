// A stand-in for the GNSS receiver (a device the app talks to over Bluetooth SPP or a TCP telnet
// link). It speaks the link as the app's code reads it (app/rtk/RtkReceiver.kt: loginTelnet,
// sendCommand, parseStream, handleMessage, handleTextSentence; the frame parsers in app/gps/*):
// it is not the real device and knows nothing beyond what that code sends and parses.
package receiver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/**
 * The receiver's side of one link, on one pair of streams. Answers every tagged command line with
 * an RE frame (ER for a set it refuses) and, once "em,,jps/..." has turned messages on, sends them
 * once a second until "dm" (or "dm,,jps/..." for the named ones) turns them off. A radio modem
 * transmits while it is in uhf mode, sending (simtx) with messages set on its port: its transmit
 * counter then grows. Corrections come in (DL, the base heard under /par/rover/base/) only once a
 * rover correction input is set: a modem receiving (simrx) into its port in rtcm3, or the NTRIP
 * client connected to its caster with a mount point, in rtcm3. The stand-in plays both ends of
 * the link: the base a rover hears is the reference station set on it.
 */
public final class ReceiverLink {
    /** The solution type byte sent in PG (3 RTK float) while the parameter SOLUTION_TYPE does not set another. */
    static final byte FIX_STATUS = 3;
    /** The stand-in's own parameter for the solution type of its epochs (e.g. "4", RTK fixed); a test sets it. */
    public static final String SOLUTION_TYPE = "/par/standin/soltype";
    /** The stand-in's own record of when a port's outputs were set ("em"), followed by the port. */
    private static final String OUTPUT_SINCE = "/par/standin/since";

    /** One tracked satellite: frame id of its system (GS, NS, WS, ES, QS or CS), SV number, elevation, azimuth, SNR. */
    public record Satellite(String id, int sv, int elevation, int azimuth, int snr) {
        /** From "GS:5:45:120:44" (id:sv:elevation:azimuth:snr), as the command line gives it. */
        public static Satellite parse(String text) {
            String[] p = text.split(":");
            return new Satellite(p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]),
                Integer.parseInt(p[4]));
        }
    }

    /** The systems' frame ids in the order of their codes in SX (1 to 6), and the text tags of their frames. */
    private static final List<String> SYSTEMS = List.of("GS", "NS", "WS", "ES", "QS", "CS");
    private static final List<String> TAGS = List.of(",GPSVST,", ",GLSVST,", ",WSSVST,", ",ESSVST,", ",QSSVST,", ",CSSVST,");

    /** The order messages go out in an epoch: ~~, PG, SG, DP, PS, DL, ||, then the satellites. */
    private static final List<String> ORDER =
        List.of("RT", "PG", "SG", "DP", "PS", "DL", "EE", "GS", "NS", "ES", "WS", "QS", "CS", "SX");

    /** The port each radio modem carries its corrections on. */
    private static final Map<String, String> MODEM_PORTS = Map.of("a", "/dev/mdm/a", "c", "/dev/ser/d");
    /** What a rover prints of the base it hears, read from the reference station's parameters. */
    private static final Map<String, String> BASE_HEARD = Map.of("/par/rover/base/stid/got", "/par/rtcm3/base/stid",
        "/par/rover/base/pos/got/gps/geo", "/par/ref/pos/gps/geo", "/par/rover/base/ant/got/id", "/par/ref/ant/id",
        "/par/rover/base/ant/got/setup", "/par/ref/ant/setup");

    private final InputStream in;
    private final OutputStream out;
    private final Map<String, String> params;
    private final List<String> received;
    private final AtomicReference<double[]> position;
    private final List<Satellite> satellites;
    private final Set<String> messagesOn = ConcurrentHashMap.newKeySet();
    private volatile boolean closed;

    /**
     * params: the receiver's parameters (path -> value), changed by "set"; received: every command line read;
     * position: latitude, longitude and height that the epoch messages give (it may change while the link runs);
     * satellites: the satellites tracked.
     */
    public ReceiverLink(InputStream in, OutputStream out, Map<String, String> params, List<String> received,
                        AtomicReference<double[]> position, List<Satellite> satellites) {
        this.in = in;
        this.out = out;
        this.params = params;
        this.received = received;
        this.position = position;
        this.satellites = satellites;
    }

    /** The parameters the app prints, with plausible values. */
    public static Map<String, String> params(String model, double lat, double lon, double height) {
        Map<String, String> p = new HashMap<>();
        p.put("/par/rcv/model", model);
        p.put("/par/rcv/sn", "700112");
        p.put("/par/pwr/ext", "0.00");
        p.put("/par/pwr/fgauge/a/soc", "87");
        p.put("/par/pwr/bat/a", "7.20");
        p.put("/par/pwr/board", "7.50");
        for (String modem : MODEM_PORTS.keySet()) {
            p.put("/par/modem/" + modem + "/curmode", "off");
            p.put("/par/modem/" + modem + "/state", "off");
        }
        p.put("/par/out/dev/mdm/a:on", "{}");
        p.put("/par/out/dev/ser/d:on", "{}");
        p.put("/par/out/dev/tcpcl/a:on", "{}");
        p.put("/par/net/tcpcl/state", "off");
        p.put("/par/net/tcpcl/ntrip/port", "2101");
        p.put("/par/net/wlan/mode", "off");
        String position = geo(lat, lon, height);
        p.put("/par/ref/pos/gps/geo", position);
        p.put("/par/ref/arp/gps/geo", position);
        p.put("/par/ref/ant/id", "STANDIN_ANT");
        p.put("/par/ref/ant/arpoffs/height", "0.0000");
        p.put("/par/ref/ant/offs/height", "0.0000");
        p.put("/par/ref/ant/setup", "0");
        p.put("/par/rtcm3/base/stid", "1");
        p.put("/par/cmr/base/stid", "0");
        p.put("/par/rtcm/base/stid", "0");
        p.put("/par/rover/base/ant/got/sernum", "0");
        return p;
    }

    /** "{W84,N55d45m04.320000s,E037d37m06.240000s,150.0000}": the form the app parses and writes. */
    static String geo(double lat, double lon, double height) {
        return String.format(Locale.US, "{W84,%s,%s,%.4f}", dms(lat, "N", "S", "%02d"), dms(lon, "E", "W", "%03d"), height);
    }

    private static String dms(double value, String positive, String negative, String degrees) {
        double a = Math.abs(value);
        int d = (int) a;
        int m = (int) ((a - d) * 60);
        double s = (a - d - m / 60.0) * 3600;
        return String.format(Locale.US, "%s" + degrees + "d%02dm%09.6fs", value < 0 ? negative : positive, d, m, s);
    }

    /** Serves the link until the input ends. login == null: no telnet login (a Bluetooth link has none). */
    public void run(String login, String password) throws IOException {
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            if (login != null) {
                write("login: ".getBytes(StandardCharsets.UTF_8));
                String user = lines.readLine();
                write("Password: ".getBytes(StandardCharsets.UTF_8));
                String pass = lines.readLine();
                if (!login.equals(user) || !password.equals(pass)) {
                    write("Login incorrect.\r\n".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                write("Logged in on stand-in receiver\r\n".getBytes(StandardCharsets.UTF_8));
            }
            Thread epochs = new Thread(this::sendEpochs, "receiver-epochs");
            epochs.setDaemon(true);
            epochs.start();
            for (String line; (line = lines.readLine()) != null; ) {
                received.add(line);
                String tag = null;
                String command = line;
                int second = line.indexOf('%', 1);
                if (line.startsWith("%") && second > 0) {
                    tag = line.substring(1, second);
                    command = line.substring(second + 1);
                }
                String value = execute(command);
                if (tag != null) {
                    // A line end follows each reply frame; the app's scan skips it as bytes that begin no frame.
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    reply.writeBytes(raw(value == null ? "ER" : "RE", ("%" + tag + "%" + (value == null ? "refused" : value))
                        .getBytes(StandardCharsets.UTF_8)));
                    reply.writeBytes("\r\n".getBytes(StandardCharsets.UTF_8));
                    write(reply.toByteArray());
                }
                // A receiver told to power off ends the link.
                if ("off".equals(params.get("/par/power"))) return;
            }
        } finally {
            closed = true;
        }
    }

    /**
     * Returns the reply value: a parameter's value for "print", empty for everything else; null
     * when a set is refused: a value with a comma outside quotes or braces is more than one.
     */
    private String execute(String command) {
        String[] p = command.split(",", 3);
        switch (p[0]) {
            case "print":
                return p.length > 1 ? value(path(command.substring(6))) : "";
            case "set":
                if (p.length == 3) {
                    String path = path(p[1]);
                    boolean quoted = p[2].length() > 1 && p[2].startsWith("\"") && p[2].endsWith("\"");
                    String value = quoted ? p[2].substring(1, p[2].length() - 1) : p[2];
                    if (!quoted && !value.startsWith("{") && value.contains(",")) {
                        return null;
                    }
                    params.put(path, value);
                    // The states the app waits for after switching the NTRIP client (or server) or a modem.
                    if (path.equals("/par/net/tcpcl/mode")) {
                        params.put("/par/net/tcpcl/state", value.equals("off") ? "off" : casterAnswers(value) ? "connected" : "connecting");
                    } else if (path.matches("/par/modem/./mode")) {
                        String modem = path.substring(0, path.length() - "mode".length());
                        params.put(modem + "curmode", value);
                        params.put(modem + "state", value.equals("off") ? "off" : "ready");
                    }
                }
                return "";
            case "em":
                // "em,,jps/...": messages on this link; "em,/dev/ser/d,rtcm3/{1006:10,...}": that port's outputs,
                // each with its period, kept with the time they were set (this link carries nothing of them).
                if (p.length == 3 && p[1].isEmpty() && p[2].startsWith("jps/")) {
                    messagesOn.addAll(names(p[2]));
                } else if (p.length == 3) {
                    String group = p[2].substring(0, p[2].indexOf('/') + 1);
                    params.put("/par/out" + p[1] + ":on", names(p[2]).stream()
                        .map(m -> group + m.replace(":", "={") + ".00}").collect(Collectors.joining(",", "{", "}")));
                    params.put(OUTPUT_SINCE + p[1], "" + System.currentTimeMillis());
                }
                return "";
            case "dm":
                // "dm,/dev/ser/a": that port's outputs end; "dm,,jps/...": those messages of this link; "dm": all of them.
                if (p.length > 1 && !p[1].isEmpty()) {
                    params.put("/par/out" + p[1] + ":on", "{}");
                } else if (p.length == 3) {
                    messagesOn.removeAll(names(p[2]));
                } else {
                    messagesOn.clear();
                }
                return "";
            default:
                return "";
        }
    }

    /** "jps/{RT,PG}" or "rtcm3/{1006:10,1008:10}": the names in the braces (or the one after the slash). */
    private static List<String> names(String list) {
        return List.of(list.substring(list.indexOf('/') + 1).replace("{", "").replace("}", "").split(","));
    }

    /** A parameter's value; the source table, transmit counters and the base heard are worked out as asked. */
    private String value(String path) {
        if (path.equals("/par/net/tcpcl/a/ntrip/table")) {
            return sourceTable();
        }
        if (path.matches("/par/modem/./uhf/inf/link/tx/cnt/curbyte")) {
            String modem = path.substring(0, "/par/modem/a/".length());
            String port = MODEM_PORTS.get(modem.substring(11, 12));
            boolean sending = "uhf".equals(params.get(modem + "curmode")) && "simtx".equals(params.get(modem + "uhf/link/prot"))
                && !params.getOrDefault("/par/out" + port + ":on", "{}").equals("{}");
            // About 100 bytes a second since the port's messages were set.
            return sending ? "" + (System.currentTimeMillis() - Long.parseLong(params.get(OUTPUT_SINCE + port))) / 10 : "0";
        }
        if (path.equals("/par/rover/base/pos/got/gps/valid")) {
            return correctionInput() ? "on" : "off";
        }
        if (BASE_HEARD.containsKey(path)) {
            return correctionInput() ? params.getOrDefault(BASE_HEARD.get(path), "") : "";
        }
        if (path.equals("/par/rover/base/ant/got/m_offs")) {
            return "{0,0.0000,0.0000," + (correctionInput() ? params.getOrDefault("/par/ref/ant/arpoffs/height", "0") : "0") + "}";
        }
        return params.getOrDefault(path, "");
    }

    /** Whether a rover correction input is set: a modem receiving into its port, or the NTRIP client connected with a mount point. */
    private boolean correctionInput() {
        for (Map.Entry<String, String> modem : MODEM_PORTS.entrySet()) {
            String path = "/par/modem/" + modem.getKey() + "/";
            if ("uhf".equals(params.get(path + "curmode")) && "simrx".equals(params.get(path + "uhf/link/prot"))
                && "rtcm3".equals(params.get("/par" + modem.getValue() + "/imode"))) {
                return true;
            }
        }
        return "ntrip".equals(params.get("/par/net/tcpcl/mode")) && "connected".equals(params.get("/par/net/tcpcl/state"))
            && !params.getOrDefault("/par/net/tcpcl/ntrip/mountpt", "").isEmpty() && "rtcm3".equals(params.get("/par/dev/tcpcl/a/imode"));
    }

    /** The caster that the NTRIP client (mode ntrip) or server (ntrips) is set to: its name, else its address. */
    private String caster(String mode) {
        String name = params.getOrDefault("/par/net/tcpcl/" + mode + "/name", "");
        return name.isEmpty() ? params.getOrDefault("/par/net/tcpcl/" + mode + "/addr", "") : name;
    }

    /** Whether the caster set for the NTRIP client or server takes a connection at its port. */
    private boolean casterAnswers(String mode) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(caster(mode), Integer.parseInt(params.getOrDefault("/par/net/tcpcl/" + mode + "/port", ""))), 2000);
            return true;
        } catch (IOException | NumberFormatException e) {
            return false;
        }
    }

    /**
     * The NTRIP client's source table, asked of the caster at the name (or address) and port set on
     * the receiver, in the protocol version set there; "" when the caster can't be had.
     */
    private String sourceTable() {
        try (Socket socket = new Socket(caster("ntrip"), Integer.parseInt(params.getOrDefault("/par/net/tcpcl/ntrip/port", "")))) {
            socket.setSoTimeout(5000);
            String version = "2".equals(params.get("/par/net/tcpcl/ntrip/ver")) ? "Ntrip-Version: Ntrip/2.0\r\n" : "";
            socket.getOutputStream().write(("GET / HTTP/1.0\r\nUser-Agent: NTRIP receiver stand-in\r\n" + version + "\r\n")
                .getBytes(StandardCharsets.US_ASCII));
            BufferedReader reply = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder table = new StringBuilder();
            boolean body = false;
            for (String line; (line = reply.readLine()) != null && !line.equals("ENDSOURCETABLE"); ) {
                if (body) {
                    table.append(line).append("\r\n");
                }
                body |= line.isEmpty();
            }
            return table + "ENDSOURCETABLE";
        } catch (IOException | NumberFormatException e) {
            return "";
        }
    }

    /**
     * The app prints one path without "/par/" (pwr/fgauge/a/soc), and sets the reference position
     * with an empty element (/par/ref/pos//geo) that names the default, GPS, under which it prints it.
     */
    private static String path(String path) {
        return (path.startsWith("/") ? path : "/par/" + path).replace("//", "/gps/");
    }

    private void sendEpochs() {
        try {
            while (!closed) {
                Thread.sleep(1000);
                ByteArrayOutputStream epoch = new ByteArrayOutputStream();
                for (String name : ORDER) {
                    if (messagesOn.contains(name)) {
                        epoch.writeBytes(message(name));
                    }
                }
                if (epoch.size() > 0 && !closed) {
                    write(epoch.toByteArray());
                }
            }
        } catch (IOException | InterruptedException e) {
            // the link is gone
        }
    }

    private byte[] message(String name) {
        switch (name) {
            case "RT": // ~~: i32 milliseconds of the day
                return frame("~~", body(4).putInt((int) (System.currentTimeMillis() % 86_400_000L)));
            case "PG": // f64 lat rad, f64 lon rad, f64 height m, f32 position rms m, u8 fix status
                double[] p = position.get();
                return frame("PG", body(29).putDouble(Math.toRadians(p[0])).putDouble(Math.toRadians(p[1]))
                    .putDouble(p[2]).putFloat(0.012f).put(Byte.parseByte(params.getOrDefault(SOLUTION_TYPE, "" + FIX_STATUS))));
            case "SG": // f32 hrms, f32 vrms, f32, f32, u8
                return frame("SG", body(17).putFloat(0.010f).putFloat(0.015f).putFloat(0f).putFloat(0f).put((byte) 0));
            case "DP": // f32 @0, @4, @8 (DopSentence: tdop, hdop, vdop), u8 @12, f32 @13
                return frame("DP", body(17).putFloat(1.6f).putFloat(0.9f).putFloat(1.3f).put((byte) 0).putFloat(0.7f));
            case "PS": // tracked/used counts of each system at the offsets PlatformStatusSentence reads
                ByteBuffer ps = body(23);
                ps.put(3, count("GS")).put(5, count("GS")).put(4, count("NS")).put(6, count("NS"));
                ps.put(9, count("ES")).put(10, count("ES")).put(12, count("CS")).put(13, count("CS"));
                return frame("PS", ps);
            case "DL": // with a correction input, one data link entry: symbol 'R', index 2 (< 100), value 100.0 (> 10); else none
                return textFrame("DL", correctionInput() ? ",DLINK,1,{A,R,0,2,0,0,100.0}@" : ",DLINK,0,@");
            case "EE": // ||: checksum only
                return frame("||", body(0));
            case "SX": // (system, SV) pairs
                ByteBuffer sx = body(satellites.size() * 2);
                for (Satellite s : satellites) {
                    sx.put((byte) (SYSTEMS.indexOf(s.id()) + 1)).put((byte) s.sv());
                }
                return frame("SX", sx);
            default: // GS, NS, WS, ES, QS, CS: {SV,elevation,azimuth,{SNR x6},quality} per satellite
                StringBuilder text = new StringBuilder();
                for (Satellite s : satellites) {
                    if (s.id().equals(name)) {
                        text.append(text.length() == 0 ? TAGS.get(SYSTEMS.indexOf(name)) : ",").append(String.format(
                            Locale.US, "{%d,%d,%d,{%d,%d,0,0,0,0},1}", s.sv(), s.elevation(), s.azimuth(), s.snr(), s.snr() - 3));
                    }
                }
                return text.length() == 0 ? new byte[0] : textFrame(name, text + "@");
        }
    }

    private byte count(String id) {
        return (byte) satellites.stream().filter(s -> s.id().equals(id)).count();
    }

    /** A little-endian body of n bytes; frame() adds the checksum byte. */
    private static ByteBuffer body(int n) {
        return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Binary frame: the last body byte is the checksum of everything before it. */
    private static byte[] frame(String id, ByteBuffer body) {
        byte[] b = body.array();
        byte[] f = raw(id, Arrays.copyOf(b, b.length + 1));
        f[f.length - 1] = (byte) checksum(f, 0, f.length - 1);
        return f;
    }

    /** Text frame: the last two body chars are the checksum of everything before them, in hex. */
    private static byte[] textFrame(String id, String text) {
        byte[] f = raw(id, (text + "00").getBytes(StandardCharsets.UTF_8));
        byte[] hex = String.format("%02X", checksum(f, 0, f.length - 2)).getBytes(StandardCharsets.UTF_8);
        f[f.length - 2] = hex[0];
        f[f.length - 1] = hex[1];
        return f;
    }

    /** Two id chars, three hex digits of the body length, the body (RE frames carry no checksum). */
    private static byte[] raw(String id, byte[] body) {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.writeBytes(String.format("%s%03X", id, body.length).getBytes(StandardCharsets.UTF_8));
        f.writeBytes(body);
        return f.toByteArray();
    }

    /** res = 0; for each byte res = rotl8(res, 2) ^ b; result rotl8(res, 2). */
    static int checksum(byte[] bytes, int offset, int count) {
        int res = 0;
        for (int i = offset; i < offset + count; i++) {
            res = rotl2(res) ^ (bytes[i] & 0xFF);
        }
        return rotl2(res);
    }

    private static int rotl2(int v) {
        return ((v << 2) | (v >>> 6)) & 0xFF;
    }

    private void write(byte[] bytes) throws IOException {
        synchronized (out) {
            out.write(bytes);
            out.flush();
        }
    }
}
