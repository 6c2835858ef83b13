/*
 * Assembles one aapt package command and runs it. The command gets the app's manifest, res and
 * assets plus each kept AAR's res directory, in sorted order. Each AAR's manifest package is
 * collected for --extra-packages, so R classes are generated for those packages too. Before an
 * AAR's res is added to the command, rewrite edits its XML files in place. After aapt succeeds,
 * the Robolectric config is written pointing at the produced APK and the app manifest.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Builds R.java (for the app and for every AAR package) and the resource APK that Robolectric loads,
 * with Debian's aapt, from src/main/res, src/main/assets, src/main/AndroidManifest.xml and the AARs' res
 * kept by AarExtract. aapt1 needs three rewrites of the AARs' XML first: the short form id element,
 * android: attrs re-declared with a format inside a styleable, and android:lStar (newer than its
 * framework-res). It also writes Robolectric's test_config.properties.
 * usage: java Resources.java projectDir targetDir framework-res.apk
 */
public class Resources {
    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        Path target = Path.of(args[1]);
        String framework = args[2];
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        // -f overwrites earlier output, and -m places R.java in package directories under -J.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", manifest.toString(), "-I", framework, "-F", apk.toString()));
        Path res = project.resolve("src/main/res");
        if (Files.isDirectory(res)) {
            cmd.addAll(List.of("-S", res.toString()));
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.addAll(List.of("-A", assets.toString()));
        }
        List<String> packages = new ArrayList<>();
        List<Path> aars;
        // The aars directory must exist, or Files.list throws; sorting fixes the order of the -S
        // arguments.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.sorted().toList();
        }
        // A plain regex rather than an XML parser: the first package="..." in the file text is
        // taken.
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path aar : aars) {
            Path aarRes = aar.resolve("res");
            Path aarManifest = aar.resolve("AndroidManifest.xml");
            // An AAR lacking either res or a manifest adds nothing to the command.
            if (!Files.isDirectory(aarRes) || !Files.exists(aarManifest)) {
                continue;
            }
            Matcher m = pkg.matcher(Files.readString(aarManifest));
            // Duplicate packages are listed once. A manifest with no match adds no package, but
            // its res is still passed to aapt.
            if (m.find() && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
            }
            rewrite(aarRes);
            cmd.addAll(List.of("-S", aarRes.toString()));
        }
        // With no AAR packages this passes an empty string as the option's value.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.createDirectories(gen);
        // inheritIO sends aapt's messages to the build's own output.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths keep the config valid whatever directory the tests run from.
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_custom_package=com.huawei.readinghabits\n");
    }

    private static void rewrite(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            // Files.walk is recursive, so XML in every values and layout subdirectory is included.
            xmls = s.filter(f -> f.toString().endsWith(".xml")).toList();
        }
        for (Path f : xmls) {
            String text = Files.readString(f);
            // Example: <attr name="android:textColor" format="color"/> becomes <attr
            // name="android:textColor"/>, whichever of name and format comes first. Any attr
            // declaring android:lStar is deleted, and so is every android:lStar="..." attribute.
            String out = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                    .replaceAll("<attr name=\"android:lStar\"[^>]*/>", "")
                    .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Only changed files are written, so a second run over already rewritten files leaves
            // them untouched.
            if (!out.equals(text)) {
                Files.writeString(f, out);
            }
        }
    }
}
