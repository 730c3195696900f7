import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Gathers the app's sources for the compilers: every file under the given source roots, except the ones named
 * (relative to the project root, one per line, '#' comments) in the list file, linked into OUT_DIR.
 * Usage: java AppSources.java ROOT LIST OUT_DIR SRC_ROOT...
 */
public final class AppSources {
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        Set<String> left = new HashSet<>();
        for (String l : Files.readAllLines(Paths.get(args[1]))) {
            String s = l.replaceAll("#.*", "").trim();
            if (!s.isEmpty()) {
                left.add(s);
            }
        }
        Path out = Paths.get(args[2]);
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted((a, b) -> b.compareTo(a)).toList()) {
                    Files.delete(p);
                }
            }
        }
        int n = 0;
        for (String src : List.of(args).subList(3, args.length)) {
            Path dir = root.resolve(src);
            if (!Files.isDirectory(dir)) {
                continue;
            }
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.filter(Files::isRegularFile).toList()) {
                    String name = p.toString();
                    if (left.contains(root.relativize(p).toString())
                            || !(name.endsWith(".kt") || name.endsWith(".java"))) {
                        continue;
                    }
                    Path target = out.resolve(dir.relativize(p));
                    Files.createDirectories(target.getParent());
                    Files.createLink(target, p);
                    n++;
                }
            }
        }
        System.out.println("[AppSources] " + n + " sources in " + out + ", " + left.size() + " left out");
    }
}
