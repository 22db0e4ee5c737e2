/*
 * Pairs up the arguments as input and output files, then runs a single Jetifier processor, built
 * from the bundled default config, over all the pairs at once.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites AARs built against the old android.support classes to AndroidX with Jetifier's
 * default mapping. Run by tools/android_build.py with Jetifier on the class path.
 *
 * Usage: java -cp JETIFIER_JARS tools/Jetify.java IN.aar OUT.aar [IN.aar OUT.aar ...]
 */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        // Steps through the arguments in twos. With an odd count the last argument has no partner
        // and is dropped, and with no arguments the set stays empty.
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // Not reversed, not rewriting the support library itself, falling back for unknown types,
        // no ambiguous packages, signatures stripped, no data binding.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        processor.transform2(files, true, false);
    }
}
