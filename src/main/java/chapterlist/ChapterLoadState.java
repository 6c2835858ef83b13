/*
 * Load states of the chapter list; the footer's appearance table is keyed by their ordinals.
 */
package chapterlist;

public enum ChapterLoadState {
    LOADING,
    DONE,
    ERROR,
    NO_MORE,
    NETWORK_DISCONNECTED
}
