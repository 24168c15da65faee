import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Rewrites, in place, the copied AARs that still refer to the old support library (android.support -> androidx). */
public class Jetify {
    public static void main(String[] args) throws Exception {
        List<Path> aars = new ArrayList<>();
        try (Stream<Path> s = Files.walk(Path.of(args[0]))) {
            s.filter(p -> p.toString().endsWith(".aar")).forEach(aars::add);
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        int n = 0;
        for (Path aar : aars) {
            String path = aar.toString().replace('\\', '/');
            if (path.contains("/androidx/") || path.contains("/com/google/android/material/") || !mentionsSupport(aar)) continue;
            File out = File.createTempFile("jetified", ".aar");
            out.delete();
            processor.transform2(Collections.singleton(new FileMapping(aar.toFile(), out)), true, false);
            Files.move(out.toPath(), aar, StandardCopyOption.REPLACE_EXISTING);
            n++;
        }
        System.out.println("Jetify: rewrote " + n + " AAR(s)");
    }

    /** True when some class or resource of the AAR (or of its classes.jar) names android/support. */
    static boolean mentionsSupport(Path aar) throws Exception {
        try (InputStream in = Files.newInputStream(aar)) {
            return scan(in);
        }
    }

    static boolean scan(InputStream in) throws Exception {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            if (e.getName().endsWith(".jar")) {
                if (scan(new NonClosing(zip))) return true;
            } else if (e.getName().endsWith(".class") || e.getName().endsWith(".xml")) {
                String text = new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
                if (text.contains("android/support") || text.contains("android.support")) return true;
            }
        }
        return false;
    }

    static class NonClosing extends java.io.FilterInputStream {
        NonClosing(InputStream in) { super(in); }
        @Override public void close() { }
    }
}
