// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a small working tab strip with only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title: told when it is selected and how far it is entered or left during a swipe. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
