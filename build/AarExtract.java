/*
 * Unpacks every .aar in aarDir, taken in sorted file-name order, into two places. Jar entries go
 * into one classes directory shared by all AARs, and the order decides which copy of a duplicate
 * class lands there. Resource entries go into a directory per AAR under keepDir. A .stamp file in
 * each kept directory lets main skip an AAR that has not changed since its last extraction. unjar
 * does the per-class copying and never overwrites a file that is already present.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Maven puts no AAR on a class path. This unpacks each AAR's classes.jar and libs/*.jar into a
 * classes directory (the first copy of a class wins, META-INF is skipped) and keeps the AAR's res/,
 * AndroidManifest.xml and R.txt under a directory per AAR for the resource step.
 * usage: java AarExtract.java aarDir classesDir keepDir
 */
public class AarExtract {
    public static void main(String[] args) throws IOException {
        Path aarDir = Path.of(args[0]);
        Path classes = Path.of(args[1]);
        Path keep = Path.of(args[2]);
        // A missing AAR directory is not an error: the program returns without creating the
        // classes directory.
        if (!Files.isDirectory(aarDir)) {
            return;
        }
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting makes the first-copy-wins rule in unjar deterministic, so the same AAR
            // supplies a duplicate class on every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = keep.resolve(name);
            Path stamp = dir.resolve(".stamp");
            // Example: a 1024-byte AAR with modification time 5000 ms gives "1024:5000:" followed
            // by the classes path, so a change of size, time or target directory forces a new
            // extraction.
            String mark = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis() + ":" + classes;
            if (Files.exists(stamp) && Files.readString(stamp).equals(mark)) {
                continue;
            }
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : zip.stream().toList()) {
                    String n = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    // Only jars feed the classes directory, and other entries fall to the resource
                    // branch or are dropped.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unjar(in.readAllBytes(), classes);
                        }
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            // REPLACE_EXISTING lets a changed AAR overwrite the resource files
                            // kept from its earlier extraction.
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // The stamp is written only after every entry is handled, so an exception part-way
            // leaves the old or missing stamp and the next run extracts again.
            Files.writeString(stamp, mark);
        }
    }

    private static void unjar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.startsWith("META-INF/")) {
                    continue;
                }
                Path out = classes.resolve(n);
                // A class already on disk, from an earlier AAR or an earlier run, is left as it
                // is.
                if (!Files.exists(out)) {
                    Files.createDirectories(out.getParent());
                    // ZipInputStream ends the stream at the end of the current entry, so copy
                    // takes just this entry.
                    Files.copy(in, out);
                }
            }
        }
    }
}
