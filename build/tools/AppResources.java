import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Packages the app's resources with Debian's aapt (v1) and gives the libraries their R classes from the same table.
 * Run in the build (exec-maven-plugin, Java source-file mode, JDK and aapt only):
 *  1. copies the res folders of the AARs under AAR_DIR to WORK_DIR/aar-res, made readable for aapt v1 with the
 *     Android 10 framework (API 29): folders for API 30 and newer are left out, attributes the framework lacks
 *     (android:lStar, ...) are dropped, and aapt2-only forms (&lt;id&gt;, &lt;font&gt; aliases, &lt;macro&gt;) are
 *     written the old way;
 *  2. runs aapt package over ROOT/src/main/AndroidManifest.xml, ROOT/src/main/res and those folders into
 *     WORK_DIR/resources.ap_ (ids kept by ROOT/src/main/res/values/public.xml);
 *  3. writes each library's R class (package from its AndroidManifest.xml, names from its R.txt, ids from the
 *     table aapt built; styleable arrays sorted by attribute id, as the runtime needs) and compiles them into
 *     CLASSES_DIR, except for the app package and packages whose R.java is checked in under ROOT/src/main/java;
 *  4. writes com/android/tools/test_config.properties into TEST_RES_DIR, so Robolectric reads the package.
 * Usage: java AppResources.java ROOT AAR_DIR WORK_DIR CLASSES_DIR TEST_RES_DIR
 */
