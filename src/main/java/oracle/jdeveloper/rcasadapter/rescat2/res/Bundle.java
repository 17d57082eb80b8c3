package oracle.jdeveloper.rcasadapter.rescat2.res;

import java.util.ListResourceBundle;

/** The base bundle; no code reads a key, so it holds no entries. */
public class Bundle extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[0][];
    }
}
