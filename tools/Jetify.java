import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Build tool, run by the pom in source-file mode: rewrites the android.support references of
 * libraries that were never republished for AndroidX (ARouter, vlayout). Usage: in1 out1 [in2 out2 ...]
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
    Set<FileMapping> files = new LinkedHashSet<>();
    for (int i = 0; i < args.length; i += 2) {
      files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
    }
    processor.transform2(files, true, false);
  }
}