public final class AppResources {
    private static final String APP_PACKAGE = "com.cylelio.android";
    private static final String AAPT = "aapt";
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    private static final int FRAMEWORK_API = 29;
    private static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern API = Pattern.compile("-v(\\d+)(?:-|$)");
    private static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");
    private static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:(\\w+)\"\\s*>[^<]*</item>");
    private static final Pattern STYLE_ITEM_EMPTY = Pattern.compile("<item\\s+name=\"android:(\\w+)\"\\s*/>");
    private static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    private static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);
    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");
    private static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");
    private static final Pattern ALIAS = Pattern.compile("<(id|font)(\\s+name=\"[^\"]+\"\\s*)(/>|>([^<]*)</\\1>)");
    private static final Pattern R_CLASS = Pattern.compile("public static (?:final )?class (\\w+)");
    private static final Pattern R_FIELD = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");

    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        Path aarDir = Paths.get(args[1]);
        Path work = Paths.get(args[2]).toAbsolutePath().normalize();
        Path classes = Paths.get(args[3]).toAbsolutePath().normalize();
        Path testRes = Paths.get(args[4]).toAbsolutePath().normalize();
        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        Path apk = work.resolve("resources.ap_");
        Path props = testRes.resolve("com/android/tools/test_config.properties");
        Path stamp = work.resolve("inputs.txt");
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> s = Files.walk(aarDir)) {
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
        }
        // aapt is skipped when the inputs are those of the last run; the R classes are compiled again if they are gone
        String inputs = fingerprint(manifest, root.resolve("src/main/res"), aars);
        if (Files.exists(stamp) && Files.readString(stamp).equals(inputs) && Files.exists(apk) && Files.exists(props)) {
            List<String> rClasses = Files.readAllLines(work.resolve("r-classes.txt"));
            if (!rClasses.stream().allMatch(c -> Files.exists(classes.resolve(c)))) {
                compile(rClasses.stream().map(c -> work.resolve("r-src").resolve(c.replace(".class", ".java")).toString())
                        .collect(Collectors.toList()), classes);
            }
            System.out.println("[AppResources] up to date: " + apk + "; " + rClasses.size() + " library R classes in " + classes);
            return;
        }
        deleteTree(work);
        Files.createDirectories(work);

        Set<String> frameworkAttrs = frameworkAttrs();
        // package -> R.txt lines (merged over AARs of the same package)
        Map<String, List<String>> rtxt = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = work.resolve("aar-res").resolve(name).resolve("res");
            String pkg = null;
            List<String> r = new ArrayList<>();
            boolean hasRes = false;
            Map<String, byte[]> files = new TreeMap<>();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher m = PKG.matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) {
                            pkg = m.group(1);
                        }
                    } else if (n.equals("R.txt")) {
                        try (BufferedReader br = new BufferedReader(new InputStreamReader(z.getInputStream(e), StandardCharsets.UTF_8))) {
                            br.lines().filter(l -> !l.isBlank()).forEach(r::add);
                        }
                    } else if (n.startsWith("res/") && !e.isDirectory() && n.split("/").length == 3) {
                        Matcher v = API.matcher(n.split("/")[1]);
                        if (!v.find() || Integer.parseInt(v.group(1)) <= FRAMEWORK_API) {
                            files.put(n.substring(4), z.getInputStream(e).readAllBytes());
                        }
                    }
                }
            }
            // <macro> is an aapt2 compile-time text substitution: its value goes where the AAR's files use it
            Map<String, String> macros = new HashMap<>();
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                if (f.getKey().startsWith("values") && f.getKey().endsWith(".xml")) {
                    Matcher mm = MACRO.matcher(new String(f.getValue(), StandardCharsets.UTF_8));
                    while (mm.find()) {
                        macros.put(mm.group(1), mm.group(2).trim());
                    }
                }
            }
            // aapt v1 wants an id declared before a layout points at it (@id/x above the view with @+id/x)
            Set<String> ids = new TreeSet<>();
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                if (!f.getKey().startsWith("values") && f.getKey().endsWith(".xml")) {
                    Matcher im = NEW_ID.matcher(new String(f.getValue(), StandardCharsets.UTF_8));
                    while (im.find()) {
                        ids.add(im.group(1));
                    }
                }
            }
            if (!ids.isEmpty()) {
                files.put("values/aapt-ids.xml", ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
                        .collect(Collectors.joining("", "<resources>\n", "</resources>\n")).getBytes(StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                Path target = res.resolve(f.getKey()).normalize();
                if (!target.startsWith(res)) {
                    continue;
                }
                byte[] data = f.getValue();
                if (f.getKey().endsWith(".xml")) {
                    data = readable(new String(data, StandardCharsets.UTF_8), f.getKey().startsWith("values"),
                            frameworkAttrs, macros).getBytes(StandardCharsets.UTF_8);
                }
                Files.createDirectories(target.getParent());
                Files.write(target, data);
                hasRes = true;
            }
            if (hasRes) {
                resDirs.add(res);
            }
            if (pkg != null) {
                rtxt.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(r);
            }
        }

        Path gen = work.resolve("gen");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-M", manifest.toString(), "-S", root.resolve("src/main/res").toString()));
        for (Path d : resDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        cmd.addAll(List.of("-I", FRAMEWORK, "-F", apk.toString(), "-J", gen.toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt reports each PNG with an odd colour profile; those lines are noise
        String shown = out.lines().filter(l -> !l.contains("libpng warning")).collect(Collectors.joining("\n"));
        if (!shown.isBlank()) {
            System.out.println(shown);
        }
        if (rc != 0) {
            throw new IllegalStateException("aapt package failed (" + rc + ")");
        }

        Map<String, Map<String, Integer>> table = readTable(gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
        List<String> rClasses = writeRClasses(rtxt, table, root.resolve("src/main/java"), work.resolve("r-src"), classes);
        Files.write(work.resolve("r-classes.txt"), rClasses);

        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_resource_apk=" + apk + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        Files.writeString(stamp, inputs);
        System.out.println("[AppResources] " + resDirs.size() + " AAR res folders -> " + apk + "; " + rClasses.size()
                + " library R classes in " + classes);
    }

    /** Public attribute names of the framework aapt compiles against. */
    private static Set<String> frameworkAttrs() throws IOException, InterruptedException {
        Process p = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/(\\w+): flags=0x40000000");
        try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = br.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) {
                    attrs.add(m.group(1));
                }
            }
        }
        if (p.waitFor() != 0 || attrs.isEmpty()) {
            throw new IllegalStateException("aapt dump resources " + FRAMEWORK + " failed");
        }
        return attrs;
    }

    /** One AAR resource file, rewritten in the forms aapt v1 reads against the API 29 framework. */
    private static String readable(String xml, boolean values, Set<String> fw, Map<String, String> macros) {
        xml = replace(xml, ANDROID_ATTR, m -> fw.contains(m.group(1)) ? m.group() : "");
        for (int i = 0; i < 8 && xml.contains("@macro/"); i++) {
            xml = replace(xml, MACRO_REF, m -> macros.getOrDefault(m.group(1), m.group()));
        }
        if (!values) {
            return xml;
        }
        xml = replace(xml, STYLE_ITEM, m -> fw.contains(m.group(1)) ? m.group() : "");
        xml = replace(xml, STYLE_ITEM_EMPTY, m -> fw.contains(m.group(1)) ? m.group() : "");
        // <id name="x"/> and <font name="x">@font/y</font> are aapt2 short forms of <item type="...">
        xml = replace(xml, ALIAS, m -> "<item type=\"" + m.group(1) + "\"" + m.group(2)
                + (m.group(4) == null ? "/>" : ">" + m.group(4) + "</item>"));
        xml = MACRO.matcher(xml).replaceAll("");
        // aapt v1 takes a fraction as a dimen only when the item says so
        xml = FRACTION_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // a declare-styleable names each attribute once, and only framework attributes aapt knows
        xml = replace(xml, STYLEABLE, s -> {
            Set<String> seen = new HashSet<>();
            String body = replace(s.group(2), STYLEABLE_ATTR, a -> {
                String n = a.group(1);
                boolean framework = n.startsWith("android:");
                if ((framework && !fw.contains(n.substring(8))) || !seen.add(n)) {
                    return "";
                }
                // a framework attribute is only named here; giving it a format would define it again
                return framework ? "<attr name=\"" + n + "\"/>" : a.group();
            });
            return s.group(1) + body + s.group(3);
        });
        return xml;
    }

    private static String replace(String s, Pattern p, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** type -> name -> id, from the R.java aapt wrote for the app package (every resource of the table). */
    private static Map<String, Map<String, Integer>> readTable(Path rJava) throws IOException {
        Map<String, Map<String, Integer>> table = new HashMap<>();
        String type = null;
        for (String l : Files.readAllLines(rJava)) {
            Matcher c = R_CLASS.matcher(l);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = R_FIELD.matcher(l);
            if (type != null && f.find()) {
                table.computeIfAbsent(type, k -> new HashMap<>()).put(f.group(1), Integer.decode(f.group(2)));
            }
        }
        return table;
    }

    /**
     * R.txt lines: "int TYPE NAME VALUE", and "int[] styleable NAME { v, ... }" followed by its index fields
     * "int styleable NAME_attr INDEX". An array element below 0x7f000000 is a framework attribute's id.
     */
    private static List<String> writeRClasses(Map<String, List<String>> rtxt, Map<String, Map<String, Integer>> table,
            Path checkedIn, Path src, Path classes) throws IOException {
        List<String> sources = new ArrayList<>();
        List<String> written = new ArrayList<>();
        Map<String, Integer> attrs = table.getOrDefault("attr", Map.of());
        for (Map.Entry<String, List<String>> pe : rtxt.entrySet()) {
            String pkg = pe.getKey();
            if (pe.getValue().isEmpty() || pkg.equals(APP_PACKAGE)
                    || Files.exists(checkedIn.resolve(pkg.replace('.', '/')).resolve("R.java"))) {
                continue;
            }
            Map<String, Map<String, String>> fields = new TreeMap<>();
            List<String> lines = pe.getValue();
            for (int i = 0; i < lines.size(); i++) {
                String[] p = lines.get(i).trim().split("\\s+", 4);
                if (p.length < 4) {
                    continue;
                }
                if (p[0].equals("int[]")) {
                    String body = p[3].replace("{", "").replace("}", "").trim();
                    String[] vals = body.isEmpty() ? new String[0] : body.split("\\s*,\\s*");
                    // index fields follow the array, one per element, in index order
                    LinkedHashMap<String, Long> entries = new LinkedHashMap<>();
                    for (int j = 0; j < vals.length && i + 1 < lines.size(); j++) {
                        String[] f = lines.get(i + 1).trim().split("\\s+", 4);
                        if (f.length < 4 || !f[0].equals("int") || !f[1].equals("styleable") || !f[2].startsWith(p[2] + "_")) {
                            break;
                        }
                        i++;
                        long v = Long.decode(vals[j]);
                        String attr = f[2].substring(p[2].length() + 1);
                        long id = v != 0 && v < 0x7f000000L ? v : attrs.getOrDefault(attr, 0) & 0xffffffffL;
                        entries.put(f[2], id);
                    }
                    List<Map.Entry<String, Long>> sorted = new ArrayList<>(entries.entrySet());
                    sorted.sort(Map.Entry.comparingByValue());
                    Map<String, String> st = fields.computeIfAbsent("styleable", k -> new TreeMap<>());
                    List<String> ids = new ArrayList<>();
                    for (int k = 0; k < sorted.size(); k++) {
                        st.put(sorted.get(k).getKey(), "int " + sorted.get(k).getKey() + " = " + k);
                        ids.add("0x" + Long.toHexString(sorted.get(k).getValue()));
                    }
                    st.put(p[2], "int[] " + p[2] + " = { " + String.join(", ", ids) + " }");
                } else if (p[0].equals("int") && !p[1].equals("styleable")) {
                    Integer id = table.getOrDefault(p[1], Map.of()).get(p[2]);
                    fields.computeIfAbsent(p[1], k -> new TreeMap<>())
                            .put(p[2], "int " + p[2] + " = 0x" + Integer.toHexString(id == null ? 0 : id));
                }
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated by AppResources from R.txt and the app's resource table. */\n"
                    + "public final class R {\n  private R() {}\n");
            for (Map.Entry<String, Map<String, String>> te : fields.entrySet()) {
                sb.append("  public static final class ").append(te.getKey()).append(" {\n    private ")
                        .append(te.getKey()).append("() {}\n");
                for (String decl : te.getValue().values()) {
                    sb.append("    public static ").append(decl).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path f = src.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
            sources.add(f.toString());
            written.add(pkg.replace('.', '/') + "/R.class");
        }
        if (sources.isEmpty()) {
            return written;
        }
        compile(sources, classes);
        return written;
    }

    private static void compile(List<String> sources, Path classes) {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> jargs = new ArrayList<>(List.of("-nowarn", "-proc:none", "--release", "8", "-d", classes.toString()));
        jargs.addAll(sources);
        if (javac.run(null, null, null, jargs.toArray(new String[0])) != 0) {
            throw new IllegalStateException("javac failed on library R classes");
        }
    }

    /** Path, size and time of each input file (an AAR by name and size: the build copies it anew each time). */
    private static String fingerprint(Path manifest, Path res, List<Path> aars) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path a : aars) {
            sb.append(a.getFileName()).append(' ').append(Files.size(a)).append('\n');
        }
        List<Path> files = new ArrayList<>();
        files.add(manifest);
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(Files::isRegularFile).sorted().forEach(files::add);
            }
        }
        for (Path f : files) {
            sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        }
        return sb.toString();
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
