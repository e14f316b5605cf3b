// Stand-in for MagicIndicator's navigator adapter (outside code): the titles of the tabs and their tap action.
package net.lucode.hackware.magicindicator;

public abstract class NavigatorAdapter {
    public abstract int getCount();

    public abstract String getTitle(int index);

    public abstract void onTitleClick(int index);
}
