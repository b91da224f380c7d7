package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Below API 19 an animator has no pause events, so the listener hears start, end, cancel and
 * repeat only.
 */
class AnimatorCompatImplBase implements AnimatorCompatImpl {

    @Override
    public void setListener(Animator animator, AnimatorListenerAdapter listener) {
        animator.addListener(listener);
    }

    @Override
    public void start(Animator animator) {
        animator.start();
    }

    @Override
    public void cancel(Animator animator) {
        animator.cancel();
    }
}
