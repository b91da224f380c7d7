/*
 * A static front for setting a listener on, starting and cancelling an Animator. Each call goes to
 * the single implementation chosen when the class loads, so the choice holds for the rest of the
 * process.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

class AnimatorCompat {

    private static AnimatorCompatImpl impl;

    // picks the implementation by API level
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new AnimatorCompatImplKitKat();
        } else {
            impl = new AnimatorCompatImplBase();
        }
    }

    static void setListener(Animator animator, AnimatorListenerAdapter listener) {
        impl.setListener(animator, listener);
    }

    static void start(Animator animator) {
        impl.start(animator);
    }

    static void cancel(Animator animator) {
        impl.cancel(animator);
    }


}
