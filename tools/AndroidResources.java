/*
 * Prepares Android resources for the build. It collects the framework's attribute names, then
 * rewrites the app's res files and the res files of each main AAR into target/res in a form aapt 1
 * accepts, and compiles all of them in one aapt package run. The resulting R.txt is turned into an
 * R.java for the app package and, for each library package, an R.java holding only that library's
 * symbols but carrying the app's final ids. frameworkAttrs must be filled before any rewrite call,
 * and writeRes fills navigation before main reads it.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/** generate-sources: unpacks the AARs, compiles the resources with Debian's aapt 1 and writes R.java files
 *  and Robolectric's test config. */
public class AndroidResources {
    static final String PKG = "com.fenmelin.app", ANDROID = "http://schemas.android.com/apk/res/android", AAPT = "http://schemas.android.com/aapt";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Path T = Path.of("target"), GEN = T.resolve("generated-sources/app");
    /**
     * Null until main loads it, so known and rewrite cannot run before that.
     */
    static Set<String> frameworkAttrs;
    /**
     * Shared by every writeRes call, so it collects navigation names from the app and from
     * libraries alike.
     */
    static List<String> navigation = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        delete(GEN);
        delete(T.resolve("res"));
        // Takes the NAME from each "android:attr/NAME:" occurrence in the dump output.
        frameworkAttrs = Pattern.compile("android:attr/(\\w+):").matcher(run("aapt", "dump", "resources", FRAMEWORK))
                .results().map(m -> m.group(1)).collect(Collectors.toSet());

        Map<String, byte[]> app = new TreeMap<>();
        Path res = Path.of("src/main/res");
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
            // Keys get a "res/" prefix and forward slashes so they look like AAR entry names,
            // which lets writeRes handle both sources the same way.
            for (Path p : s.filter(Files::isRegularFile).toList()) app.put("res/" + res.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
        }
        writeRes(app, T.resolve("res/app"));
        String manifest = Files.readString(Path.of("src/main/AndroidManifest.xml"));
        // Only adds a package when none is present, e.g. "<manifest xmlns..." becomes "<manifest
        // package=\"com.fenmelin.app\" xmlns...".
        if (!manifest.contains("package=")) manifest = manifest.replaceFirst("<manifest\\b", "<manifest package=\"" + PKG + "\"");
        Files.writeString(T.resolve("AndroidManifest.xml"), rewrite(manifest, false, Map.of()));

