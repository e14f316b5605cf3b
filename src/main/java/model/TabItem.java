/*
 * An immutable pair of strings, set once in the constructor.
 */
package model;

/**
 * One tab of the main screen's pager.
 */
public class TabItem {
    public final String title;
    public final String description;

    public TabItem(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
