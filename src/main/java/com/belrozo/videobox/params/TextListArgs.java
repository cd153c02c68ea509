/*
 * Argument type taking a text and a list of strings.
 */
package com.belrozo.videobox.params;

import java.util.ArrayList;
import java.util.List;

public class TextListArgs {
    public TextListArgs(String text, List<String> list) {
        ArrayList<String> texts = new ArrayList<>();
        // A null list is accepted and treated as empty.
        if (list != null) {
            texts.addAll(list);
        }
    }
}