        // Each library res directory is appended as another -S pair in the loop below, so this
        // command is complete only after that loop.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "target/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "target/res/app", "-J", "target/r",
                "--output-text-symbols", "target/r", "-F", "target/app.ap_"));
        List<String> mainAars = aars("aars-main.txt");
        Map<String, List<String>> libR = new TreeMap<>();
        // Only AARs that are also in the main list go into classes and contribute resources. The
        // others just have their jars unpacked into test-classes.
        for (String aar : aars("aars-test.txt")) {
            boolean main = mainAars.contains(aar);
            Map<String, byte[]> files = new TreeMap<>();
            try (ZipFile z = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) unjar(z.getInputStream(e), T.resolve(main ? "classes" : "test-classes"));
                    else if (main && (n.startsWith("res/") && !e.isDirectory() || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) files.put(n, z.getInputStream(e).readAllBytes());
                }
            }
            // An AAR without R.txt adds no resources, but its jars have already been unpacked.
            if (!files.containsKey("R.txt")) continue;
            Path dir = T.resolve("res/" + Path.of(aar).getFileName().toString().replace(".aar", ""));
            writeRes(files, dir);
            // writeRes may create nothing when it skips every entry, so the directory is only
            // passed to aapt if it exists.
            if (Files.isDirectory(dir)) cmd.addAll(List.of("-S", dir.toString()));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(files.get("AndroidManifest.xml")));
            // Libraries that declare the same package merge their R.txt lines into a single R.
            if (m.find()) libR.computeIfAbsent(m.group(1), k -> new ArrayList<>()).addAll(new String(files.get("R.txt")).lines().toList());
        }
        Files.createDirectories(T.resolve("r"));
        run(cmd.toArray(String[]::new));

        Map<String, String> symbols = new LinkedHashMap<>();
        // The key is "type name". The LinkedHashMap keeps aapt's line order.
        for (String l : Files.readAllLines(T.resolve("r/R.txt"))) symbols.put(key(l), l);
        // For example, "int xml nav_graph 0x7f..." is copied as "int navigation nav_graph
        // 0x7f...", so R.navigation.nav_graph shares the id of R.xml.nav_graph.
        for (String n : navigation) symbols.put("navigation " + n, symbols.get("xml " + n).replace(" xml ", " navigation "));
        writeR(PKG, symbols.values());
        for (var e : libR.entrySet())
            writeR(e.getKey(), e.getValue().stream().map(l -> symbols.get(key(l))).filter(Objects::nonNull).collect(Collectors.toCollection(TreeSet::new)));

        Path config = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + T.resolve("AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + T.resolve("app.ap_").toAbsolutePath() + "\nandroid_custom_package=" + PKG + "\n");
    }

    /** Writes res/ entries to dir, rewritten so that aapt 1 (API 29) takes them. */
    static void writeRes(Map<String, byte[]> files, Path dir) throws Exception {
        // Macros are gathered from every values file first, so any file can refer to a macro
        // defined in another file.
        Map<String, String> macros = new HashMap<>();
        for (var e : files.entrySet())
            if (e.getKey().startsWith("res/values")) Pattern.compile("<macro name=\"(\\w+)\">([^<]*)</macro>").matcher(new String(e.getValue()))
                    .results().forEach(m -> macros.put(m.group(1), m.group(2)));
        for (var e : files.entrySet()) {
            String[] p = e.getKey().split("/");
            if (p.length != 3 || !p[0].equals("res")) continue;
            Matcher v = Pattern.compile("-v(\\d+)").matcher(p[1]);
            // Directories qualified for API 30 or higher are skipped, e.g. values-v31 is dropped
            // while values-v29 is kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            if (p[1].equals("navigation")) {
                p[1] = "xml";
                // The extension is stripped, so "nav_graph.xml" is recorded as "nav_graph".
                navigation.add(p[2].replaceFirst("\\..*", ""));
            }
            Path out = dir.resolve(p[1]).resolve(p[2]);
            Files.createDirectories(out.getParent());
            if (!p[2].endsWith(".xml")) {
                Files.write(out, e.getValue());
                continue;
            }
            boolean values = p[1].startsWith("values");
            String xml = rewrite(new String(e.getValue(), "UTF-8"), values, macros);
            // In layouts and other non-values files, "@id/" becomes "@+id/" so ids that are only
            // referenced still get declared. "@navigation/" becomes "@xml/" because those files
            // now live in xml.
            Files.writeString(out, values ? xml : xml.replace("\"@id/", "\"@+id/").replace("@navigation/", "@xml/"));
            if (xml.contains("<aapt:attr")) extractInline(out);
        }
    }

    static String rewrite(String xml, boolean values, Map<String, String> macros) {
        xml = Pattern.compile("@macro/(\\w+)").matcher(xml).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
        // In non-values files, each unknown android: attribute is removed together with the
        // whitespace before it.
        if (!values) return Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(xml).replaceAll(m -> known(m) ? "$0" : "");
        // Macro definitions are removed because their uses were already expanded above. <id
        // name="x"/> becomes <item type="id" name="x"/>, and a dimen whose value ends in % becomes
        // an item of type dimen.
        xml = xml.replaceAll("<macro name=[^>]*>[^<]*</macro>", "")
                .replaceAll("<id name=(\"\\w+\")\\s*/>", "<item type=\"id\" name=$1/>")
                .replaceAll("<dimen name=(\"\\w+\")>([^<]*%)</dimen>", "<item type=\"dimen\" name=$1>$2</item>");
        // Style items that set an attribute the framework lacks are dropped.
        xml = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(xml).replaceAll(m -> known(m) ? "$0" : "");
        Set<String> local = new TreeSet<>();
        // A known android: attr inside a styleable keeps its name but loses its format. An unknown
        // one is renamed android_NAME, and a top-level declaration of it is added before
        // </resources>.
        xml = Pattern.compile("<attr [^>]*name=\"android:(\\w+)\"[^>]*>").matcher(xml).replaceAll(m -> {
            if (!known(m)) local.add("<attr name=\"android_" + m.group(1) + "\"/>");
            return known(m) ? m.group().replaceAll("\\s*format=\"[^\"]*\"", "") : "<attr name=\"android_" + m.group(1) + "\"/>";
        });
        return xml.replace("</resources>", String.join("", local) + "</resources>");
    }

    static boolean known(MatchResult m) {
        return frameworkAttrs.contains(m.group(1));
    }

    /** Moves each inline <aapt:attr> into a file of its own beside the file and references it. */
    static void extractInline(Path file) throws Exception {
        var f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(file.toFile());
        NodeList inline = doc.getElementsByTagNameNS(AAPT, "attr");
        // The loop always takes item(0) because the NodeList is live and shrinks as each element
        // is removed. i only numbers the output files: icon.xml gives icon_aapt0.xml,
        // icon_aapt1.xml and so on.
        for (int i = 0; inline.getLength() > 0; i++) {
            Element attr = (Element) inline.item(0), parent = (Element) attr.getParentNode();
            String name = file.getFileName().toString().replace(".xml", "_aapt" + i);
            Document part = f.newDocumentBuilder().newDocument();
            for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) part.appendChild(part.importNode(n, true));
            part.getDocumentElement().setAttribute("xmlns:android", ANDROID);
            part.getDocumentElement().setAttribute("xmlns:aapt", AAPT);
            // The reference type is the parent directory without its qualifiers, e.g. drawable-v24
            // gives "@drawable/icon_aapt0". The attribute's name value becomes the attribute set
            // on the parent.
            parent.setAttributeNS(ANDROID, attr.getAttribute("name"), "@" + file.getParent().getFileName().toString().replaceFirst("-.*", "") + "/" + name);
            parent.removeChild(attr);
            Path out = file.resolveSibling(name + ".xml");
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(part), new StreamResult(out.toFile()));
            // Nested inline attributes are extracted from the new file in turn, giving names such
            // as icon_aapt0_aapt0.
            if (Files.readString(out).contains("<aapt:attr")) extractInline(out);
        }
        // The original file is saved only after all of its inline attributes have been removed.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file.toFile()));
    }

    static void writeR(String pkg, Collection<String> lines) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : lines) {
            // "int drawable icon 0x7f020000" splits into type, class, name and value. The limit of
            // 4 keeps a styleable array such as "{ 0x1, 0x2 }" in one piece.
            String[] p = l.split(" ", 4);
            types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static final ").append(p[0]).append(' ')
                    .append(p[2]).append(" = ").append(p[3]).append(";\n");
        }
        StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        // The TreeMap emits the nested classes in alphabetical order.
        types.forEach((t, b) -> r.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
        Path out = GEN.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, r.append("}\n"));
    }

    static String key(String line) {
        String[] p = line.split(" ");
        // "int attr foo 0x7f010000" yields "attr foo".
        return p[1] + " " + p[2];
    }

    static List<String> aars(String file) throws IOException {
        String s = Files.readString(T.resolve(file)).trim();
        // The list file holds AAR paths joined by the platform's path separator.
        return s.isEmpty() ? List.of() : List.of(s.split(File.pathSeparator));
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            Path out = dir.resolve(e.getName());
            if (e.isDirectory()) continue;
            Files.createDirectories(out.getParent());
            // Later jars overwrite same-named files from earlier ones. The copy reads only the
            // current entry.
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their directories.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Stdout is drained before waitFor so a full pipe cannot stall the process, while stderr
        // goes straight to the console.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(cmd[0] + " " + cmd[1] + " failed\n" + out);
        return out;
    }
}
