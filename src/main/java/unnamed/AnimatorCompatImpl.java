/*
 * Declares the three animator operations, attaching a listener, starting and cancelling, that each
 * API-level implementation supplies.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The API-level dependent part of AnimatorCompat.
 */
interface AnimatorCompatImpl {

    void setListener(Animator animator, AnimatorListenerAdapter listener);

    void start(Animator animator);

    void cancel(Animator animator);
}
