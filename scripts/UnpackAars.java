import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Usage: java UnpackAars.java AAR_FILES_DIR OUT_DIR CLASSES_DIR
 * (a single-file program: the JDK compiles and runs it, no build step; Java 11+)
 *
 * Each NAME.aar in AAR_FILES_DIR is unpacked to OUT_DIR/NAME/ (res/, AndroidManifest.xml, R.txt, classes.jar ...),
 * and the classes of its classes.jar and libs/*.jar are unpacked into CLASSES_DIR.
 * OUT_DIR and CLASSES_DIR belong to this program: when the set of AARs (names and sizes) differs from the
 * last run, both are wiped and rebuilt, so a removed or re-versioned AAR leaves no stale classes behind;
 * when it is the same, nothing is done.
 * (maven-dependency-plugin cannot unpack .aar: plexus-archiver has no "aar" unarchiver;
 *  Debian's base image has no unzip; one JVM here instead of one 'jar xf' per file.)
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), out = Paths.get(args[1]), classes = Paths.get(args[2]);
        List<Path> aars;
        try (Stream<Path> s = Files.exists(src) ? Files.list(src) : Stream.empty()) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        StringBuilder fp = new StringBuilder();
        for (Path a : aars) fp.append(a.getFileName()).append(' ').append(Files.size(a)).append('\n');
        Path stamp = out.resolve(".fingerprint");
        if (Files.exists(stamp) && Files.isDirectory(classes)
                && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).contentEquals(fp)) {
            System.out.println("UnpackAars: " + aars.size() + " AARs up to date in " + out);
            return;
        }
        deleteTree(out);
        deleteTree(classes);
        Files.createDirectories(out);
        Files.createDirectories(classes);
        for (Path aar : aars) {
            Path dir = out.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) unzip(jar, classes);
        }
        Files.deleteIfExists(classes.resolve("META-INF/MANIFEST.MF"));
        Files.write(stamp, fp.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("UnpackAars: " + aars.size() + " AARs from " + src + " -> " + out + ", classes -> " + classes);
    }

    static void unzip(Path zip, Path dest) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                Path target = root.resolve(e.getName()).normalize();
                if (!target.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                try (InputStream in = zf.getInputStream(e)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
