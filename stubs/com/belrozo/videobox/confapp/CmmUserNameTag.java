package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

/**
 * Stand-in for the native meeting engine's webinar name tag of a user: its colours and lines, in
 * plain fields that the launcher and the tests set. A tag with no name is not valid.
 */
public class CmmUserNameTag {

    public int bgColor;
    public int accentColor;
    public int textColor;
    @Nullable
    public String name;
    @Nullable
    public String pronouns;
    @Nullable
    public String desc;

    public boolean isValid() {
        return name != null && !name.isEmpty();
    }

    public int getBGColor() {
        return bgColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getTextColor() {
        return textColor;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPronouns() {
        return pronouns;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }
}
