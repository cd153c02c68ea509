package us.zoom.videomeetings.richtext.spans;

/**
 * Marks the spans that rich-text messages are made of.
 */
public interface RichTextMarker {
}
