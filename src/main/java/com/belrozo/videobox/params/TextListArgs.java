package com.belrozo.videobox.params;

import java.util.ArrayList;
import java.util.List;

public class TextListArgs {
    public TextListArgs(String str, List<String> list) {
        ArrayList arrayList = new ArrayList();
        // A null list counts as empty instead of failing.
        if (list != null) {
            arrayList.addAll(list);
        }
    }
}
