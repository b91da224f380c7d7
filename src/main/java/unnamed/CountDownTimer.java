package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Counts down from total by step every interval seconds and reports each tick to its listener.
 * Ticks arrive on a background thread: countDownUpdate(false, secondsLeft) while running, then
 * countDownUpdate(true, 0) once at the end. start() restarts a running countdown from the top.
 */
public class CountDownTimer {

    public interface CountDownListener {
        void countDownUpdate(boolean isEnd, int secondsLeft);
    }

    private final int total;
    private final int interval;
    private final int step;
    private CountDownListener listener;
    private Disposable disposable;

    public CountDownTimer(int total, int interval, int step) {
        this.total = total;
        this.interval = interval;
        this.step = step;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        disposable = Observable.interval(interval, interval, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) {
                        int left = total - (int) (count + 1) * step;
                        if (left <= 0) {
                            stop();
                            notifyListener(true, 0);
                        } else {
                            notifyListener(false, left);
                        }
                    }
                });
    }

    public void stop() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void notifyListener(boolean isEnd, int left) {
        if (listener != null) {
            listener.countDownUpdate(isEnd, left);
        }
    }
}
