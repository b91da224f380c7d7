/*
 * Runs a five-star rating widget: a timed demo first, then user ratings that fill the stars and
 * report through RatingCallback. showHint blinks a hint view twice, then finishRating fills all
 * five stars one by one and restores their images, and animateFinger slides the finger overlay
 * right and left three times before enabling the stars. A click on a star stores the rating, hides
 * the finger and calls showStars, which fills the stars up to the chosen one on a timer. Ratings
 * of 1 to 3 end by showing the gotoGpLayout button, while 4 and 5 hide it and call
 * onRatingComplete. All timings come from toDelayMillis at 200 ms per unit.
 */
package com.welvozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvozo.R;
import com.welvozo.api.RatingSatrUtils;

public class RatingStarView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "RatingStarView";

    /**
     * Last rating picked by a click, from 1 to 5; it is 0 until the first click.
     */
    private int stars = 0;
    /**
     * Bumped on every showStars call; postIfCurrent compares against it to skip fill steps left
     * over from an earlier call.
     */
    private int showGeneration = 0;
    /**
     * Package-private and possibly null, so every callback site checks it first; set through
     * setOnBtnClickListener.
     */
    RatingCallback listener;
    private ImageView starOne;
    private ImageView starTwo;
    private ImageView starThree;
    private ImageView starFour;
    private ImageView starFive;
    private RelativeLayout fingerLayout;
    private View hintView;
    private LinearLayout gotoGpLayout;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The star and button ids looked up below are dereferenced in this constructor, so each of
        // them must exist in widget_rating_star.
        inflate(context, R.layout.widget_rating_star, this);
        starOne = (ImageView) findViewById(R.id.iv_one);
        starTwo = (ImageView) findViewById(R.id.iv_two);
        starThree = (ImageView) findViewById(R.id.iv_three);
        starFour = (ImageView) findViewById(R.id.iv_four);
        starFive = (ImageView) findViewById(R.id.iv_five);
        fingerLayout = (RelativeLayout) findViewById(R.id.rl_finger);
        hintView = findViewById(R.id.view);
        gotoGpLayout = (LinearLayout) findViewById(R.id.ll_goto_gp);
        // The go-to button stays hidden until a rating of 1 to 3 has finished filling.
        gotoGpLayout.setVisibility(INVISIBLE);
        starOne.setOnClickListener(this);
        starTwo.setOnClickListener(this);
        starThree.setOnClickListener(this);
        starFour.setOnClickListener(this);
        starFive.setOnClickListener(this);
        gotoGpLayout.setOnClickListener(this);
        // Disabled stars deliver no clicks, so the stars stay inert until the last step of
        // animateFinger enables them at the end of the demo that showHint starts.
        starOne.setEnabled(false);
        starTwo.setEnabled(false);
        starThree.setEnabled(false);
        starFour.setEnabled(false);
        starFive.setEnabled(false);
    }

    /**
     * Any click, on a star or on the button, first hides the finger overlay and its image.
     */
    @Override
    public void onClick(View view) {
        fingerLayout.setVisibility(INVISIBLE);
        findViewById(R.id.iv_finger).setVisibility(INVISIBLE);
        switch (view.getId()) {
            case R.id.iv_one: {
                stars = 1;
                // resetStars runs before showStars so that stars filled by an earlier rating
                // return to their own images. For example, a click on 5 and then on 2 leaves only
                // stars one and two filled, and the pending fills for stars three to five are
                // skipped.
                resetStars();
                // Only ratings of 1, 2 and 3 call RatingSatrUtils.saveNegativeTimes; ratings 4 and
                // 5 skip it.
                RatingSatrUtils.saveNegativeTimes();
                showStars(1);
                break;
            }
            case R.id.iv_two: {
                stars = 2;
                resetStars();
                RatingSatrUtils.saveNegativeTimes();
                showStars(2);
                break;
            }
            case R.id.iv_three: {
                stars = 3;
                resetStars();
                RatingSatrUtils.saveNegativeTimes();
                showStars(3);
                break;
            }
            case R.id.iv_four: {
                stars = 4;
                resetStars();
                showStars(4);
                break;
            }
            case R.id.iv_five: {
                stars = 5;
                resetStars();
                showStars(5);
                break;
            }
            // This button is visible only after a rating of 1 to 3 has finished filling.
            case R.id.ll_goto_gp: {
                if (listener != null) {
                    listener.onGotoGp();
                }
                break;
            }
        }
    }

    public int getStars() {
        return stars;
    }

    /**
     * Gives each star its own unfilled image; showStars then swaps in the filled image one star at
     * a time.
     */
    public void resetStars() {
        starOne.setImageResource(R.mipmap.very_not_well);
        starTwo.setImageResource(R.mipmap.not_well_img);
        starThree.setImageResource(R.mipmap.common_well);
        starFour.setImageResource(R.mipmap.well);
        starFive.setImageResource(R.mipmap.very_well);
    }

    /**
     * Stars fill one by one, 100 ms apart (0.5 -> 100 ms, 1 -> 200 ms). Runnables posted by an
     * earlier call do nothing once a later call has started.
     * Values outside 1 to 5 do nothing.
     */
    public void showStars(int numStars) {
        // Incremented before anything is posted, so every step of this call captures the same
        // generation and all steps of older calls become stale.
        showGeneration++;
        switch (numStars) {
            case 1: {
                // For ratings 1 to 3, the last star's step also shows the go-to button on a white
                // background; for 3 that happens at 300 ms, after stars one and two at 100 and 200
                // ms.
                postIfCurrent(starOne, new Runnable() {
                    @Override
                    public void run() {
                        starOne.setImageResource(R.mipmap.five_star_fill_img);
                        gotoGpLayout.setBackgroundResource(R.color.white);
                        gotoGpLayout.setVisibility(VISIBLE);
                    }
                }, toDelayMillis(0.5));
                break;
            }
            case 2: {
                postIfCurrent(starOne, new Runnable() {
                    @Override
                    public void run() {
                        starOne.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(0.5));
                postIfCurrent(starTwo, new Runnable() {
                    @Override
                    public void run() {
                        starTwo.setImageResource(R.mipmap.five_star_fill_img);
                        gotoGpLayout.setBackgroundResource(R.color.white);
                        gotoGpLayout.setVisibility(VISIBLE);
                    }
                }, toDelayMillis(1));
                break;
            }
            case 3: {
                postIfCurrent(starOne, new Runnable() {
                    @Override
                    public void run() {
                        starOne.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(0.5));
                postIfCurrent(starTwo, new Runnable() {
                    @Override
                    public void run() {
                        starTwo.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(1));
                postIfCurrent(starThree, new Runnable() {
                    @Override
                    public void run() {
                        starThree.setImageResource(R.mipmap.five_star_fill_img);
                        gotoGpLayout.setBackgroundResource(R.color.white);
                        gotoGpLayout.setVisibility(VISIBLE);
                    }
                }, toDelayMillis(1.5));
                break;
            }
            case 4: {
                postIfCurrent(starOne, new Runnable() {
                    @Override
                    public void run() {
                        starOne.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(0.5));
                postIfCurrent(starTwo, new Runnable() {
                    @Override
                    public void run() {
                        starTwo.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(1));
                postIfCurrent(starThree, new Runnable() {
                    @Override
                    public void run() {
                        starThree.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(1.5));
                // Star four's step hides the go-to button and clears its background, so a button
                // left from an earlier low rating goes away; onRatingComplete follows 100 ms
                // later, at 500 ms.
                postIfCurrent(starFour, new Runnable() {
                    @Override
                    public void run() {
                        gotoGpLayout.setBackgroundResource(R.color.color_00000000);
                        gotoGpLayout.setVisibility(INVISIBLE);
                        starFour.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(2));
                postIfCurrent(starFour, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRatingComplete();
                        }
                    }
                }, toDelayMillis(2.5));
                break;
            }
            case 5: {
                postIfCurrent(starOne, new Runnable() {
                    @Override
                    public void run() {
                        starOne.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(0.5));
                postIfCurrent(starTwo, new Runnable() {
                    @Override
                    public void run() {
                        starTwo.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(1));
                postIfCurrent(starThree, new Runnable() {
                    @Override
                    public void run() {
                        starThree.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(1.5));
                postIfCurrent(starFour, new Runnable() {
                    @Override
                    public void run() {
                        starFour.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(2));
                // Same pattern one star later: star five and the hidden button come at 500 ms, and
                // onRatingComplete comes at 600 ms.
                postIfCurrent(starFive, new Runnable() {
                    @Override
                    public void run() {
                        gotoGpLayout.setBackgroundResource(R.color.color_00000000);
                        gotoGpLayout.setVisibility(INVISIBLE);
                        starFive.setImageResource(R.mipmap.five_star_fill_img);
                    }
                }, toDelayMillis(2.5));
                postIfCurrent(starFive, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRatingComplete();
                        }
                    }
                }, toDelayMillis(3));
                break;
            }
        }
    }

    /**
     * Captures showGeneration at post time and compares it again when the delayed runnable runs. A
     * later showStars call therefore makes this step do nothing, although the runnable stays in
     * the queue.
     */
    private void postIfCurrent(View view, final Runnable action, int delayMillis) {
        final int generation = showGeneration;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation == showGeneration) {
                    action.run();
                }
            }
        }, delayMillis);
    }

    /**
     * Starts the demo chain of blinkHint, then finishRating, then animateFinger; the stars become
     * clickable only when the chain ends, about 3.1 s after this call.
     */
    public void showHint() {
        blinkHint();
    }

    /**
     * Fills all five stars at 100 ms steps, then at 600 ms restores their images and starts
     * animateFinger. These posts do not go through postIfCurrent, so showStars does not stop them.
     */
    private void finishRating() {
        starOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                starOne.setImageResource(R.mipmap.five_star_fill_img);
            }
        }, toDelayMillis(0.5));
        starTwo.postDelayed(new Runnable() {
            @Override
            public void run() {
                starTwo.setImageResource(R.mipmap.five_star_fill_img);
            }
        }, toDelayMillis(1));
        starThree.postDelayed(new Runnable() {
            @Override
            public void run() {
                starThree.setImageResource(R.mipmap.five_star_fill_img);
            }
        }, toDelayMillis(1.5));
        starFour.postDelayed(new Runnable() {
            @Override
            public void run() {
                starFour.setImageResource(R.mipmap.five_star_fill_img);
            }
        }, toDelayMillis(2));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {
                starFive.setImageResource(R.mipmap.five_star_fill_img);
            }
        }, toDelayMillis(2.5));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetStars();
                animateFinger();
            }
        }, toDelayMillis(3));
    }

    /**
     * Shows the hint at 200 ms, hides it at 400 ms, shows it at 600 ms, and at 800 ms hides it
     * again and hands over to finishRating.
     */
    private void blinkHint() {
        starOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(VISIBLE);
            }
        }, toDelayMillis(1));
        starOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(GONE);
            }
        }, toDelayMillis(2));
        starOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(VISIBLE);
            }
        }, toDelayMillis(3));
        starOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(GONE);
                finishRating();
            }
        }, toDelayMillis(4));
    }

    /**
     * Slides the finger right at 200 ms and back at 500 ms, then repeats at 800 and 1100 ms and at
     * 1400 and 1700 ms; each 300 ms slide ends as the next one starts. The final step also enables
     * the five stars.
     */
    private void animateFinger() {
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {
                shiftFingerRight(fingerLayout);
            }
        }, toDelayMillis(1));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, toDelayMillis(1.5));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {
                shiftFingerLeft(fingerLayout);
            }
        }, toDelayMillis(2.5));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, toDelayMillis(3));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {
                shiftFingerRight(fingerLayout);
            }
        }, toDelayMillis(4));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, toDelayMillis(4.5));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {
                shiftFingerLeft(fingerLayout);
            }
        }, toDelayMillis(5.5));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, toDelayMillis(6));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {
                shiftFingerRight(fingerLayout);
            }
        }, toDelayMillis(7));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, toDelayMillis(7.5));
        starFive.postDelayed(new Runnable() {
            @Override
            public void run() {
                shiftFingerLeft(fingerLayout);
                starOne.setEnabled(true);
                starTwo.setEnabled(true);
                starThree.setEnabled(true);
                starFour.setEnabled(true);
                starFive.setEnabled(true);
            }
        }, toDelayMillis(8.5));
    }

    /**
     * Slides the view by 20% of its own width and height, right and down, over 300 ms. fillAfter
     * keeps it at that offset, and shiftFingerLeft starts from the same offset to bring it back. A
     * null view is ignored.
     */
    public void shiftFingerRight(View view) {
        if (view == null) {
            return;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.000f, Animation.RELATIVE_TO_SELF, 0.2f
                , Animation.RELATIVE_TO_SELF, 0.000f, Animation.RELATIVE_TO_SELF, 0.200f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    public void shiftFingerLeft(View view) {
        if (view == null) {
            return;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.200f, Animation.RELATIVE_TO_SELF, 0.f
                , Animation.RELATIVE_TO_SELF, 0.200f, Animation.RELATIVE_TO_SELF, 0.000f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    public void setOnBtnClickListener(RatingCallback listener) {
        this.listener = listener;
    }

    /**
     * Converts the demo's time units to milliseconds at 200 ms per unit, truncating the result;
     * 1.5 gives 300.
     */
    private int toDelayMillis(double time) {
        return (int) (time * 200);
    }

    /**
     * onRatingComplete fires after a 4- or 5-star fill finishes, and onGotoGp fires when the go-to
     * button is clicked.
     */
    public interface RatingCallback {
        void onRatingComplete();

        void onGotoGp();
    }
}
