// Stand-in for BasePopup (razerdp, not served here): a small working popup with only the members the app calls.
package razerdp.util.animation;

/** Where a popup slides from or to, in its own heights. */
public class TranslationConfig {
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(1f, 0f);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0f, 1f);

    final float fromY;
    final float toY;

    private TranslationConfig(float fromY, float toY) {
        this.fromY = fromY;
        this.toY = toY;
    }
}
