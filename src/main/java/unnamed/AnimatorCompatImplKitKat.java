package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;

/**
 * From API 19 on the listener also hears the animator's pause and resume.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class AnimatorCompatImplKitKat extends AnimatorCompatImplBase {

    @Override
    public void setListener(Animator animator, AnimatorListenerAdapter listener) {
        animator.addListener(listener);
        animator.addPauseListener(listener);
    }
}
