/*
 * Runs one speed test on an RxJava io thread and reports progress through LiveData. startSpeedTest
 * moves a shared SpeedTestStatus through stages 2 to 6: delay measured, delay shown, download
 * started, live speed polled from the downloader's NetworkSpeedInfo, and final average. The same
 * status object is posted each time, so observers read its current fields. Setting cancelled stops
 * the sequence at its next check.
 */
package app.speedtest.model.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.speedtest.model.SpeedTestServer;
import app.speedtest.model.SpeedTestDownloader;
import app.speedtest.model.SpeedTestStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class SpeedTestViewModel extends ViewModel {
    public SpeedTestStatus status = new SpeedTestStatus();
    public MutableLiveData<SpeedTestStatus> statusLiveData = new MutableLiveData<>();

    public volatile boolean cancelled;
    public SpeedTestDownloader downloader = new SpeedTestDownloader();

    /**
     * Clears cancelled and marks stage -1 before subscribing, so a run started after a cancel is
     * not stopped at once. The subscriber's callbacks are empty, so results reach the UI only
     * through statusLiveData.
     */
    public void startSpeedTest() {
        cancelled = false;
        downloader.setRunning(false);
        status.setStage(-1);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter)
                    throws Exception {
                status.setStage(2);
                statusLiveData.postValue(status);
                int netDelay = SpeedTestServer.measureDelay();
                Thread.sleep(1000);
                if (cancelled)
                    return;

                status.setStage(3);
                status.setSpeed(netDelay);
                statusLiveData.postValue(status);
                Thread.sleep(1000);

                status.setStage(4);
                statusLiveData.postValue(status);

                // 开始测速
                Thread thread = new Thread(downloader);
                thread.start();

                Thread.sleep(1000);
                if (cancelled)
                    return;

                // 获取实时速度
                while (thread.isAlive() && !cancelled) {
                    long speed = downloader.getSpeedInfo().getSpeed();
                    status.setStage(5);
                    status.setSpeed((int) speed);
                    statusLiveData.postValue(status);
                    Thread.sleep(600);
                }

                if (cancelled)
                    return;

                // 测速完毕
                status.setStage(6);
                // The final figure comes from getAvgSpeed, which posts -1 when the recorded sample
                // durations sum to zero.
                status.setSpeed((int) downloader.getSpeedInfo().getAvgSpeed());
                statusLiveData.postValue(status);

            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Integer integer) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public MutableLiveData<SpeedTestStatus> getStatusLiveData() {
        return statusLiveData;
    }
}
