package se.galrotor.wallpaper.attr;

/**
 * Entry order in attrIds sets each attribute's index in the styled-attribute result.
 */
public final class AttrIds {
    // Framework attribute ids used for obtaining styled attributes.
    public static final int attrIds[] = new int[] {
        android.R.attr.galleryItemBackground
    };
}
