import android.databinding.tool.*;
import android.databinding.tool.store.LayoutInfoInput;
import java.io.File;
import java.util.List;

// Runs Android's data binding compiler on the layouts: stripped layouts, layout info, binding classes.
// Arguments: package, res, stripped res, layout info folder, generated sources, log folder.
public class Driver {
    public static void main(String[] a) throws Exception {
        String pkg = a[0];
        File info = new File(a[3]), log = new File(a[5]);
        var writer = new DataBindingBuilder().createJavaFileWriter(new File(a[4]));
        var processor = new LayoutXmlProcessor(pkg, writer, f -> f, true);
        processor.processResources(new LayoutXmlProcessor.ResourceInput(false, new File(a[1]), new File(a[2])), false, true);
        processor.writeLayoutInfoFiles(info);
        new BaseDataBinder(new LayoutInfoInput(new LayoutInfoInput.Args(List.of(), List.of(), info, List.of(), log, log,
                pkg, false, null, true, false, true)), (x, y) -> pkg).generateAll(writer);
    }
}
