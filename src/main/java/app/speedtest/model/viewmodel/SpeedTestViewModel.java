package app.speedtest.model.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.speedtest.model.AgreementStore;
import app.speedtest.model.AppNavGraph;
import app.speedtest.model.SpeedTestStatus;

import u9f98u9c45u7c72u7cf4u8c9cu9c45.u8836u9c45u9f15.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e;
import u9f98u9c45u7c72u7cf4u8c9cu9c45.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2;
import u9f98u9c45u7c72u7cf4u8c9cu9c45.u8836u9c45u9f15.u9b1au8836u77e1u7cf4.u9b1au9b1au9dd9u8c9cu7c72;
import u9f98u9c45u7c72u7cf4u8c9cu9c45.u8836u9c45u9f15.u9f98u9c45u7c72u7cf4u8c9cu9c45_2;

public class SpeedTestViewModel extends ViewModel {
    public SpeedTestStatus status = new SpeedTestStatus();
    public MutableLiveData<SpeedTestStatus> statusLiveData = new MutableLiveData<>();

    /**
     * Volatile so a cancel set from another thread is seen by the running loop.
     */
    public volatile boolean cancelled;
    public AppNavGraph appNavGraph = new AppNavGraph();

    public void startSpeedTest() {
        cancelled = false;
        appNavGraph.setRunning(false);
        status.setStage(-1);
        u9f98u9c45u7c72u7cf4u8c9cu9c45.u8836u9c45u9f15.u9b1au9b1au9dd9u8c9cu7c72.蠶爩竈糴鬚籲鬚(new u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2<Integer>() {
            @Override
            public void 蠶鱅鼕(u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e<Integer> emitter)
                    throws Exception {
                status.setStage(2);
                // The same status object is posted each time; postValue delivers only the latest
                // value if several arrive before observers run.
                statusLiveData.postValue(status);
                int selectedServerId = AgreementStore.currentSpeed();
                // Cancellation is checked only between steps, so it can take up to a second to be
                // noticed.
                Thread.sleep(1000);
                if (cancelled)
                    return;

                status.setStage(3);
                status.setSpeed(selectedServerId);
                statusLiveData.postValue(status);
                Thread.sleep(1000);

                status.setStage(4);
                statusLiveData.postValue(status);

                // 开始测速
                Thread thread = new Thread(appNavGraph);
                thread.start();

                Thread.sleep(1000);
                if (cancelled)
                    return;

                // 获取实时速度
                while (thread.isAlive() && !cancelled) {
                    long avgSpeed = appNavGraph.getSpeedInfo().getSpeed();
                    status.setStage(5);
                    // The long is cast to int, so values outside the int range wrap.
                    status.setSpeed((int) avgSpeed);
                    statusLiveData.postValue(status);
                    Thread.sleep(600);
                }

                if (cancelled)
                    return;

                // 测速完毕
                status.setStage(6);
                status.setSpeed((int) appNavGraph.getSpeedInfo().getAvgSpeed());
                statusLiveData.postValue(status);

            }
        }).齇籲鱅蠶籲竈鬚颱癵(u9f98u9c45u7c72u7cf4u8c9cu9c45.u8836u9c45u9f15.u8c9cu8c9cu7cf4u8836u9f15u8836u7cf4.u8836u9c45u9f15.蠶鱅鼕()).貜齇蠶癵鼕蠶籲龘(new u9f98u9c45u7c72u7cf4u8c9cu9c45_2<Integer>() {
            @Override
            public void 蠶鱅鼕(u9b1au9b1au9dd9u8c9cu7c72 disposable) {
            }

            @Override
            public void 鬚鬚鷙貜籲(Integer integer) {
            }

            @Override
            public void 糴蠶竈颱癵籲鼕癵簾() {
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
