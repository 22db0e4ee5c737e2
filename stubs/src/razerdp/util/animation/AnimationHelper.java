// Stand-in for BasePopup (razerdp, not served here): a small working popup with only the members the app calls.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/** Builds a popup's show animation from translations. */
public class AnimationHelper {
    private static final long DURATION = 300;

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private final List<TranslationConfig> translations = new ArrayList<>();

        public AnimationBuilder withTranslation(TranslationConfig config) {
            translations.add(config);
            return this;
        }

        public Animation toShow() {
            AnimationSet set = new AnimationSet(true);
            for (TranslationConfig config : translations) {
                set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, config.fromY, Animation.RELATIVE_TO_SELF, config.toY));
            }
            set.setDuration(DURATION);
            return set;
        }
    }
}
