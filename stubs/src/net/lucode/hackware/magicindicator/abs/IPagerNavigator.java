// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a small working tab strip with only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told of the pager's moves. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
