// Stand-in for MagicIndicator's navigator adapter (outside code): the titles of the tabs and their tap action.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /**
     * The library adapter returns title views, not strings.
     */
    public abstract String getTitle(int index);

    public abstract void onTitleClick(int index);
}
